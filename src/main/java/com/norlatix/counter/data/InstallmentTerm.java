/*
 * Describes one installment option: term count, total, fee, per-term payment, display texts and
 * reduction coupon indexes. parseFromJson builds it from an org.json object, and the
 * @SerializedName annotations map the same keys for Gson. Equality and hashing use only the four
 * amounts and the two per-term descriptions. Terms that differ only in tip, coupon, activity texts
 * or selected flag therefore compare equal.
 */
package com.norlatix.counter.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.norlatix.common.exception.ResultException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InstallmentTerm implements Serializable {
    @SerializedName("term")
    public int mTerm;

    @SerializedName("total")
    public long mTotal;

    @SerializedName("fee")
    public long mFee;

    @SerializedName("each")
    public long mEachPay;

    @SerializedName("eachDesc")
    public String mEachDesc;

    @SerializedName("eachFeeDesc")
    public String mEachFeeDesc;

    @SerializedName("totalDesc")
    public String mTotalDesc;

    @SerializedName("tip")
    public String mTip;

    @SerializedName("selected")
    public boolean mSelected;

    @SerializedName("couponId")
    public String mCouponId;

    @SerializedName("termActivityInfo")
    public String mTermActivityInfo;

    @SerializedName("freeFeeDesc")
    public String mFreeFeeDesc;

    @SerializedName("reduceDesc")
    public String mReduceDesc;

    @SerializedName("reduceAmount")
    public long mReduceAmount;

    public ArrayList<Integer> mReduceCouponList;


    public InstallmentTerm() {
        mReduceCouponList = new ArrayList<Integer>();
    }

    public static InstallmentTerm parseFromJson(JSONObject json) throws ResultException {
        try {
            InstallmentTerm term = new InstallmentTerm();
            // The keys term, total, fee and each are required: getInt and getLong throw, and the
            // exception is rethrown as ResultException. The remaining keys default to empty
            // strings, false or 0.
            term.mTerm = json.getInt("term");
            term.mTotal = json.getLong("total");
            term.mFee = json.getLong("fee");
            term.mEachPay = json.getLong("each");
            term.mEachDesc = json.optString("eachDesc");
            term.mEachFeeDesc = json.optString("eachFeeDesc");
            term.mTotalDesc = json.optString("totalDesc");
            term.mTip = json.optString("tip");
            term.mSelected = json.optBoolean("selected");
            term.mCouponId = json.optString("couponId", "");
            term.mTermActivityInfo = json.optString("termActivityInfo");
            term.mFreeFeeDesc = json.optString("freeFeeDesc");
            term.mReduceDesc = json.optString("reduceDesc");
            term.mReduceAmount = json.optLong("reduceAmount");
            JSONArray reduceCouponArray = json.optJSONArray("reduceCouponList");
            term.mReduceCouponList.clear();
            // A missing or empty array leaves the list empty; every entry present must be an
            // integer, or getInt throws.
            if (reduceCouponArray != null && reduceCouponArray.length() > 0) {
                for (int i = 0; i < reduceCouponArray.length(); i++) {
                    term.mReduceCouponList.add(reduceCouponArray.getInt(i));
                }
            }
            return term;
        } catch (JSONException e) {
            throw new ResultException(e);
        }
    }

    @Override
    public boolean equals(Object o){
        if (this == o) {
            return true;
        }
        if (!(o instanceof InstallmentTerm)){
            return false;
        }
        InstallmentTerm term = (InstallmentTerm) o;
        // TextUtils.equals treats two null descriptions as equal. hashCode uses Objects.hash over
        // the same six fields and accepts nulls, so equal terms hash alike.
        return mTerm == term.mTerm
                && mFee == term.mFee
                && mEachPay == term.mEachPay
                && mTotal == term.mTotal
                && TextUtils.equals(term.mEachDesc,mEachDesc)
                && TextUtils.equals(term.mEachFeeDesc,mEachFeeDesc);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mTerm, mFee, mEachPay, mTotal, mEachDesc, mEachFeeDesc);
    }
}
