/*
 * Holds one process-wide AccountNotifier in a static field. It is created when the class
 * initializes and can be replaced through setNotifier, and getNotifier returns whichever instance
 * was set last.
 */
package app.support;

import androidx.annotation.NonNull;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.account.common.AccountNotifier;

public class AccountNotifierHolder {
    private static AccountNotifier notifier;

    static {
        AppMethodBeat.x(37247);
        notifier = new AccountNotifier();
        AppMethodBeat.B(37247);
    }

    @NonNull
    public static AccountNotifier getNotifier() {
        return notifier;
    }

    public static void setNotifier(@NonNull AccountNotifier notifier) {
        AccountNotifierHolder.notifier = notifier;
    }
}
