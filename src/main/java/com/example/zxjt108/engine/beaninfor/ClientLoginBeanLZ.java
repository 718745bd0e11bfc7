/*
 * Gson target for a login reply whose "ResultMessage" object carries a cookie, a result code and a
 * message. ResultMessageBaen is static, so it can be built without an outer instance, unlike the
 * inner classes in the sibling beans.
 */
package com.example.zxjt108.engine.beaninfor;

import com.google.gson.annotations.SerializedName;

/**
 * 登陆时获取cookie的信息
 */

public class ClientLoginBeanLZ {
    @SerializedName("ResultMessage")
    private ResultMessageBaen resultMessage;

    public ResultMessageBaen getResultMessageBaen() {
        return this.resultMessage;
    }

    public static class ResultMessageBaen {
        @SerializedName("Cookie")
        private String cookie;
        @SerializedName("messageInfo")
        private String messageInfo;//信息
        @SerializedName("resultCode")
        private String resultCode;//code

        public String getResultCode() {
            return this.resultCode;
        }

        public String getMessageInfo() {
            return this.messageInfo;
        }

        public String getCookie() {
            return this.cookie;
        }

    }
}
