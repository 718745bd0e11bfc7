package com.norlatix.transfer.data;

import java.io.Serializable;

/**
 * One recent payee, as TransferRecentUser parses it; the list is kept in the saved state.
 */
public class TransferUserItem implements Serializable {
    public String mTransferUserId;
    public String mTransferXiaomiId;
    public String mTransferUserName;
    public boolean mIsValid;
    public String mPhotoUrl;
    public boolean mIsSetted;
    public String mTransferNotice;
}
