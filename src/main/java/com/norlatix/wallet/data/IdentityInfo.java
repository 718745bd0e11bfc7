package com.norlatix.wallet.data;

import java.io.Serializable;

/**
 * The holder's verified identity as the server shows it (name and ID number covered), handed
 * between the card and identity screens as the "identityInfo" argument.
 */
public class IdentityInfo implements Serializable {
    public String mRealName;
    public String mIdCard;
    public String mCertType;
    public String mMobileNo;
}
