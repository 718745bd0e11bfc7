/*
 * Gson target for the login reply. The "CustomInfoBean" object holds a cookie and several switch
 * and status strings. It also holds three nested parts: a list of check items, a "customInfo"
 * object and a "personalinfo" object. BaseBean supplies whatever common fields this wrapper shares
 * with other replies. Every getter returns the parsed field as it is, so an absent key gives null
 * for objects, lists and strings, and 0 for the int fields.
 */
package com.example.zxjt108.engine.beaninfor;

import com.example.zxjt108.engine.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 登陆之后客户信息的基本信息
 */

public class ClientLoginBean {
    @SerializedName("CustomInfoBean")
    private LoginCustomInfoBean CustomInfoBean;

    public LoginCustomInfoBean getLoginCustomInfoBean() {
        return CustomInfoBean;
    }

    public class LoginCustomInfoBean extends BaseBean {

        @SerializedName("Cookie")
        private String cookie;//cookie
        @SerializedName("typeBank")
        private String typeBank;//银行存管开关
        /**
         * This outer "status" is a String, while customInfo has its own int "status". getExistence
         * reads this one, not the nested one.
         */
        @SerializedName("status")
        private String status;//是否存在信息
        @SerializedName("clientReviewType")
        private String clientReviewType;//预约类型
        @SerializedName("itemCheckInfoList")
        private List<ItemCheckInfoList> itemCheckInfoList;

        @SerializedName("customInfo")
        private LoginCustomInfo customInfo;

        /**
         * The key is all lower case, unlike the camel-case "customInfo" beside it. Gson matches
         * keys exactly, so the annotation must keep this spelling.
         */
        @SerializedName("personalinfo")
        private PersonalInfo personalinfo;

        //银行存管开关
        public String getTypeBank() {
            return typeBank;
        }

        //获取cookie
        public String getCookie() {
            return this.cookie;
        }

        //获取用户是否存在的信息
        public String getExistence() {
            return this.status;
        }

        //获取预约类型
        public String getClientReviewType() {
            return this.clientReviewType;
        }


        /**
         * Returns the parsed list itself, or null when the key is missing. There is no empty-list
         * fallback here.
         */
        public List<ItemCheckInfoList> getItemCheckInfoList() {
            return this.itemCheckInfoList;
        }

        public LoginCustomInfo getLoginCustomInfo() {
            return this.customInfo;
        }

        public PersonalInfo getPersonalInfo() {
            return this.personalinfo;
        }

        public class PersonalInfo {
            @SerializedName("custname")
            private String custname;//姓名
            @SerializedName("departname")
            private String departname;//营业部名称
            @SerializedName("idno")
            private String idno;
            @SerializedName("orgid")
            private int orgid;//营业部id

            public String getCustname() {
                return this.custname;
            }

            public String getDepartname() {
                return departname;
            }

            public String getIdno() {
                return this.idno;
            }

            public int getOrgid() {
                return orgid;
            }
        }

        public class LoginCustomInfo {
            @SerializedName("idno")
            private String idno;
            @SerializedName("status")
            private int status;

            public String getIdno() {
                return this.idno;
            }

            public int getStatus() {
                return this.status;
            }
        }

        public class ItemCheckInfoList {

            @SerializedName("columnName")
            private String columnName;

            public String getColumnName() {
                return this.columnName;
            }
        }
    }
}
