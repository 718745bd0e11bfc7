/*
 * Gson target for the SMS reply. The "SendSmsBean" key maps to an object with a cookie string on
 * top of BaseBean's fields. The outer class and its field share the key's name.
 */
package com.example.zxjt108.engine.beaninfor;

import com.example.zxjt108.engine.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 短信的bean
 */

public class SendSmsBean {
    @SerializedName("SendSmsBean")
    private SendSmsBeanInfo SendSmsBean;

    public SendSmsBeanInfo getSendSmsBean() {
        return SendSmsBean;
    }

    public class SendSmsBeanInfo extends BaseBean {

        @SerializedName("Cookie")
        private String cookie;

        public String getCookie() {
            return this.cookie;
        }
    }
}
