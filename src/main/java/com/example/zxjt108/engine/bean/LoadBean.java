/*
 * Gson target whose root key "CustomInfoBean" holds a result code, message text, a cookie string
 * and a personalinfo object carrying only a numeric id.
 */
package com.example.zxjt108.engine.bean;

import com.google.gson.annotations.SerializedName;

//设置动态密码json解析
public class LoadBean {
    @SerializedName("CustomInfoBean")
    private ResultCustomInfoBean CustomInfoBean;

    /**
     * Despite its name, returns the whole "CustomInfoBean" object, or null when the reply lacks
     * that key.
     */
    public ResultCustomInfoBean getResultMessageInfo() {
        return CustomInfoBean;
    }

    public class ResultCustomInfoBean {
        @SerializedName("resultCode")
        private String resultCode;

        @SerializedName("messageInfo")
        private String messageInfo;

        @SerializedName("personalinfo")
        private ResultPersonalinfo personalinfo;//json对象，
        /**
         * The JSON key is "Cookie" with a capital C, while the Java field name is lowercase.
         */
        @SerializedName("Cookie")
        private String cookie;

        public ResultPersonalinfo getPersonalinfo() {
            return personalinfo;
        }

        public String getResultCode() {
            return resultCode;
        }

        public String getMessageInfo() {
            return messageInfo;
        }

        public String getCookie() {
            return cookie;
        }

        public class ResultPersonalinfo {
            @SerializedName("id")
            private int id;

            public int getId() {
                return id;
            }
        }
    }
}
