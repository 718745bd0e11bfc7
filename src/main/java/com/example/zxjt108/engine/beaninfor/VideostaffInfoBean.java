/*
 * Gson maps a response's "StaffBean" object into the inner list holder. Its "videostaffList" array
 * becomes VideoStuffInfo entries, which callers reach through
 * getVideoInfoBean().getVideoStaffInfo().
 */
package com.example.zxjt108.engine.beaninfor;

import com.example.zxjt108.engine.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VideostaffInfoBean {

    public class videostaffList extends BaseBean{
        @SerializedName("videostaffList")
        private ArrayList<VideoStuffInfo> vidArrayList = new ArrayList<VideoStuffInfo>();

        public ArrayList<VideoStuffInfo> getVideoStaffInfo(){
            return vidArrayList;
        }
    }

    @SerializedName("StaffBean")
    private videostaffList StaffBean;

    /**
     * Returns null when the response had no "StaffBean" key, so check it before calling
     * getVideoStaffInfo().
     */
    public videostaffList getVideoInfoBean() {
        return StaffBean;
    }
}
