/*
 * Checks that the app account logs out only when the system account it is bound to leaves the
 * device. The test stores account 1001 as the system user, registers a counting logout callback
 * and initialises the manager. Adding a second account leaves the count at 0, and removing 1001
 * raises it to 1.
 */
package account;

import static org.junit.Assert.assertEquals;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.xiaomi.jr.account.common.AccountNotifier;
import com.xiaomi.jr.common.utils.SharedPrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.support.AccountNotifierHolder;

@org.robolectric.annotation.Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class AccountManagerImplTest {

    @Test
    public void whenTheSystemAccountChangesTheAppAccountIsLoggedOut() {
        Context context = RuntimeEnvironment.getApplication();
        AccountManager accounts = AccountManager.get(context);
        Account first = new Account("1001", "com.xiaomi");
        accounts.addAccountExplicitly(first, "pw", null);
        SharedPrefsUtils.putString(context, "xiaomi_account_manager", "system_user_id", "1001");

        // No account provider: the system's accounts alone (an earlier app start may have set one).
        com.xiaomi.jr.account.XiaomiAccountManager.setAccountProvider(null);
        ManagerHolder.setManager(new AccountState());
        // An array cell lets the lambda increment the count, since a captured local must be
        // effectively final.
        int[] logouts = {0};
        AccountNotifier.AccountLogoutCallback callback = () -> logouts[0]++;
        AccountNotifierHolder.getNotifier().addLogoutCallback(callback);
        AccountManagerImpl.getInstance().init(context);
        try {
            accounts.addAccountExplicitly(new Account("1002", "com.xiaomi"), "pw", null);
            // Idling the main looper delivers the account change to the manager before the count
            // is read.
            ShadowLooper.idleMainLooper();
            assertEquals("same system account, no logout", 0, logouts[0]);

            accounts.removeAccountExplicitly(first);
            ShadowLooper.idleMainLooper();
            assertEquals(1, logouts[0]);
        } finally {
            // uninit runs even when an assertion fails, so the manager does not stay initialised
            // for later tests.
            AccountManagerImpl.getInstance().uninit();
        }
    }
}
