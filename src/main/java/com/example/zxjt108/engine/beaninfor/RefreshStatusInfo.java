/*
 * Gson target for a status-refresh reply. "CustomInfoBean" maps to RefreshCustomInfoBean, which
 * holds a bank switch string, a list of check items, and a "customInfo" object with an int status
 * and a review type. It reads the same top-level key as ClientLoginBean but declares fewer fields.
 */
package com.example.zxjt108.engine.beaninfor;

import com.example.zxjt108.engine.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 刷新状态信息
 */

public class RefreshStatusInfo {
    @SerializedName("CustomInfoBean")
    private RefreshCustomInfoBean CustomInfoBean;

    public RefreshCustomInfoBean getCustomInfoBean() {
        return CustomInfoBean;
    }

    public class RefreshCustomInfoBean extends BaseBean {

        @SerializedName("typeBank")
        private String typeBank;//银行存管开关
        @SerializedName("itemCheckInfoList")
        private List<ItemCheckInfoList> itemCheckInfoList;
        @SerializedName("customInfo")
        private RefreshCustomInfo customInfo;


        public String getTypeBank() {
            return typeBank;
        }

        /**
         * Returns the parsed list itself, or null when the key is absent.
         */
        public List<ItemCheckInfoList> getItemCheckInfoList() {
            return this.itemCheckInfoList;
        }

        public RefreshCustomInfo getRefreshCustomInfo() {
            return this.customInfo;
        }

        public class RefreshCustomInfo {


            /**
             * This is an int, so an absent "status" reads as 0.
             */
            @SerializedName("status")
            private int status;
            @SerializedName("clientReviewType")
            private String clientReviewType;


            public int getStatus() {
                return this.status;
            }

            public String getClientReviewType() {
                return this.clientReviewType;
            }
        }

        public class ItemCheckInfoList {

            @SerializedName("columnName")
            private String columnName;

            public String getColumnName() {
                return this.columnName;
            }

            public void setColumnName(String columnName) {
                this.columnName = columnName;
            }
        }
    }
}
