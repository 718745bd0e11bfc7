/*
 * Gson target for a risk-questionnaire reply under "RiskBean". It holds a result code, a message
 * and a list of questions, each with its own list of answer options. The Question and Answer
 * fields have no @SerializedName, so under Gson's default naming the JSON keys must equal the
 * field names, underscores included, such as "question_state" and "optionList". Both classes also
 * have setters, so callers can change a parsed question or option in place.
 */
package com.example.zxjt108.engine.beaninfor;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 风险评测的Bean类
 */

public class RiskQuestionBean {
    @SerializedName("RiskBean")
    private RiskQuestionAndAnswerBean RiskBean;

    public RiskQuestionAndAnswerBean getRiskBean() {
        return RiskBean;
    }


    public class RiskQuestionAndAnswerBean {
        @SerializedName("resultCode")
        private String resultCode;
        @SerializedName("messageInfo")
        private String messageInfo;
        @SerializedName("questionList")
        private ArrayList<Question> questionList;

        public String getResultCode() {
            return this.resultCode;
        }

        public String getMessageInfo() {
            return this.messageInfo;
        }

        /**
         * Returns the parsed list itself, not a copy. It is null when the key is absent, so check
         * it before iterating.
         */
        public ArrayList<Question> getQuestionList() {
            return this.questionList;
        }

        public class Question {
            /**
             * question_state is kept as a String, not a boolean. This class sets no values for it.
             */
            private String question_state;//该题目是否作答状态
            private ArrayList<Answer> optionList;//答案集合
            /**
             * optionType and questionGroup are ints and read as 0 when absent.
             */
            private int optionType;//答案类型
            private int questionGroup;//此题所属题组
            private int id;//试题编号
            private int questionNum;//该题是第几题
            private String questionContent;//问题内容

            public int getId() {
                return this.id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Returns the stored list itself, so changing an option through it changes this
             * question.
             */
            public ArrayList<Answer> getOptionList() {
                return this.optionList;
            }

            /**
             * Replaces the whole option list, and this question no longer refers to the old one.
             */
            public void setOptionList(ArrayList<Answer> optionList) {
                this.optionList = optionList;
            }

            public int getOptionType() {
                return this.optionType;
            }

            public void setOptionType(int optionType) {
                this.optionType = optionType;
            }

            public String getQuestionContent() {
                return questionContent;
            }

            public void setQuestionContent(String questionContent) {
                this.questionContent = questionContent;
            }

            public int getQuestionGroup() {
                return questionGroup;
            }

            public void setQuestionGroup(int questionGroup) {
                this.questionGroup = questionGroup;
            }

            public int getQuestionNum() {
                return questionNum;
            }

            public void setQuestionNum(int questionNum) {
                this.questionNum = questionNum;
            }

            public String getQuestion_state() {
                return question_state;
            }

            public void setQuestion_state(String question_state) {
                this.question_state = question_state;
            }

            /**
             * Nested inside Question. answer_state is a String like question_state, and optionNum
             * is an int that reads 0 when absent.
             */
            public class Answer {
                private String answer_state;//该选项是否被选中
                private String optionContent;//选项内容
                private int optionNum;//选项编号

                public String getAnswer_state() {
                    return answer_state;
                }

                public void setAnswer_state(String answer_state) {
                    this.answer_state = answer_state;
                }

                public String getOptionContent() {
                    return optionContent;
                }

                public void setOptionContent(String optionContent) {
                    this.optionContent = optionContent;
                }

                public int getOptionNum() {
                    return optionNum;
                }

                public void setOptionNum(int optionNum) {
                    this.optionNum = optionNum;
                }
            }
        }
    }

}
