package com.norlatix.fingerprint.sdk.common;

/** A signature made with the user's bound key, and the id of the finger that unlocked it. */
public class FPSignRspInfo {
    public final String mCipher;
    public final String mFpId;

    public FPSignRspInfo(String cipher, String fpId) {
        mCipher = cipher;
        mFpId = fpId;
    }
}
