/*
 * Holds the state gathered while a card is being bound: agreements and whether they are ticked,
 * the accepted ID types, whether identity fields may be edited, the checked card and its number.
 * Serializable, with plain getters and setters. Only setAgreements copies what it is given.
 */
package com.norlatix.bindcard.data;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.model.Agreement;
import com.norlatix.counter.model.BriefBankCard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BindCardData implements Serializable {
    private ArrayList<Agreement> mAgreements;
    private ArrayList<IDCardInfo> mIDCardTypes;
    private boolean mIdentityEditable;
    private BriefBankCard mBankCard;
    private String mCheckedBankCardNum;
    /**
     * Starts as true, so the agreement counts as accepted until setAgreementChecked(false) is
     * called.
     */
    private boolean mAgreementChecked = true;

    /**
     * Copies into a new list so later changes to the caller's list do not reach this object.
     * Passing null clears the agreements rather than setting an empty list.
     */
    public void setAgreements(List<Agreement> agreements) {
        AppMethodBeat.x(62528);
        if (agreements == null) {
            mAgreements = null;
            AppMethodBeat.B(62528);
            return;
        }

        mAgreements = new ArrayList<Agreement>();
        mAgreements.addAll(agreements);
        AppMethodBeat.B(62528);
    }

    /**
     * Returns the internal list itself, so a caller that changes it also changes this object.
     */
    public List<Agreement> getAgreements() {
        return mAgreements;
    }

    public BriefBankCard getBriefBankCard() {
        return mBankCard;
    }

    public String getCheckedBankCardNum() {
        return mCheckedBankCardNum;
    }

    public ArrayList<IDCardInfo> getIDCardTypes() {
        return mIDCardTypes;
    }

    public boolean isAgreementChecked() {
        return mAgreementChecked;
    }

    public boolean isIdentityEditable() {
        return mIdentityEditable;
    }

    public void setAgreementChecked(boolean checked) {
        mAgreementChecked = checked;
    }

    public void setBankCard(BriefBankCard bankCard) {
        mBankCard = bankCard;
    }

    public void setCheckedBankCardNum(String checkedBankCardNum) {
        mCheckedBankCardNum = checkedBankCardNum;
    }

    /**
     * Keeps the caller's list by reference, unlike setAgreements.
     */
    public void setIDCardTypes(ArrayList<IDCardInfo> IDCardTypes) {
        mIDCardTypes = IDCardTypes;
    }

    public void setIdentityEditable(boolean identityEditable) {
        mIdentityEditable = identityEditable;
    }
}
