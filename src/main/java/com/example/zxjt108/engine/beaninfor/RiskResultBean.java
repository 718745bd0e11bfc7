/*
 * Gson target for a risk-result reply under "RiskBean", the same key that RiskQuestionBean and
 * SaveRiskQuestionBean read. Here it maps to a result code, a level, a level name and a score.
 */
package com.example.zxjt108.engine.beaninfor;

import com.google.gson.annotations.SerializedName;

/**
 * 显示风险评测结果的Bean类
 */

public class RiskResultBean {
    @SerializedName("RiskBean")
    private LookRiskResult RiskBean;

    public LookRiskResult getLookRiskResult() {
        return RiskBean;
    }


    public class LookRiskResult {
        @SerializedName("resultCode")
        private String resultCode;
        @SerializedName("lev")
        private String lev;
        @SerializedName("levName")
        private String levName;
        /**
         * score is a String, so the caller must parse it before any numeric use.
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

    }
}
