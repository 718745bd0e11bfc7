/*
 * Gson target for a questionnaire reply. "clientReviewQuestion" holds a result code, a message and
 * a list of question entries. The entries carry no @SerializedName, so under Gson's default naming
 * each JSON key must equal the Java field name, such as "questionContent" or "option1Remark".
 * Unlike the reply wrappers, the entries also have setters, so callers can fill in or change an
 * entry in code.
 */
package com.example.zxjt108.engine.beaninfor;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 一些风险评测调查问卷
 */

public class ClientReviewQuestionInfo {
    @SerializedName("clientReviewQuestion")
    private ClientReviewQuestionBean clientReviewQuestion;

    public ClientReviewQuestionBean getClientReviewQuestion() {
        return this.clientReviewQuestion;
    }

    public class ClientReviewQuestionBean {
        @SerializedName("resultCode")
        private String resultCode;
        @SerializedName("messageInfo")
        private String messageInfo;
        @SerializedName("clientReviewQuestionList")
        private List<ClientReviewQuestionEntity> clientReviewQuestionList;

        public String getResultCode() {
            return this.resultCode;
        }

        public String getMessageInfo() {
            return this.messageInfo;
        }

        /**
         * Reads the "clientReviewQuestionList" key and returns that list itself, or null when the
         * key is absent. Changes made to the returned list change this bean.
         */
        public List<ClientReviewQuestionEntity> getClientReviewQuestionEntity() {
            return this.clientReviewQuestionList;
        }

        /**
         * Each entry holds two options, each with its own remark, plus a shared remark. answer is
         * an int, so a reply without it reads 0.
         */
        public class ClientReviewQuestionEntity {
            private int id;//ID
            private int answer;//答案
            private int questionNumber;//问题题号
            private String questionContent;//问题内容
            private String option1;//选项1
            private String option2;//选项2
            private String option1Remark;//选项1备注
            private String option2Remark;//选项2备注
            private String optionRemark;//选项备注
            /**
             * createTime is kept as the raw string from the reply, and nothing here parses it.
             */
            private String createTime;//创建时间


            public void setId(int id) {
                this.id = id;
            }

            public int getId() {
                return this.id;
            }

            public void setQuestionNumber(int questionNumber) {
                this.questionNumber = questionNumber;
            }

            public int getQuestionNumber() {
                return this.questionNumber;
            }

            /**
             * These two accessors use a lower-case q, so callers must write getquestionContent and
             * setquestionContent exactly.
             */
            public void setquestionContent(String questionContent) {
                this.questionContent = questionContent;
            }

            public String getquestionContent() {
                return this.questionContent;
            }

            public String getOption1() {
                return option1;
            }

            public void setOption1(String option1) {
                this.option1 = option1;
            }

            public String getOption2() {
                return option2;
            }

            public void setOption2(String option2) {
                this.option2 = option2;
            }

            public int getAnswer() {
                return answer;
            }

            /**
             * Overwrites the stored answer. Nothing here checks the value against option1 or
             * option2.
             */
            public void setAnswer(int answer) {
                this.answer = answer;
            }

            public String getOption1Remark() {
                return option1Remark;
            }

            public void setOption1Remark(String option1Remark) {
                this.option1Remark = option1Remark;
            }

            public String getOption2Remark() {
                return option2Remark;
            }

            public void setOption2Remark(String option2Remark) {
                this.option2Remark = option2Remark;
            }

            public String getOptionRemark() {
                return optionRemark;
            }

            public void setOptionRemark(String optionRemark) {
                this.optionRemark = optionRemark;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }

    }
}
