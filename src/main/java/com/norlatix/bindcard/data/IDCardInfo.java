package com.norlatix.bindcard.data;

import android.content.Context;

import com.norlatix.bindcard.R;
import com.norlatix.common.exception.ResultException;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A certificate type that a card holder may identify with: its code ("IC" is the mainland ID card)
 * and the name shown for it.
 */
public class IDCardInfo implements Serializable {
    public static final String TYPE_ID_CARD = "IC";

    private final String mType;
    private final String mName;

    private IDCardInfo(String type, String name) {
        mType = type;
        mName = name;
    }

    public String getType() {
        return mType;
    }

    public String getName() {
        return mName;
    }

    public static IDCardInfo createIDCardInfo(String type, String name) {
        return new IDCardInfo(type, name);
    }

    /**
     * The type alone: the mainland ID card gets its shown name, any other type shows its code.
     */
    public static IDCardInfo createIDCardInfo(Context context, String type) {
        String name = TYPE_ID_CARD.equals(type) ? context.getString(R.string.norlatix_bank_card_id_card) : type;
        return new IDCardInfo(type, name);
    }

    public static IDCardInfo createDefaultIDCardInfo(Context context) {
        return createIDCardInfo(context, TYPE_ID_CARD);
    }

    /**
     * The "certTypeList" array of type and name pairs; a missing list gives an empty one, a pair
     * without its type or name fails the whole parse.
     */
    public static ArrayList<IDCardInfo> parseFromJson(JSONObject json) throws ResultException {
        ArrayList<IDCardInfo> list = new ArrayList<>();
        JSONArray types = json.optJSONArray("certTypeList");
        if (types == null) {
            return list;
        }
        try {
            for (int i = 0; i < types.length(); i++) {
                JSONObject type = types.getJSONObject(i);
                list.add(new IDCardInfo(type.getString("type"), type.getString("name")));
            }
        } catch (JSONException e) {
            throw new ResultException(e);
        }
        return list;
    }

    /**
     * Two entries of the same type are equal, whatever their names.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof IDCardInfo && ((IDCardInfo) o).mType.equals(mType);
    }

    @Override
    public int hashCode() {
        return mType.hashCode();
    }
}
