/*
 * Gson maps a response into this bean. Its "VideoValidationBean" object fills the inner VideoBean
 * with a video validation value, a result code and a message. Callers reach those through
 * getVideoValidationBean() and the three getters, which return null for any key the response
 * lacks.
 */
package com.example.zxjt108.engine.beaninfor;

import com.google.gson.annotations.SerializedName;

public class SingalorDoubleVideoBean {

    public class VideoBean {
        @SerializedName("videoValidation")
        private String videoValidation;
        public String getVideoValidation() {
            return videoValidation;
        }

        public String getResultCode() {
            return resultCode;
        }

        public String getMessageInfo() {
            return messageInfo;
        }

        @SerializedName("resultCode")
        private String resultCode;
        @SerializedName("messageInfo")
        private String messageInfo;

    }
    @SerializedName("VideoValidationBean")
    private VideoBean VideoValidationBean;

    public VideoBean getVideoValidationBean() {
        return VideoValidationBean;
    }

}
