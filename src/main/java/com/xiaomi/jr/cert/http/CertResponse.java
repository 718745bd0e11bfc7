/*
 * Carries the result of a certification request, read from JSON through Gson field names and
 * passed between components as a Parcelable. Success means errCode equals 200; the other fields
 * hold the error text, the ids of the process and its return URL.
 */
package com.xiaomi.jr.cert.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CertResponse implements Parcelable {

    @SerializedName("errCode") private int mErrCode;
    @SerializedName("errDesc") private String mErrDesc;
    @SerializedName("partnerId") private String mPartnerId;
    @SerializedName("processId") private String mProcessId;
    @SerializedName("userId") private String mUserId;
    @SerializedName("returnUrl") private String mReturnUrl;

    public CertResponse() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them, user id before process id;
     * changing one order without the other mixes up the fields.
     */
    public CertResponse(Parcel in) {
        mErrCode = in.readInt();
        mErrDesc = in.readString();
        mPartnerId = in.readString();
        mUserId = in.readString();
        mProcessId = in.readString();
        mReturnUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mErrCode);
        dest.writeString(mErrDesc);
        dest.writeString(mPartnerId);
        dest.writeString(mUserId);
        dest.writeString(mProcessId);
        dest.writeString(mReturnUrl);
    }

    public static final Creator<CertResponse> CREATOR = new Creator<CertResponse>() {
        @Override
        public CertResponse createFromParcel(Parcel in) {
            return new CertResponse(in);
        }

        @Override
        public CertResponse[] newArray(int size) {
            return new CertResponse[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only an int and strings, no file descriptors.
        return 0;
    }

    public int getErrCode() {
        return mErrCode;
    }

    public String getErrDesc() {
        return mErrDesc;
    }

    public String getPartnerId() {
        return mPartnerId;
    }

    public String getProcessId() {
        return mProcessId;
    }

    public boolean isSuccess(){
        return mErrCode == 200;
    }

}
