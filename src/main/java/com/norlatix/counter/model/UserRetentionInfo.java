/*
 * Holds a retention offer read from a server response through Gson's SerializedName mapping, and
 * can copy itself. clone delegates to copyInfo, which copies the six fields declared here into a
 * new instance. maxCouponInfo is shared rather than duplicated, and fields inherited from
 * NorlatixResponse are not carried over.
 */
package com.norlatix.counter.model;

import com.google.gson.annotations.SerializedName;
import com.norlatix.common.http.NorlatixResponse;

public class UserRetentionInfo extends NorlatixResponse {

    @SerializedName("needRetain")
    public boolean needRetain;

    @SerializedName("retainActId")
    public String retainActId;


    //desc info
    @SerializedName("actDesc")
    public String actDesc;

    @SerializedName("actImgUrl")
    public String actImgUrl;

    @SerializedName("maxCouponInfo")
    public MaxCouponInfo maxCouponInfo;


    @SerializedName("postButtonText")
    public String postButtonText;


    @Override
    protected Object clone() throws CloneNotSupportedException {
        //shallow copy
        return copyInfo();
    }

    protected UserRetentionInfo copyInfo() {
        UserRetentionInfo retentionInfo = new UserRetentionInfo();
        retentionInfo.needRetain = this.needRetain;
        retentionInfo.retainActId = this.retainActId;
        retentionInfo.actDesc = this.actDesc;
        retentionInfo.actImgUrl = this.actImgUrl;
        retentionInfo.maxCouponInfo = this.maxCouponInfo;
        retentionInfo.postButtonText = this.postButtonText;
        return retentionInfo;
    }
}
