/*
 * Gson fills these public fields from the errcode, errDesc and announcement JSON keys. A missing
 * key leaves the field at 0 or null.
 */
package net.welrolor;

import com.google.gson.annotations.SerializedName;

import responses.RawBodyCarrier;

public class BaseResponse2 extends RawBodyCarrier {

    @SerializedName("errcode")
    public int mCode;

    @SerializedName("errDesc")
    public String mError;

    @SerializedName("announcement")
    public String mAnnouncement;


}
