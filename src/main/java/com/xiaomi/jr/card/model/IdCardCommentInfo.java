/*
 * ID-card details carried as JSON. fromEncryptedJson decrypts a string with the given key and lets
 * Gson map it through the SerializedName keys. toEncryptedJson does the reverse, serialising every
 * field to JSON and encrypting the result. Instances also move between components as a Parcel.
 */
package com.xiaomi.jr.card.model;

import json.JsonUtil;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selrerio.apm.trace.core.AppMethodBeat;

import crypto.CipherUtil;

/**
 * 身份证资料，可通过{@link #toEncryptedJson(String)}加密，使用{@link #fromEncryptedJson}获取
 */
public class IdCardCommentInfo implements Parcelable{
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "citizenIdNo")
    public String citizenIdNo;
    @SerializedName(value = "address")
    public String address;

    @SerializedName(value = "validPeriodFrom")
    public String validPeriodFrom;

    @SerializedName(value = "validPeriodTo")
    public String validPeriodTo;

    /**
     * 发证机关
     */
    @SerializedName(value = "issuingAuthority")
    public String issuingAuthority;

    @SerializedName(value = "longTermValidity")
    public boolean longTermValidity;

    /**
     * The string passed as deviceId must be the key used for encryption; CardSummary passes its
     * decrypted secret key here.
     */
    public static IdCardCommentInfo fromEncryptedJson(String json, String deviceId) {
        AppMethodBeat.x(42614);
        String decrypted = CipherUtil.decrypt(json, deviceId);
        IdCardCommentInfo info = JsonUtil.gson.fromJson(decrypted, IdCardCommentInfo.class);
        AppMethodBeat.B(42614);
        return info;
    }

    public String toEncryptedJson(String deviceId) {
        AppMethodBeat.x(42612);
        String json = JsonUtil.gson.toJson(this);
        String encrypted = CipherUtil.encrypt(json, deviceId);
        AppMethodBeat.B(42612);
        return encrypted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel order differs from declaration order, with the validity dates before the
        // address. The Parcel constructor reads in this same order, so any new field must go at
        // the same position in both.
        AppMethodBeat.x(42606);
        dest.writeString(this.name);
        dest.writeString(this.citizenIdNo);
        dest.writeString(this.validPeriodFrom);
        dest.writeString(this.validPeriodTo);
        dest.writeString(this.address);
        dest.writeString(this.issuingAuthority);
        dest.writeByte(this.longTermValidity ? (byte) 1 : (byte) 0);
        AppMethodBeat.B(42606);
    }

    /**
     * Plain constructor that leaves every string null and longTermValidity false.
     */
    public IdCardCommentInfo() {
    }

    /**
     * Reads fields by position in writeToParcel's order; a mismatch would shift values into the
     * wrong fields.
     */
    protected IdCardCommentInfo(Parcel in) {
        AppMethodBeat.x(42590);
        this.name = in.readString();
        this.citizenIdNo = in.readString();
        this.validPeriodFrom = in.readString();
        this.validPeriodTo = in.readString();
        this.address = in.readString();
        this.issuingAuthority = in.readString();
        this.longTermValidity = in.readByte() != 0;
        AppMethodBeat.B(42590);
    }

    /**
     * Lets Parcel.readParcelable, as CardSummary uses it, rebuild instances.
     */
    public static final Creator<IdCardCommentInfo> CREATOR = new Creator<IdCardCommentInfo>() {
        @Override
        public IdCardCommentInfo createFromParcel(Parcel source) {
            AppMethodBeat.x(42565);
            IdCardCommentInfo target = new IdCardCommentInfo(source);
            AppMethodBeat.B(42565);
            return target;
        }

        @Override
        public IdCardCommentInfo[] newArray(int size) {
            AppMethodBeat.x(42569);
            IdCardCommentInfo[] targets = new IdCardCommentInfo[size];
            AppMethodBeat.B(42569);
            return targets;
        }
    };
}
