/*
 * Parses the result-page reply into two independent promotions, banner and button, either of which
 * is null when its JSON object or the entry inside it is missing. Parsing builds each Promotion
 * through Promotion.parse, and buildPromotionWithButtonStyle creates one from a title and entry
 * without JSON.
 */
package com.norlatix.counter.model;

import com.norlatix.common.entry.EntryData;
import com.norlatix.common.entry.EntryFactory;
import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.http.NorlatixResponse;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The promotions of a payment's result page (api/trade/activity/entry): a banner with its picture
 * and a button, each opening an entry.
 */
public class ResultPromotion extends NorlatixResponse {
    /**
     * Null when the reply has no usable banner, so callers must check before reading it.
     */
    private Promotion mBannerPromotion;
    private Promotion mButtonPromotion;

    public Promotion getBannerPromotion() {
        return mBannerPromotion;
    }

    public Promotion getButtonPromotion() {
        return mButtonPromotion;
    }

    @Override
    protected void doParse(JSONObject response) throws PaymentException {
        mBannerPromotion = Promotion.parse(response.optJSONObject("bannerEntry"));
        mButtonPromotion = Promotion.parse(response.optJSONObject("buttonEntry"));
    }

    /** One promotion: its title or picture and the entry it opens. */
    public static class Promotion implements Serializable {
        public String mTitle;
        public String mImage;
        public EntryData mEntryData;

        static Promotion parse(JSONObject json) throws PaymentException {
            // A promotion without an entry object counts as absent, so a title or image on its own
            // never produces a Promotion.
            if (json == null || json.optJSONObject("entry") == null) {
                return null;
            }
            Promotion promotion = new Promotion();
            // optString gives "" rather than null for a missing key, so parsed titles and images
            // are never null.
            promotion.mTitle = json.optString("title");
            promotion.mImage = json.optString("image");
            // A PaymentException thrown here propagates out of doParse.
            promotion.mEntryData = EntryFactory.fromJsonObject(json.optJSONObject("entry"));
            return promotion;
        }

        public static Promotion buildPromotionWithButtonStyle(String title, EntryData entryData) {
            Promotion promotion = new Promotion();
            // The image stays null here, unlike parsed promotions, where a missing image becomes
            // "".
            promotion.mTitle = title;
            promotion.mEntryData = entryData;
            return promotion;
        }
    }
}
