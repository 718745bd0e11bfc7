/*
 * Supplies the values a card view shows: the bank logo URL, the entered card number, the entered
 * name and the agreements.
 */
package com.norlatix.bindcard.sm.viewstate;

import com.norlatix.common.model.Agreement;

import java.util.List;

public interface CardViewStateManager$ICardViewDataProvider {
        String getBankLogoUrl();
        String getInputBankCardNumber();
        String getInputName();
        List<Agreement> getAgreements();
    }
