package com.norlatix.info.data;

/** One kind of NFC card on the device (traffic_card, mifare_card, bank_card) and its count. */
public class NFCCardInfo {
    public String mNfcType;
    public int mCardQuantity;
    public String mDefaultCardType;
    public int mDefaultCardBalance;
    public int mExtraInfo;

    public NFCCardInfo(String nfcType, int cardQuantity) {
        mNfcType = nfcType;
        mCardQuantity = cardQuantity;
    }
}
