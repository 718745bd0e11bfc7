/*
 * Gson target for the bank-card binding reply: the root key "ResultMessage" holds the BaseBean
 * result fields plus a message text and two timing values.
 */
package com.example.zxjt108.engine.beaninfor;

import com.example.zxjt108.engine.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 银行卡绑定的json解析
 */

public class BindCardResult {
    @SerializedName("ResultMessage")
    private ResultMesInfo ResultMessage;

    /**
     * Returns null when the reply lacks "ResultMessage".
     */
    public ResultMesInfo geResultMesInfoBean() {
        return ResultMessage;
    }

    public class ResultMesInfo extends BaseBean {
        /**
         * context : 绑定成功
         * longtime : 251
         * shortesttime : 251
         */

        @SerializedName("context")
        private String message;
        /**
         * Timing values stay strings, e.g. "251", so they must be converted before arithmetic.
         */
        @SerializedName("longtime")
        private String longtime;
        @SerializedName("shortesttime")
        private String shortesttime;

        /**
         * Returns the value of the JSON key "context"; no "message" key is read by this mapping.
         */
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
