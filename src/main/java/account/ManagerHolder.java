/*
 * Holds the current AccountState, starting with a fresh instance from the static initializer.
 * setManager swaps it and registers the same object as the notifier in AccountNotifierHolder.
 */
package account;

import com.selrerio.apm.trace.core.AppMethodBeat;

import app.support.AccountNotifierHolder;

public class ManagerHolder {
    private static AccountState manager;

    static {
        AppMethodBeat.x(2576);
        manager = new AccountState();
        AppMethodBeat.B(2576);
    }

    public static void setManager(AccountState accountState) {
        AppMethodBeat.x(2567);
        manager = accountState;
        // Both holders are given the same object, so they stay in step after each swap.
        AccountNotifierHolder.setNotifier(accountState);
        AppMethodBeat.B(2567);
    }
}
