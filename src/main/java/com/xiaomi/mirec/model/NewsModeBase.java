/*
 * Wrapper for feed responses. url is transient, so Gson neither reads nor writes it, and it holds
 * a value only after setUrl.
 */
package com.xiaomi.mirec.model;

/**
 * 信息流接口返回的结构：returnCode 为 0 且 status 为 1 表示成功，count 是 data 中的条数
 */
public class NewsModeBase<T> {
    private int status;
    private int returnCode;
    /**
     * Taken from the response as is; nothing here checks it against the size of data.
     */
    private int count;
    private String eid;
    private String traceid;
    private T data;
    /**
     * Keeps a request url next to the parsed data without sending it back out in JSON.
     */
    private transient String url;

    public int getStatus() {
        return status;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public int getCount() {
        return count;
    }

    public String getEid() {
        return eid;
    }

    public String getTraceid() {
        return traceid;
    }

    public T getData() {
        return data;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
