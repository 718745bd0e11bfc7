/*
 * Gson target for the "SingleVideoMsgBean" reply. It holds a message text plus shortest and
 * longest time values, all kept as strings, on top of BaseBean's fields. Its inner ResultMesInfo
 * is a separate type from the one of the same name in ResultMessageInfo.
 */
package com.example.zxjt108.engine.beaninfor;

import com.example.zxjt108.engine.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 单向视频消息的Bean
 */

public class ResultVideoMessage {
    @SerializedName("SingleVideoMsgBean")
    private ResultMesInfo SingleVideoMsgBean;

    public ResultMesInfo geResultMesInfoBean() {
        return this.SingleVideoMsgBean;
    }

    public class ResultMesInfo extends BaseBean {

        @SerializedName("shortesttime")
        private String shortesttime;
        @SerializedName("longtime")
        private String longtime;
        /**
         * The JSON key is "context", while the field and its accessors say message.
         */
        @SerializedName("context")
        private String message;

        public String getMessage() {
            return this.message;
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
