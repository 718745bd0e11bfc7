/*
 * Gson target for the "CheckTypeBean" reply, which holds a result code, a message and two
 * risk-check strings.
 */
package com.example.zxjt108.engine.beaninfor;

import com.google.gson.annotations.SerializedName;

/**
 * 风险评测的Bean类
 */

public class IsRiskBean {
    @SerializedName("CheckTypeBean")
    private IsCheckRiskBean CheckTypeBean;

    public IsCheckRiskBean getIsCheckRiskBean() {
        return CheckTypeBean;
    }

    public class IsCheckRiskBean {
        @SerializedName("resultCode")
        private String resultCode;
        @SerializedName("messageInfo")
        private String messageInfo;
        @SerializedName("riskType")
        private String riskType;
        @SerializedName("reviewType")
        private String reviewType;

        public String getResultCode() {
            return this.resultCode;
        }

        public String getMessageInfo() {
            return this.messageInfo;
        }

        //风险评测相关信息
        public String getChckType() {
            // getChckType returns the value of the "riskType" key. There is no field named after
            // the method.
            return this.riskType;
        }

        //风险评测相关信息
        public String getReviewType() {
            // Returns the raw "reviewType" string, or null when the key is absent.
            return reviewType;
        }
    }
}
