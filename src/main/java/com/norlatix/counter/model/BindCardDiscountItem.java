/*
 * Holds one discount offered when binding a card, and parses a list of them from a JSON object's
 * "disCountList" array. parseListFromJson walks the array, passes each element to the private
 * parseFromJson and keeps only non-null results, so a missing array yields an empty list rather
 * than null.
 */
package com.norlatix.counter.model;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BindCardDiscountItem implements Serializable {
    public String mId;
    public String mTitle;
    public String mSummary;
    public boolean mIsChecked;
    public boolean mCanModify;
    public long mDiscountValue;

    public BindCardDiscountItem() {}

    /**
     * Copy constructor that copies every field, leaving the copy's strings shared with the source.
     */
    public BindCardDiscountItem(BindCardDiscountItem item) {
        this.mId = item.mId;
        this.mTitle = item.mTitle;
        this.mSummary = item.mSummary;
        this.mIsChecked = item.mIsChecked;
        this.mCanModify = item.mCanModify;
        this.mDiscountValue = item.mDiscountValue;
    }

    private static BindCardDiscountItem parseFromJson(JSONObject jsonObject) throws JSONException {
        AppMethodBeat.x(80962);
        if (jsonObject != null) {
            BindCardDiscountItem discountItem = new BindCardDiscountItem();
            // id and title are required: getString throws JSONException if either is absent, and
            // that aborts the whole list parse.
            discountItem.mId = jsonObject.getString("id");
            discountItem.mTitle = jsonObject.getString("title");
            discountItem.mSummary = jsonObject.optString("summary");
            // Missing isChecked and canCancel both default to true, so a bare entry starts
            // selected and changeable; a missing value defaults to 0.
            discountItem.mIsChecked = jsonObject.optBoolean("isChecked", true);
            discountItem.mCanModify = jsonObject.optBoolean("canCancel", true);
            discountItem.mDiscountValue = jsonObject.optLong("value", 0);

            AppMethodBeat.B(80962);
            return discountItem;
        } else {
            AppMethodBeat.B(80962);
            return null;
        }
    }

    public static ArrayList<BindCardDiscountItem> parseListFromJson(JSONObject jsonObject)
            throws JSONException {
        AppMethodBeat.x(80974);
        ArrayList<BindCardDiscountItem> list = new ArrayList<>();
        JSONArray discountsJson = jsonObject.optJSONArray("disCountList");
        if (discountsJson != null) {
            BindCardDiscountItem item;
            for (int i = 0; i < discountsJson.length(); i++) {
                // getJSONObject throws if an element is not an object, so one malformed entry
                // fails the whole list.
                item = parseFromJson(discountsJson.getJSONObject(i));
                if (item != null) {
                    list.add(item);
                }
            }
        }
        AppMethodBeat.B(80974);
        return list;
    }
}
