/*
 * Gson target for the avatar reply: the root key "CustomImageBean" holds the BaseBean result
 * fields plus a photo string and a template-type code.
 */
package com.example.zxjt108.engine.beaninfor;

import com.example.zxjt108.engine.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 基本信息的头像json解析
 */

public class BasicInfoImageBeanInfo {
    @SerializedName("CustomImageBean")
    private BasicInfoImage CustomImageBean;
    public BasicInfoImage geBasicInfoBean(){
        return CustomImageBean;
    }

    public  class BasicInfoImage extends BaseBean{
        @SerializedName("photo")
        private String photo;

        @SerializedName("photoType")
        private String photoType; //1旧模版   2新模版
        public String getPhoto() {
            return photo;
        }
        /**
         * Returns photoType as raw text, or null when the reply omits it.
         */
        public String getphotoType(){
            return photoType;
        }
    }



}
