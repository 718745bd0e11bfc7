/*
 * Base for Gson-parsed replies, holding the resultCode and messageInfo strings; several response
 * inner classes extend it to inherit both.
 */
package com.example.zxjt108.engine.bean;

import com.google.gson.annotations.SerializedName;

/**
 * bean的基类
 */
public class BaseBean {
    //返回的结果码
    @SerializedName("resultCode")
    private String resultCode;
    //返回的错误信息
    @SerializedName("messageInfo")
    private String messageInfo;

    public String getResultCode() {
        return resultCode;
    }

    public String getMessageInfo() {
        return messageInfo;
    }
}
