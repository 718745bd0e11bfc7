/*
 * Gson target for a reply whose "ResultMessage" object holds only BaseBean's fields.
 */
package com.example.zxjt108.engine.beaninfor;

import com.example.zxjt108.engine.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 这个Setorgid的Bean类
 */

public class SetOrgid {

    @SerializedName("ResultMessage")
    private SetOrgIdBeanInfo ResultMessage;

    /**
     * Despite its name, this method only returns the parsed object and changes nothing.
     */
    public SetOrgIdBeanInfo setOrgIdBean() {
        return this.ResultMessage;
    }

    public class SetOrgIdBeanInfo extends BaseBean {
    }
}
