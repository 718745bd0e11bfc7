/*
 * Gson target for the "SignalSettingBean" reply, which carries an image code and a cookie.
 * SignalSettingBean extends ResultMessageInfo, so it also inherits a "ResultMessage" field, read
 * through geResultMesInfoBean.
 */
package com.example.zxjt108.engine.beaninfor;

import com.google.gson.annotations.SerializedName;

/**
 * 有关签名的获取
 */

public class GetBitmapCode {

    @SerializedName("SignalSettingBean")
    private SignalSettingBean SignalSettingBean;

    public SignalSettingBean getSignalSettingBean() {
        return this.SignalSettingBean;
    }

    public class SignalSettingBean extends ResultMessageInfo {

        @SerializedName("Cookie")
        private String cookie;
        @SerializedName("imageCode")
        private String imageCode;

        public String getImageCode() {
            return this.imageCode;
        }

        public String getCookie() {
            return this.cookie;
        }
    }
}
