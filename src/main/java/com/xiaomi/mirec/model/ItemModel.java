/*
 * Holds a URL and a red-dot flag from the server, with the client-side decision kept in a separate
 * field.
 */
package com.xiaomi.mirec.model;

/**
 * 服务端下发的入口项；showRed 为 1 时可以显示红点
 */
public class ItemModel {
    private String url;
    private int showRed;
    /**
     * transient keeps this client-side flag out of Gson parsing and output.
     */
    private transient boolean shouldShowRed;

    public String getUrl() {
        return url;
    }

    public int getShowRed() {
        return showRed;
    }

    public void setShouldShowRed(boolean shouldShowRed) {
        this.shouldShowRed = shouldShowRed;
    }
}
