package com.norlatix.counter.data;

import com.norlatix.counter.model.PayType;

import java.util.ArrayList;

/**
 * Groups other term pay types under a single entry.
 */
public class TermGroupPayType extends PayType {
    /**
     * The grouped pay types. isTermGroup returning true makes PayTypeTexts show one generic term
     * title for the whole group.
     */
    public ArrayList<PayType> mTerms;

    public TermGroupPayType() {
        mTerms = new ArrayList<PayType>();
    }

    @Override
    public boolean isTermGroup() {
        return true;
    }
}
