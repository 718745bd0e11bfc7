/*
 * Gson target for a "RiskBean" reply that carries the same result code, level, level name and
 * score as RiskResultBean, plus a message.
 */
package com.example.zxjt108.engine.beaninfor;

import com.google.gson.annotations.SerializedName;

/**
 * 显示风险评测结果的Bean类
 */

public class SaveRiskQuestionBean {
    @SerializedName("RiskBean")
    private SaveRiskQuestion RiskBean;


    public SaveRiskQuestion getSaveRiskQuestion() {
        return RiskBean;
    }

    public class SaveRiskQuestion {
        @SerializedName("resultCode")
        private String resultCode;
        @SerializedName("messageInfo")
        private String messageInfo;
        @SerializedName("lev")
        private String lev;
        @SerializedName("levName")
        private String levName;
        /**
         * lev and score are strings, and nothing here converts or checks them.
         */
        @SerializedName("score")
        private String score;


        public String getLevName() {
            return this.levName;
        }

        public String getScore() {
            return this.score;
        }

        public String getResultCode() {
            return this.resultCode;
        }

        public String getLev() {
            return this.lev;
        }

        /**
         * Returns null when "messageInfo" is absent, as the other getters do for their keys.
         */
        public String getMessageInfo() {
            return messageInfo;
        }
    }
}
