/*
 * Reads the current Android account from the process-wide account provider and derives a wrapper,
 * the account name or a presence flag from it. Every helper goes through getCurrentAccount, so
 * each call reads the provider again and sees any account change made since the last call.
 */
package app.account;

import android.accounts.Account;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.account.XiaomiAccountManager;

public class AccountUtils {

    /**
     * Reads the provider that the app's start registers (AccountProviderManager.setProvider);
     * before that it is null and this throws NullPointerException.
     */
    public static Account getCurrentAccount() {
        AppMethodBeat.x(7539);
        Account account = XiaomiAccountManager.getAccountProvider().getAccount();
        AppMethodBeat.B(7539);
        return account;
    }

    /**
     * Returns null, not a wrapper, when no account is present; the wrapper keeps this account so
     * isAccountChanged can later compare it with the current name.
     */
    public static AccountWrapper getAccountInfo() {
        AppMethodBeat.x(7551);
        Account account = getCurrentAccount();
        if (account != null) {
            AccountWrapper accountWrapper = new AccountWrapper(account);
            AppMethodBeat.B(7551);
            return accountWrapper;
        }
        AppMethodBeat.B(7551);
        return null;

    }

    /**
     * With no account this gives the empty string, never null, so callers can compare names
     * without a null check.
     */
    public static String getAccountName() {
        AppMethodBeat.x(7544);
        Account account = getCurrentAccount();
        if (account != null) {
            String name = account.name;
            AppMethodBeat.B(7544);
            return name;
        }
        AppMethodBeat.B(7544);
        return "";
    }

    public static boolean hasAccount() {
        AppMethodBeat.x(7533);
        boolean result = getCurrentAccount() != null;
        AppMethodBeat.B(7533);
        return result;
    }

}
