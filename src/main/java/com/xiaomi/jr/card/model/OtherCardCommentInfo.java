/*
 * Details of any non-ID card, stored as four strings whose JSON keys differ from the field names
 * (certificateName, certificateNo, remark). It converts to and from encrypted JSON the same way as
 * the ID-card info. It also travels in a Parcel, where the four strings are written and read in
 * one fixed order.
 */
package com.xiaomi.jr.card.model;

import json.JsonUtil;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selrerio.apm.trace.core.AppMethodBeat;

import crypto.CipherUtil;

public class OtherCardCommentInfo implements Parcelable {
    @SerializedName(value = "certificateName")
    public String cardName;

    @SerializedName(value = "name")
    public String name;

    @SerializedName(value = "certificateNo")
    public String cardNo;

    /**
     * 备注
     */
    @SerializedName(value = "remark")
    public String comment;

    public OtherCardCommentInfo() {
    }

    /**
     * Decrypts with the given key first. Gson then fills only fields whose SerializedName keys
     * appear in the JSON, leaving the rest null.
     */
    public static OtherCardCommentInfo fromEncryptedJson(String json, String deviceId) {
        AppMethodBeat.x(42655);
        String decrypted = CipherUtil.decrypt(json, deviceId);
        OtherCardCommentInfo info = JsonUtil.gson.fromJson(decrypted, OtherCardCommentInfo.class);
        AppMethodBeat.B(42655);
        return info;
    }

    public String toEncryptedJson(String deviceId) {
        AppMethodBeat.x(42651);
        // Serialises with the JSON key names, so fromEncryptedJson can read the output back with
        // the same key.
        String json = JsonUtil.gson.toJson(this);
        String encrypted = CipherUtil.encrypt(json, deviceId);
        AppMethodBeat.B(42651);
        return encrypted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor below.
        AppMethodBeat.x(42663);
        dest.writeString(this.cardName);
        dest.writeString(this.name);
        dest.writeString(this.cardNo);
        dest.writeString(this.comment);
        AppMethodBeat.B(42663);
    }

    protected OtherCardCommentInfo(Parcel in) {
        AppMethodBeat.x(42646);
        this.cardName = in.readString();
        this.name = in.readString();
        this.cardNo = in.readString();
        this.comment = in.readString();
        AppMethodBeat.B(42646);
    }

    /**
     * Used by CardSummary's readParcelable call through this class's loader.
     */
    public static final Creator<OtherCardCommentInfo> CREATOR = new Creator<OtherCardCommentInfo>() {
        @Override
        public OtherCardCommentInfo createFromParcel(Parcel source) {
            AppMethodBeat.x(42630);
            OtherCardCommentInfo target = new OtherCardCommentInfo(source);
            AppMethodBeat.B(42630);
            return target;
        }

        @Override
        public OtherCardCommentInfo[] newArray(int size) {
            AppMethodBeat.x(42631);
            OtherCardCommentInfo[] targets = new OtherCardCommentInfo[size];
            AppMethodBeat.B(42631);
            return targets;
        }
    };
}
