/*
 * Gson target for a version-check reply. The top-level "MobileTerminalBean" object carries a
 * result code, a message, an enforce type and a nested "mobileTerminal" object with a download URL
 * and a state. Callers go through getMobileTerminalBean and then getMobileTerminalEntity. A key
 * missing from the reply makes that getter return null, so each level needs a null check.
 */
package com.example.zxjt108.engine.beaninfor;

import com.google.gson.annotations.SerializedName;

/**
 * 检测版本信息的bean
 */

public class CheckVersionBean {

    @SerializedName("MobileTerminalBean")
    private MobileTerminalBean MobileTerminalBean;

    public MobileTerminalBean getMobileTerminalBean() {
        return MobileTerminalBean;
    }

    public class MobileTerminalBean{

        @SerializedName("enforceType")
        private String enforceType;
        @SerializedName("messageInfo")
        private String messageInfo;
        @SerializedName("resultCode")
        private String resultCode;

        @SerializedName("mobileTerminal")
        private MobileTerminalEntity mobileTerminal;

        public String getResultCode() {
            return this.resultCode;
        }

        public String getMessageInfo() {
            return this.messageInfo;
        }

        public String getEnforceType() {
            return this.enforceType;
        }

        /**
         * Reads the "mobileTerminal" key, though the getter name adds Entity.
         */
        public MobileTerminalEntity getMobileTerminalEntity() {
            return this.mobileTerminal;
        }

        public class MobileTerminalEntity {
            @SerializedName("downloadUrl")
            private String downloadUrl;//下载地址
            @SerializedName("state")
            private String state;
            public String getDownloadUrl() {
                return this.downloadUrl;
            }

            public String getState() {
                return this.state;
            }
        }
    }
}
