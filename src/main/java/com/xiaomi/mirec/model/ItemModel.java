package com.xiaomi.mirec.model;

/**
 * 服务端下发的入口项
 */
public class ItemModel {
    private String url;
    private boolean showRed;

    public String getUrl() {
        return url;
    }

    public boolean getShowRed() {
        return showRed;
    }
}
