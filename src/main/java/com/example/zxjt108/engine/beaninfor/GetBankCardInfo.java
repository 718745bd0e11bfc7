/*
 * Gson target for a bank-card list reply. "BanksBean" maps to UIPBankList, which holds an
 * interface bank id string and the "banksList" array of UIPBankItem entries. Each item has a bank
 * id, a name, a password flag, and tips, protocol names and paths for the one-step, two-step and
 * standard methods. Callers go through getBankInfoBean, then getBankInfoList, then read the items.
 * UIPBankItem is declared beside UIPBankList, not inside it.
 */
package com.example.zxjt108.engine.beaninfor;

import com.example.zxjt108.engine.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 获取银行卡列表信息的集合bean
 */

public class GetBankCardInfo {

    @SerializedName("BanksBean")
    private UIPBankList BankInfoBean;

    public UIPBankList getBankInfoBean() {
        return this.BankInfoBean;
    }

    public class UIPBankList extends BaseBean {

        /**
         * The list-level interfaceBankid is a String, while each item's interfaceBankid is an int.
         * The two are parsed separately, and nothing here links them.
         */
        @SerializedName("interfaceBankid")
        private String interfaceBankid;

        @SerializedName("banksList")
        private ArrayList<UIPBankItem> bankInfoList;

        /**
         * Starts with an empty list. A "banksList" key in the reply replaces it with the parsed
         * array, and the getter returns an empty list when the key is absent or null.
         */
        public UIPBankList() {
            super();
            // 初始化数据
            bankInfoList = new ArrayList<UIPBankItem>();
        }

        public String getInterfaceBankid() {
            return this.interfaceBankid;
        }

        public void setInterfaceBankid(String interfaceBankid) {
            this.interfaceBankid = interfaceBankid;
        }

        /**
         * When the field is null, this creates an empty list and stores it. Callers never receive
         * null, and later calls return that same list. The returned list is the bean's own, so
         * edits to it change the bean.
         */
        public ArrayList<UIPBankItem> getBankInfoList() {
            if (this.bankInfoList == null) {
                this.bankInfoList = new ArrayList<UIPBankItem>();
            }
            return this.bankInfoList;
        }
    }

    public class UIPBankItem {

        @SerializedName("bankid")
        private String bankid;//绑定的bankid
        @SerializedName("bankname")
        private String bankname;//银行名称
        /**
         * This is an int flag, so a reply without "need_pwd" reads 0. getNeedPsw returns it
         * unchanged.
         */
        @SerializedName("need_pwd")
        private int need_pwd;//是否需要密码
        @SerializedName("oneStepTip")
        private String oneStepTip;//一步法tips
        @SerializedName("oneStepProtocolName")
        private String oneStepProtocolName;//一步法协议名字
        @SerializedName("oneStepProtocolPath")
        private String oneStepProtocolPath;//一步法协议路径
        @SerializedName("twoStepProtocolTip")
        private String twoStepProtocolTip;//二步法tips
        @SerializedName("twoStepProtocolName")
        private String twoStepProtocolName;//二步法协议名字
        @SerializedName("twoStepProtocolPath")
        private String twoStepProtocolPath;//二步法协议路径
        @SerializedName("unityTip")
        private String unityTip;//标准法tip
        /**
         * Kept as the string received. This class neither tests nor converts it.
         */
        @SerializedName("onestep_sign")
        private String onestep_sign;//银行列表是否支持一步法标识码
        /**
         * Read by getInterfaceBankId. An absent key gives 0.
         */
        @SerializedName("interfaceBankid")
        private int interfaceBankid;//接口bankid

        public String getOnestep_sign() {
            return this.onestep_sign;
        }

        public void setOnestep_sign(String onestep_sign) {
            this.onestep_sign = onestep_sign;
        }

        public String getBankId() {
            return this.bankid;
        }

        public String getBankName() {
            return this.bankname;
        }

        public int getInterfaceBankId() {
            return this.interfaceBankid;
        }

        public int getNeedPsw() {
            return this.need_pwd;
        }

        public String getOneStepTip() {
            return this.oneStepTip;
        }

        public String getOneStepProtocolName() {
            return this.oneStepProtocolName;
        }

        public String getOneStepProtocolPath() {
            return this.oneStepProtocolPath;
        }

        public String getTwoStepProtocolTip() {
            return this.twoStepProtocolTip;
        }

        public String getTwoStepProtocolName() {
            return this.twoStepProtocolName;
        }

        public String getTwoStepProtocolPath() {
            return this.twoStepProtocolPath;
        }

        public String getUnityTip() {
            return this.unityTip;
        }
    }
}
