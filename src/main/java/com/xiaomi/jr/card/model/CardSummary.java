/*
 * Holds one card's server record, filled by Gson through the SerializedName keys, and derives
 * display values from it. The encrypted fields stay as received. decrypt(deviceId) must run first,
 * because it recovers the secret key and uses it to fill the info object that matches isIdCard.
 * The holder name and card id getters, their cached masked forms, and the title for non-ID cards
 * all read that info object. The whole state, decrypted parts included, can travel in a Parcel.
 */
package com.xiaomi.jr.card.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.card.R;

import crypto.CipherUtil;

/**
 * 卡片概要，其中资料以加密形式保存
 */
public class CardSummary implements Parcelable {
    @SerializedName(value = "credentialId")
    public String credentialId;

    /**
     * 加密的资料，使用{@link #decryptedSecretKey}加密
     */
    @SerializedName(value = "commentInfo")
    public String encryptedCommentInfo;

    @SerializedName(value = "credentialType")
    public String credentialType;

    @SerializedName(value = "defaultCredential")
    public boolean defaultCredential;

    @SerializedName(value = "orderNum")
    public int orderNum;

    /**
     * 加密后的{@link #decryptedSecretKey}
     */
    @SerializedName(value = "secretKey")
    public String encryptedSecretKey;

    @SerializedName(value = "imageIdList")
    public String imageIdList;

    @SerializedName(value = "channel")
    public String channel;

    @SerializedName(value = "authStatus")
    public int authStatus;

    /**
     * {@link #encryptedCommentInfo}经过此密钥加密
     */
    private String decryptedSecretKey;

    /**
     * 根据卡片类型，只有{@link #idCardInfo}或{@link  #otherCardInfo}其中一个有非空值
     */
    private IdCardCommentInfo idCardInfo;

    /**
     * 根据卡片类型，只有{@link #idCardInfo}或{@link  #otherCardInfo}其中一个有非空值
     */
    private OtherCardCommentInfo otherCardInfo;

    private String maskedCardId;
    private String maskedName;

    /**
     * Replaces the characters from startIndex up to, but not including, the last one with the
     * whole maskSymbols string, so the output length follows maskSymbols, not the input. Example:
     * "ABCDEF" with 16 stars and startIndex 1 gives "A" + 16 stars + "F"; "ABC" with "*" and 0
     * gives "*C". A one-character input gets the symbols prepended, so "A" becomes "*A". A null or
     * empty input or symbols, or a startIndex past the last index, returns the input unchanged.
     */
    private String maskString(String maskedString, String maskSymbols, int startIndex) {
        AppMethodBeat.x(42546);
        if (!TextUtils.isEmpty(maskedString) && !TextUtils.isEmpty(maskSymbols)) {
            int endIndex = maskedString.length() - 1;
            if (maskedString.length() == 1) {
                maskedString = maskSymbols + maskedString;
            } else if (startIndex <= endIndex) {
                StringBuffer sb = new StringBuffer(maskedString);
                sb.replace(startIndex, endIndex, maskSymbols);
                maskedString = sb.toString();
            }
        }
        AppMethodBeat.B(42546);
        return maskedString;
    }

    /**
     * 解密{@link #encryptedSecretKey}，再用得到的密钥解密资料
     * @param deviceId 用于解密{@link #encryptedSecretKey}
     */
    public void decrypt(String deviceId) {
        AppMethodBeat.x(42514);
        // The device id decrypts the stored key, and that key, not the device id, is then passed
        // to fromEncryptedJson as its key argument.
        decryptedSecretKey = CipherUtil.decrypt(encryptedSecretKey, deviceId);
        // Only the info field matching credentialType is filled; the other keeps whatever it held,
        // normally null.
        if (!isIdCard()) {
            otherCardInfo = OtherCardCommentInfo.fromEncryptedJson(encryptedCommentInfo, decryptedSecretKey);
        } else {
            idCardInfo = IdCardCommentInfo.fromEncryptedJson(encryptedCommentInfo, decryptedSecretKey);
        }
        AppMethodBeat.B(42514);
    }

    /**
     * ID cards get a fixed localized string. Other cards return the decrypted card name, so
     * decrypt must have run, or otherCardInfo is null and this throws.
     */
    public String getTitle(Context context) {
        AppMethodBeat.x(42466);
        if (isIdCard()) {
            String title = context.getString(R.string.card_folder_id_card);
            AppMethodBeat.B(42466);
            return title;
        } else {
            String title = otherCardInfo.cardName;
            AppMethodBeat.B(42466);
            return title;
        }
    }

