/*
 * Generic wrapper for server answers: status, message, trace ids and a payload typed by T; fields
 * have no setters.
 */
package com.xiaomi.mirec.model;

/**
 * 接口返回的通用结构：status 为 1 表示成功
 */
public class ModeBase<T> {
    private int status;
    private String msg;
    private String eid;
    private String traceid;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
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
}
