package com.norlatix.counter.model;

import org.json.JSONObject;

/**
 * Which cards the bind-card pay type lets the user add. Its ordinal is what processes keep under
 * "bankCardLimit".
 */
public enum SupportBindCardType {
    ALL_BANK_CARD, DEBIT_CARD_ONLY, CREDIT_CARD_ONLY;

    /** supportBindCardType: 0 all cards (also when absent or unknown), 1 debit only, 2 credit only. */
    public static SupportBindCardType parseFromJson(JSONObject json) {
        int type = json.optInt("supportBindCardType", 0);
        return type > 0 && type < values().length ? values()[type] : ALL_BANK_CARD;
    }
}
