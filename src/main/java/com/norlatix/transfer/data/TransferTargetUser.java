package com.norlatix.transfer.data;

/**
 * One payee found by phone number, as UserInfoByPhoneNum parses it from "benefitInfo".
 */
public class TransferTargetUser {
    public String transferUserId;
    public String transferUserName;
    public String transferXiaomiId;
    public String photoUrl;
    public boolean isSetted;
    public String transferPhoneNumber;
    public String transferNotice;
    /** The user has transferred to this payee before, so no confirmation is asked. */
    public boolean hasTransfer;
}
