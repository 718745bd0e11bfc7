/*
 * Gson target for a reply whose messageInfo is a nested object holding a message and two timing
 * values, all kept as strings.
 */
package com.example.zxjt108.engine.bean;

import com.google.gson.annotations.SerializedName;

public class BaseBeans {


    /**
     * resultCode : 0000
     * messageInfo : {"message":"","longtime":"370","shortesttime":""}
     */

    @SerializedName("resultCode")
    private String resultCode;
    /**
     * Unlike BaseBean, this key is read as an object, so a reply that sends messageInfo as plain
     * text will not parse into this type.
     */
    @SerializedName("messageInfo")
    private MessageInfo messageInfo;

    public String getResultCode() {
        return resultCode;
    }


    public MessageInfo getMessageInfo() {
        return messageInfo;
    }

    public  class MessageInfo {
        /**
         * message :
         * longtime : 370
         * shortesttime :
         */

        @SerializedName("message")
        private String message;
        /**
         * Kept as a string even when numeric, for example "370", so callers must convert it
         * themselves.
         */
        @SerializedName("longtime")
        private String longtime;
        @SerializedName("shortesttime")
        private String shortesttime;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getLongtime() {
            return longtime;
        }

        public void setLongtime(String longtime) {
            this.longtime = longtime;
        }

        public String getShortesttime() {
            return shortesttime;
        }

        public void setShortesttime(String shortesttime) {
            this.shortesttime = shortesttime;
        }
    }

}
