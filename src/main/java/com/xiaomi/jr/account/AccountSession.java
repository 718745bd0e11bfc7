package com.xiaomi.jr.account;

/**
 * One account's session as SessionRegistry keeps it: the account, the service it signs in to and
 * the session's key.
 */
public class AccountSession {
    public final String account;
    public final String serviceId;
    public final String key;

    public AccountSession(String account, String serviceId, String key) {
        this.account = account;
        this.serviceId = serviceId;
        this.key = key;
    }
}
