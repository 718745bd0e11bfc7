// Stand-in for the Passport SDK's XiaomiAccountManagerCallback: told when account work is done.
package com.xiaomi.passport.accountmanager;

public interface XiaomiAccountManagerCallback<V> {
    void run(XiaomiAccountManagerFuture<V> future);
}
