package com.xiaomi.jr.account;

/**
 * Posted on the EventBus when something happens to the signed-in account; type says what.
 */
public class AccountEvent {
    public final int type;

    public AccountEvent(int type) {
        this.type = type;
    }
}
