/*
 * Fans out login results and logout events to registered listeners. Listeners are held only
 * through weak references. Each dispatch empties its list, so every registration is one-shot and
 * must be renewed before the next event.
 */
package com.xiaomi.jr.account.common;

import android.content.Context;

import app.support.WeakReferences;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AccountNotifier {

    public interface AccountLoginCallback {
        void onLoginResult(int resultCode);
    }

    public interface AccountLogoutCallback {
        void onLogout();
    }

    /**
     * Weak references keep registration from holding a listener, such as an Activity, in memory
     * after it is otherwise unreachable.
     */
    private final List<WeakReference<AccountLoginCallback>> accountLoginCallbacks;
    private final List<WeakReference<AccountLogoutCallback>> accountLogoutCallbacks;

    public AccountNotifier() {
        this.accountLoginCallbacks = new ArrayList();
        this.accountLogoutCallbacks = new ArrayList();
    }

    /**
     * addIfAbsent stops the same callback being queued twice, so a repeated registration still
     * yields one call per dispatch.
     */
    public void addLoginCallback(AccountLoginCallback callback) {
        WeakReferences.addIfAbsent(this.accountLoginCallbacks, callback);
    }

    public void addLogoutCallback(AccountLogoutCallback callback) {
        WeakReferences.addIfAbsent(this.accountLogoutCallbacks, callback);
    }

    public void dispatchLoginResult(Context context, int resultCode) {
        notifyLoginResult(resultCode);
    }

    public void dispatchLogout(Context context) {
        notifyLogout();
    }

    private void notifyLoginResult(int resultCode) {
        for (Iterator<WeakReference<AccountLoginCallback>> iterator = accountLoginCallbacks.iterator(); iterator.hasNext(); ) {
            AccountLoginCallback callback = iterator.next().get();
            if (null != callback) {
                callback.onLoginResult(resultCode);
            }
            // Each entry is removed whether or not its referent survived. A callback registered
            // once hears at most one login result, and cleared references are dropped as well.
            iterator.remove();
        }
    }

    private void notifyLogout() {
        for (Iterator<WeakReference<AccountLogoutCallback>> iterator = accountLogoutCallbacks.iterator(); iterator.hasNext(); ) {
            AccountLogoutCallback callback = iterator.next().get();
            if (null != callback) {
                callback.onLogout();
            }
            iterator.remove();
        }
    }
}
