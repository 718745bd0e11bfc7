/*
 * Gson target for an account-opening result. "OpeningResultsBean" maps to OpeningResult, which
 * carries its own result code and message, the customer name, a fund id and a "customInfo" object
 * with an audit id, a status and timestamps. It also holds two lists: "enlightenedFundList"
 * entries with account ids, types and statuses, and "threePartyBankList" entries with bank card
 * and status fields. The two list getters never return null. The object and string getters return
 * null for absent keys.
 */
package com.example.zxjt108.engine.beaninfor;

import com.example.zxjt108.engine.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 开户结果的信息
 */

public class OpenResult {

    /**
     * The top-level key "OpeningResultsBean" is plural and differs from the type name
     * OpeningResult. Gson matches the key exactly.
     */
    @SerializedName("OpeningResultsBean")
    private OpeningResult OpeningResultsBean;

    public OpeningResult getOpeningResult() {
        return this.OpeningResultsBean;
    }

    public class OpeningResult extends BaseBean {

        @SerializedName("customInfo")
        private CustomInfo customInfo;
        @SerializedName("custName")
        private String custName;
        @SerializedName("enlightenedFundList")
        private List<EnlightenFundList> enlightenedFundList;
        @SerializedName("fundid")
        private String fundid;
        @SerializedName("threePartyBankList")
        private List<ThreeParty> threePartyBankList;

        /**
         * These two fields back the overridden getResultCode and getMessageInfo. Callers who read
         * the result through a BaseBean reference still get this class's parsed values.
         */
        @SerializedName("resultCode")
        private String resultCode;
        @SerializedName("messageInfo")
        private String messageInfo;

        /**
         * Both lists start empty. A key present in the reply replaces the list with the parsed
         * array, and the getters return an empty list when the key is absent or null.
         */
        public OpeningResult() {
            super();
            enlightenedFundList = new ArrayList<EnlightenFundList>();
            threePartyBankList = new ArrayList<ThreeParty>();
        }

        @Override
        public String getResultCode() {
            return resultCode;
        }

        @Override
        public String getMessageInfo() {
            return messageInfo;
        }

        public CustomInfo getOpenCustomInfo() {
            return this.customInfo;
        }

        public String getOpenCustName() {
            return custName;
        }

        /**
         * Falls back to a fresh empty list when the field is null but does not store it. In that
         * case each call returns a new list, and anything added to it is lost. When the field is
         * set, the bean's own list is returned.
         */
        public List<EnlightenFundList> getOpenEnlightenedFundList() {
            return enlightenedFundList != null ? enlightenedFundList : new ArrayList<EnlightenFundList>();
        }

        public String getFundid() {
            return fundid;
        }

        /**
         * Follows the same rule as the fund list: the stored list when present, otherwise a new
         * empty list that is not saved.
         */
        public List<ThreeParty> getThreePartyBankList() {
            return threePartyBankList != null ? threePartyBankList : new ArrayList<ThreeParty>();
        }

        /**
         * All five fields are strings, including the two timestamps, which are kept exactly as
         * received.
         */
        public class CustomInfo {

            @SerializedName("auditid")
            private String auditid;
            @SerializedName("createtime")
            private String createtime;
            @SerializedName("idno")
            private String idno;
            @SerializedName("status")
            private String status;
            @SerializedName("updatetime")
            private String updatetime;

            public String getOpenAuditid() {
                return this.auditid;
            }

            public String getIdno() {
                return this.idno;
            }

            public String getOpenStatus() {
                return this.status;
            }

            public String getOpenCreatetime() {
                return this.createtime;
            }

            public String getOpenUpdatetime() {
                return this.updatetime;
            }
        }

        /**
         * Eleven string fields, each read by one getter. Values such as "stkbd" and "trans" are
         * kept as received and not converted here.
         */
        public class EnlightenFundList {

            @SerializedName("accountName")
            private String accountName;
            @SerializedName("accountType")
            private String accountType;
            @SerializedName("accountid")
            private String accountid;
            @SerializedName("id")
            private String id;
            /**
             * idno appears in CustomInfo, in each fund entry and in each bank entry. Each is
             * parsed separately, and nothing here checks that they agree.
             */
            @SerializedName("idno")
            private String idno;
            @SerializedName("opentype")
            private String opentype;
            @SerializedName("shareholdersAccount")
            private String shareholdersAccount;
            @SerializedName("status")
            private String status;
            @SerializedName("stkbd")
            private String stkbd;
            @SerializedName("tradName")
            private String tradName;
            @SerializedName("trans")
            private String trans;

            public String getOpenAccountType() {
                return this.accountType;
            }

            public String getIdno() {
                return this.idno;
            }

            public String getAccountId() {
                return this.accountid;
            }

            public String getOpentype() {
                return this.opentype;
            }

            /**
             * The getter name is singular, while the key "shareholdersAccount" is plural.
             */
            public String getShareholderAccount() {
                return this.shareholdersAccount;
            }

            public String getStatus() {
                return this.status;
            }

            public String getStkbd() {
                return this.stkbd;
            }

            public String getAccountName() {
                return accountName;
            }

            public String getId() {
                return id;
            }

            public String getTradName() {
                return tradName;
            }

            public String getTrans() {
                return trans;
            }
        }

        /**
         * Nine string fields, each with one getter and no setter.
         */
        public class ThreeParty {
            @SerializedName("bankcardnum")
            private String bankcardnum;
            @SerializedName("bankid")
            private String bankid;
            /**
             * bankstatus and status are separate keys, so a caller checking one does not see the
             * other.
             */
            @SerializedName("bankstatus")
            private String bankstatus;
            @SerializedName("idno")
            private String idno;
            @SerializedName("status")
            private String status;
            @SerializedName("bankName")
            private String bankName;
            @SerializedName("bankPwd")
            private String bankPwd;
            @SerializedName("checkbanknumstatus")
            private String checkbanknumstatus;
            @SerializedName("passwordSrandNum")
            private String passwordSrandNum;

            public String getBankcardnum() {
                return this.bankcardnum;
            }

            public String getBankid() {
                return this.bankid;
            }

            public String getBankstatus() {
                return bankstatus;
            }

            public String getIdno() {
                return this.idno;
            }

            public String getStatus() {
                return this.status;
            }

            public String getBankName() {
                return bankName;
            }

            public String getBankPwd() {
                return bankPwd;
            }

            public String getCheckbanknumstatus() {
                return checkbanknumstatus;
            }

            public String getPasswordSrandNum() {
                return passwordSrandNum;
            }
        }
    }
}
