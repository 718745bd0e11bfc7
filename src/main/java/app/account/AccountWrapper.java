package app.account;

import android.accounts.Account;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class AccountWrapper {

    /**
     * Built once at class load from an untouched Builder and shared by every instance.
     */
    private static final RequestParams PARAMS;

    static {
        AppMethodBeat.x(7589);
        RequestParams params = new RequestParams.Builder().build();
        PARAMS = params;
        AppMethodBeat.B(7589);
    }

    private final Account account;

    AccountWrapper(Account account) {
        this.account = account;
    }

    /**
     * Determine if account is changed since the object has been assigned.
     *
     * @return true if account is changed.
     */
    public boolean isAccountChanged() {
        AppMethodBeat.x(7570);
        // Compares against the name captured at construction. With no current account the left
        // side is "", so signing out also reads as a change.
        boolean isChanged = !TextUtils.equals(AccountUtils.getAccountName(), getName());
        AppMethodBeat.B(7570);
        return isChanged;
    }

    public String getName() {
        return account.name;
    }

}
