/*
 * Gson wrapper for a reply whose "ResultMessage" object holds only the fields BaseBean declares.
 * GetBitmapCode's SignalSettingBean extends this class to inherit that field.
 */
package com.example.zxjt108.engine.beaninfor;

import com.example.zxjt108.engine.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * result公共的Bean
 */

public class ResultMessageInfo {
    @SerializedName("ResultMessage")
    private ResultMesInfo ResultMessage;

    public ResultMesInfo geResultMesInfoBean() {
        return this.ResultMessage;
    }

    public class ResultMesInfo extends BaseBean {

    }

}