    /**
     * This method and getCardId both dereference the info object for the card type, so they throw
     * NullPointerException before decrypt.
     */
    public String getHolderName() {
        AppMethodBeat.x(42484);
        String holderName = isIdCard() ? idCardInfo.name : otherCardInfo.name;
        AppMethodBeat.B(42484);
        return holderName;
    }

    public String getCardId() {
        AppMethodBeat.x(42474);
        String cardId = isIdCard() ? idCardInfo.citizenIdNo : otherCardInfo.cardNo;
        AppMethodBeat.B(42474);
        return cardId;
    }

    /**
     * TextUtils.equals handles null, so a missing credentialType counts as a non-ID card.
     */
    public boolean isIdCard() {
        AppMethodBeat.x(42520);
        boolean idCard = TextUtils.equals("id_card", credentialType);
        AppMethodBeat.B(42520);
        return idCard;
    }

    /**
     * 保留首尾字符，中间用星号替代
     */
    public String getMaskedCardId() {
        AppMethodBeat.x(42494);
        // Computed once and cached. A null card id leaves the cache null, so the next call tries
        // again.
        if (maskedCardId == null) {
            String cardId = getCardId();
            maskedCardId = maskString(cardId, "****************", 1);
        }
        String result = maskedCardId;
        AppMethodBeat.B(42494);
        return result;
    }

    /**
     * 只保留最后一个字符，其余用一个星号替代
     */
    public String getMaskedName() {
        AppMethodBeat.x(42504);
        // Same caching as getMaskedCardId; start index 0 means only the name's last character
        // stays visible.
        if (maskedName == null) {
            String name = getHolderName();
            maskedName = maskString(name, "*", 0);
        }
        String result = maskedName;
        AppMethodBeat.B(42504);
        return result;
    }

    public IdCardCommentInfo getIdCardInfo() {
        return idCardInfo;
    }

    public String getDecryptedSecretKey() {
        return decryptedSecretKey;
    }

    public OtherCardCommentInfo getOtherCardInfo() {
        return otherCardInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel data is read back by position, so this order must match the Parcel constructor
        // exactly. The decrypted key and cached masks are written too, so a restored copy needs no
        // second decrypt.
        AppMethodBeat.x(42463);
        dest.writeString(this.credentialId);
        dest.writeString(this.encryptedCommentInfo);
        dest.writeString(this.credentialType);
        dest.writeByte(this.defaultCredential ? (byte) 1 : (byte) 0);
        dest.writeInt(this.orderNum);
        dest.writeString(this.encryptedSecretKey);
        dest.writeString(this.imageIdList);
        dest.writeString(this.channel);
        dest.writeInt(this.authStatus);
        // Null info objects are allowed here: writeParcelable records null and readParcelable
        // returns null.
        dest.writeParcelable(this.idCardInfo, flags);
        dest.writeParcelable(this.otherCardInfo, flags);
        dest.writeString(this.maskedCardId);
        dest.writeString(this.maskedName);
        dest.writeString(this.decryptedSecretKey);
        AppMethodBeat.B(42463);
    }

    /**
     * Plain constructor; every field starts as null, false or 0 until Gson or a caller sets it.
     */
    public CardSummary() {
    }

    protected CardSummary(Parcel in) {
        AppMethodBeat.x(42439);
        this.credentialId = in.readString();
        this.encryptedCommentInfo = in.readString();
        this.credentialType = in.readString();
        this.defaultCredential = in.readByte() != 0;
        this.orderNum = in.readInt();
        this.encryptedSecretKey = in.readString();
        this.imageIdList = in.readString();
        this.channel = in.readString();
        this.authStatus = in.readInt();
        // Each info type's own class loader is used to find its CREATOR.
        this.idCardInfo = in.readParcelable(IdCardCommentInfo.class.getClassLoader());
        this.otherCardInfo = in.readParcelable(OtherCardCommentInfo.class.getClassLoader());
        this.maskedCardId = in.readString();
        this.maskedName = in.readString();
        this.decryptedSecretKey = in.readString();
        AppMethodBeat.B(42439);
    }

    /**
     * Framework hook that rebuilds instances through the Parcel constructor.
     */
    public static final Creator<CardSummary> CREATOR = new Creator<CardSummary>() {
        @Override
        public CardSummary createFromParcel(Parcel source) {
            AppMethodBeat.x(42396);
            CardSummary target = new CardSummary(source);
            AppMethodBeat.B(42396);
            return target;
        }

        @Override
        public CardSummary[] newArray(int size) {
            AppMethodBeat.x(42403);
            CardSummary[] targets = new CardSummary[size];
            AppMethodBeat.B(42403);
            return targets;
        }
    };
}
