/*
 * Gson target for the certificate reply: the root key "CertificateBean" holds the BaseBean result
 * fields plus three strings read from the downRs_ keys.
 */
package com.example.zxjt108.engine.beaninfor;

import com.example.zxjt108.engine.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 获取证书的json解析
 */

public class CertificationInfo {
    /**
     * The Java name differs from the key "CertificateBean"; renaming the field is harmless, but
     * the annotation value must match the reply.
     */
    @SerializedName("CertificateBean")
    private CertificationInfoList certificationInfoList;
    public CertificationInfoList getCertificationInfoBean(){
        return certificationInfoList;
    }
    public   class CertificationInfoList extends BaseBean{
        /**
         * resultCode : 0000
         * messageInfo :
         * downRs_Ccertsn1 :
         * downRs_Vcert1 :
         * downRs_SignedInfo :
         */

        @SerializedName("downRs_Ccertsn1")
        private String downRsCcertsn1;
        /**
         * Underscored JSON keys map to camel-case fields only through these annotations.
         */
        @SerializedName("downRs_Vcert1")
        private String downRsVcert1;
        @SerializedName("downRs_SignedInfo")
        private String downRsSignedInfo;

        public String getDownRsCcertsn1() {
            return downRsCcertsn1;
        }

        public void setDownRsCcertsn1(String downRsCcertsn1) {
            this.downRsCcertsn1 = downRsCcertsn1;
        }

        public String getDownRsVcert1() {
            return downRsVcert1;
        }

        public void setDownRsVcert1(String downRsVcert1) {
            this.downRsVcert1 = downRsVcert1;
        }

        public String getDownRsSignedInfo() {
            return downRsSignedInfo;
        }

        /**
         * Setters let callers replace the parsed strings; nothing is revalidated.
         */
        public void setDownRsSignedInfo(String downRsSignedInfo) {
            this.downRsSignedInfo = downRsSignedInfo;
        }


    }

}
