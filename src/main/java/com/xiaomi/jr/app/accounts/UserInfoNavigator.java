/*
 * Opens an account details screen for the logged-in user. openUserInfo shows a no-account toast
 * when no provider is registered or the provider reports no login. Otherwise it picks the in-app
 * UserInfoActivity, or for system accounts the first system action some activity can handle, and
 * startIntentSafely launches it.
 */
package com.xiaomi.jr.app.accounts;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import account.AccountProviderManager;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.eid.R;
import com.xiaomi.jr.account.IAccountProvider;
import com.xiaomi.passport.ui.page.UserInfoActivity;
import com.xiaomi.passport.ui.utils.AccountToast;

/**
 * Open user info page.
 */

public class UserInfoNavigator {

    private static boolean canResolveIntent(Context context, Intent intent) {
        AppMethodBeat.i(127);
        // An intent counts as resolvable when at least one activity matches; with no match the
        // list is empty and this returns false.
        boolean canResolve = !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
        AppMethodBeat.o(127);
        return canResolve;
    }

    private static Intent buildUserInfoIntent(Context context) {
        AppMethodBeat.i(122);
        final String DETAIL_ACTION = "com.xiaomi.account.action.USER_INFO_DETAIL";
        final String SYNC_ACTION = "android.settings.XIAOMI_ACCOUNT_SYNC_SETTINGS";

        // The detail action is preferred, and the sync settings action is tried only when nothing
        // handles it. Null is returned when neither resolves.
        Intent detailIntent = new Intent(DETAIL_ACTION);
        if (canResolveIntent(context, detailIntent)) {
            AppMethodBeat.o(122);
            return detailIntent;
        }

        Intent syncIntent = new Intent(SYNC_ACTION);
        if (canResolveIntent(context, syncIntent)) {
            AppMethodBeat.o(122);
            return syncIntent;
        }
        AppMethodBeat.o(122);
        return null;
    }

    /**
     *  Open System user account info page
     *  or open MiFi account info page if the system account is not used
     * @param context the caller context
     */
    public static void openUserInfo(Context context) {
        AppMethodBeat.i(92);
        IAccountProvider accountProvider = AccountProviderManager.getProvider();
        if (accountProvider == null || !accountProvider.hasLogin()) {
            AccountToast.showToastMessage(context, R.string.passport_no_account);
            AppMethodBeat.o(92);
            return;
        }

        Intent intent;
        if (accountProvider.isUseSystem()) {
            // Only this branch can yield null; the explicit UserInfoActivity intent below is never
            // null.
            intent = buildUserInfoIntent(context);
        } else {
            intent = new Intent(context, UserInfoActivity.class);
        }

        startIntentSafely(intent, context, 0);
        AppMethodBeat.o(92);
    }

    private static void startIntentSafely(Intent intent, Context context, int requestCode) {
        AppMethodBeat.i(111);
        // A null intent opens nothing and shows no message to the user.
        if (intent != null) {
            // A launch that throws ActivityNotFoundException is dropped without any feedback.
            try {
                // NEW_TASK is added in both branches; a non-Activity context, such as the
                // Application passed from AccountModule, needs it for startActivity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // An Activity caller is started for result with the requestCode given, which
                // openUserInfo passes as 0.
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            } catch (ActivityNotFoundException ignore) {
            }
        }
        AppMethodBeat.o(111);
    }
}
