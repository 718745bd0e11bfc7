package com.norlatix.wallet.data;

import com.norlatix.common.entry.EntryData;
import com.norlatix.common.entry.EntryFactory;
import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.model.Agreement;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

import app.util.WalletLog;

/**
 * A dialog the server asks the client to show before going on (for instance an identity check
 * before paying with a card): its texts, agreements and the entry its positive button opens.
 */
public class DialogInfo implements Serializable {
    public static final int GRAVITY_CENTER = 1;
    public static final int GRAVITY_BOTTOM = 2;

    private String mTitle = "";
    private String mDesc = "";
    private String mNegative = "";
    private String mPositive = "";
    private EntryData mPositiveEntry;
    private ArrayList<Agreement> mAgreement;
    private int mGravity = GRAVITY_CENTER;

    /** The dialog of a JSON text; null for an empty text and for one that does not parse. */
    public static DialogInfo parse(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return parse(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Null for a null object and for one that does not parse; missing texts become empty.
     */
    public static DialogInfo parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            DialogInfo info = new DialogInfo();
            info.mTitle = json.optString("title");
            info.mDesc = json.optString("desc");
            info.mNegative = json.optString("negative");
            info.mPositive = json.optString("positive");
            JSONObject positiveEntry = json.optJSONObject("positiveEntry");
            if (positiveEntry != null) {
                info.mPositiveEntry = EntryFactory.fromJsonObject(positiveEntry);
            }
            info.mAgreement = Agreement.parseFromJson(json);
            return info;
        } catch (PaymentException e) {
            WalletLog.debugWithTagAndThrowable("DialogInfo", "dialogInfo parse fail", e);
            return null;
        }
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDesc() {
        return mDesc;
    }

    public String getNegative() {
        return mNegative;
    }

    public String getPositive() {
        return mPositive;
    }

    public EntryData getPositiveEntry() {
        return mPositiveEntry;
    }

    public ArrayList<Agreement> getAgreement() {
        return mAgreement;
    }

    /** Only centre and bottom are kept; any other value means centre. */
    public void setGravity(int gravity) {
        mGravity = gravity == GRAVITY_BOTTOM ? GRAVITY_BOTTOM : GRAVITY_CENTER;
    }

    public boolean isCenter() {
        return mGravity == GRAVITY_CENTER;
    }
}
