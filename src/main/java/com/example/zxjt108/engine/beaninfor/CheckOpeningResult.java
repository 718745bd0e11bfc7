/*
 * Holds the account-opening check reply: one ResultBean carrying a result code and message, the
 * customer name and fundid, a custom audit record, and lists of third-party bank bindings and fund
 * accounts. Unlike the other reply beans it uses no @SerializedName, so a reflection-based parser
 * such as Gson must find keys spelled exactly like the fields, for instance "OpeningResultsBean"
 * with a capital O and "threePartyBankList". Every class has getters and setters, so the tree can
 * be parsed or built in code. Any list or object the reply omits stays null.
 */
package com.example.zxjt108.engine.beaninfor;

import java.util.List;

/**
 * 判断是否开户bean
 */

public class CheckOpeningResult {

    /**
     * Root object; renaming this field changes the JSON key it is read from.
     */
    private ResultBean OpeningResultsBean;


    /**
     * Null when the reply has no "OpeningResultsBean" key.
     */
    public ResultBean getOpeningResultsBean() {
        return OpeningResultsBean;
    }

    public void setOpeningResultsBean(ResultBean openingResultsBean) {
        OpeningResultsBean = openingResultsBean;
    }

    /**
     * Does not extend BaseBean; it declares its own resultCode and messageInfo, both read from
     * keys with those exact names.
     */
    public class ResultBean {
        /**
         * Null, not empty, when the key is missing, so check before iterating.
         */
        private List<PartyBank> threePartyBankList;
        private CustomInfo customInfo;
        /**
         * Same null rule as threePartyBankList; an empty JSON array gives an empty list.
         */
        private List<EnlightenedFund> enlightenedFundList;
        //返回的结果码
        private String resultCode;
        //返回的错误信息
        private String messageInfo;

        /**
         * Returns the stored list itself, so changes made by the caller show up in this bean.
         */
        public List<PartyBank> getThreePartyBankList() {
            return threePartyBankList;
        }

        /**
         * Stores the given list reference as is; null is accepted.
         */
        public void setThreePartyBankList(List<PartyBank> threePartyBankList) {
            this.threePartyBankList = threePartyBankList;
        }

        //客户姓名
        private String custName;

        //自定义
        public CheckOpeningResult.CustomInfo getCustomInfo() {
            return customInfo;
        }

        public void setCustomInfo(CheckOpeningResult.CustomInfo customInfo) {
            this.customInfo = customInfo;
        }

        public List<EnlightenedFund> getEnlightenedFundList() {
            return enlightenedFundList;
        }

        public void setEnlightenedFundList(List<EnlightenedFund> enlightenedFundList) {
            this.enlightenedFundList = enlightenedFundList;
        }

        /**
         * Declared between accessors; its placement has no effect on parsing.
         */
        private String fundid;

        public String getCustName() {
            return custName;
        }

        /**
         * The field is custName with a capital N, so the matching key must be "custName".
         */
        public void setCustName(String custName) {
            this.custName = custName;
        }

        public String getFundid() {
            return fundid;
        }

        public void setFundid(String fundid) {
            this.fundid = fundid;
        }

        public String getMessageInfo() {
            return messageInfo;
        }

        public void setMessageInfo(String messageInfo) {
            this.messageInfo = messageInfo;
        }

        public String getResultCode() {
            return resultCode;
        }

        public void setResultCode(String resultCode) {
            this.resultCode = resultCode;
        }
    }

    /**
     * Audit record with an id, a status and two timestamps, all kept as the text sent.
     */
    public class CustomInfo {
        //一级码目ID
        private String auditid;
        //创建时间
        private String createtime;
        //身份证号
        private String idno;
        //状态
        private String status;
        //更新时间
        private String updatetime;


        public String getAuditid() {
            return auditid;
        }

        public void setAuditid(String auditid) {
            this.auditid = auditid;
        }

        /**
         * Timestamps stay strings in the server's format; nothing here parses them.
         */
        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getIdno() {
            return idno;
        }

        public void setIdno(String idno) {
            this.idno = idno;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }
    }

    /**
     * One fund account entry; every field is a String, including status and the market code.
     */
    public class EnlightenedFund {
        //台量账号类型
        private String accountType;
        //台量账号
        private String accountid;
        //客户姓名/机构名称
        private String accountName;
        //机构业务唯一编号
        private String id;
        //身份证号
        private String idno;
        //开户类型
        private String opentype;
        //股东账号
        private String shareholdersAccount;
        //状态(0成功1处理中-1、本地流水异常（已回滚）-2、柜台异常（需销户处理）)
        private String status;
        //证券市场
        private String stkbd;
        //台量机构:
        private String tradName;
        private String trans;

        public String getTradName() {
            return tradName;
        }

        public void setTradName(String tradName) {
            this.tradName = tradName;
        }

        public String getStkbd() {
            return stkbd;
        }

        public void setStkbd(String stkbd) {
            this.stkbd = stkbd;
        }

        public String getAccountType() {
            return accountType;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        /**
         * Status arrives as text such as "0" or "-1", so compare with string equality rather than
         * numeric checks.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTrans() {
            return trans;
        }

        public void setTrans(String trans) {
            this.trans = trans;
        }

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public String getAccountid() {
            return accountid;
        }

        public void setAccountid(String accountid) {
            this.accountid = accountid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * idno appears in CustomInfo, EnlightenedFund and PartyBank, and each copy is parsed
         * separately.
         */
        public String getIdno() {
            return idno;
        }

        public void setIdno(String idno) {
            this.idno = idno;
        }

        public String getOpentype() {
            return opentype;
        }

        public void setOpentype(String opentype) {
            this.opentype = opentype;
        }

        public String getShareholdersAccount() {
            return shareholdersAccount;
        }

        public void setShareholdersAccount(String shareholdersAccount) {
            this.shareholdersAccount = shareholdersAccount;
        }
    }

    /**
     * One bank binding entry; all nine fields are strings with getters and setters.
     */
    public class PartyBank {

        private String bankstatus;
        private String checkbanknumstatus;
        private String passwordSrandNum;
        private String bankName;
        private String idno;
        private String bankid;
        private String bankcardnum;
        private String status;
        private String bankPwd;

        public String getBankstatus() {
            return bankstatus;
        }

        public void setBankstatus(String bankstatus) {
            this.bankstatus = bankstatus;
        }

        public String getCheckbanknumstatus() {
            return checkbanknumstatus;
        }

        public void setCheckbanknumstatus(String checkbanknumstatus) {
            this.checkbanknumstatus = checkbanknumstatus;
        }

        public String getPasswordSrandNum() {
            return passwordSrandNum;
        }

        public void setPasswordSrandNum(String passwordSrandNum) {
            this.passwordSrandNum = passwordSrandNum;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getIdno() {
            return idno;
        }

        public void setIdno(String idno) {
            this.idno = idno;
        }

        public String getBankid() {
            return bankid;
        }

        public void setBankid(String bankid) {
            this.bankid = bankid;
        }

        public String getBankcardnum() {
            return bankcardnum;
        }

        public void setBankcardnum(String bankcardnum) {
            this.bankcardnum = bankcardnum;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getBankPwd() {
            return bankPwd;
        }

        public void setBankPwd(String bankPwd) {
            this.bankPwd = bankPwd;
        }
    }
}
