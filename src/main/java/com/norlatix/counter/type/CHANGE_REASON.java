package com.norlatix.counter.type;

/**
 * Why the counter changes to password validation: the normal path, the user's own choice, a
 * failed fingerprint, or the server's throttling. The desc says more for the log.
 */
public enum CHANGE_REASON {
    NORMAL, USER_TRIGGER, ERROR, SERVER_THROTTING;

    private String mDesc;

    public CHANGE_REASON setDesc(String desc) {
        mDesc = desc;
        return this;
    }

    public String getDesc() {
        return mDesc == null ? name() : mDesc;
    }
}
