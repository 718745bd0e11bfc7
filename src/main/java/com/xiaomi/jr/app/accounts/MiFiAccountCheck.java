/*
 * Decides, when an activity launches, whether the url it was opened with belongs to another
 * account than the signed-in one, and if so shows a dialog offering to clear and restart the app.
 * The exported interceptor feeds shouldInterceptLaunch, which finds the url in the intent and
 * passes it to openEntryUrlWithAccountCheck. That method compares either a user id in the url,
 * asynchronously after fetching the current id, or an account name, synchronously. Debug logs go
 * through MifiLogAspect with join points built from static parts that the static initializer sets
 * up, so it must run before any check.
 */
package com.xiaomi.jr.app.accounts;

import android.accounts.Account;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.misc.UrlAccountParser;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.miui.supportlite.app.AlertDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.jr.account.XiaomiAccountManager;
import com.xiaomi.jr.account.XiaomiCUserIdHelper;
import com.xiaomi.jr.app.R;
import com.xiaomi.jr.common.app.ActivityChecker;
import com.xiaomi.jr.common.lifecycle.Interceptor;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;
import com.xiaomi.jr.common.utils.ThreadUtils;
import com.xiaomi.jr.dialog.DialogManager;
import com.xiaomi.jr.scaffold.app.MiFiAppController;

import app.cta.CtaStore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Account check for each entry url.
 */
public class MiFiAccountCheck {
    static {
        AppMethodBeat.x(5473);
        // Fills entryLogStaticPart and accountLogStaticPart, which Factory.makeJP reads in the
        // check methods.
        initLogStaticParts();
        AppMethodBeat.B(5473);
    }

    /**
     * Returns true only when the url carries a user id that differs from the current one. Example:
     * a url id of "7" against a current "7" gives false, while against "8" or null it gives true,
     * because TextUtils.equals is false against null. A url without an id gives false.
     */
    public static boolean hasDifferentUserInUrl(String url) {
        AppMethodBeat.x(5423);
        String cUserIdInUrl = UrlAccountParser.getCUserIdFromUrl(url);
        if (TextUtils.isEmpty(cUserIdInUrl)) {
            // Every exit repeats AppMethodBeat.B with the number passed to x at entry, so a new
            // return path needs the same call.
            AppMethodBeat.B(5423);
            return false;
        }
        String currentCUserId = XiaomiCUserIdHelper.getCUserId();
        if (TextUtils.isEmpty(cUserIdInUrl) || TextUtils.equals(cUserIdInUrl, currentCUserId)) {
            AppMethodBeat.B(5423);
            return false;
        }
        AppMethodBeat.B(5423);
        return true;
    }

    /**
     * Returns true only when it shows the change-account dialog right away, and
     * shouldInterceptLaunch passes that result on. An empty url, a signed-out user, and the
     * asynchronous user-id path all return false.
     */
    private static boolean openEntryUrlWithAccountCheck(String url, Activity activity) {
        try {
            AppMethodBeat.x(5400);
            if (TextUtils.isEmpty(url)) {
                AppMethodBeat.B(5400);
                return false;
            }
            String message = "openEntryUrlWithAccountCheck - url = " + url;
            String[] options = new String[0];
            // The join point needs entryLogStaticPart already set. The log runs before the login
            // check, so it is written for signed-out users too.
            JoinPoint joinPoint = Factory.makeJP(entryLogStaticPart, null, null, message, options);
            MifiLogAspect aspect = MifiLogAspect.aspectOf();
            Object[] closureState = {message, options, joinPoint};
            aspect.aroundCallAutoTaggedMifiLog(new AccountCheckLogDebugClosure(closureState).linkClosureAndJoinPoint(0));
            if (!XiaomiAccountManager.get().isLogin()) {
                AppMethodBeat.B(5400);
                return false;
            } else if (!TextUtils.isEmpty(UrlAccountParser.getCUserIdFromUrl(url))) {
                XiaomiCUserIdHelper.fetchCUserId(cUid -> {
                    checkAccountOnUserIdLoaded(url, activity, cUid);
                });
                AppMethodBeat.B(5400);
                return false;
            } else if (!hasDifferentAccountThanUrl(url)) {
                AppMethodBeat.B(5400);
                return false;
            } else {
                showChangeAccountDialog(activity);
                AppMethodBeat.B(5400);
                return true;
            }
        } catch (Throwable throwable) {
            // sneakyThrow rethrows whatever the body raised unchanged, which covers the throws
            // Throwable declared by hasDifferentAccountThanUrl.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns true only when the url names an account and a signed-in account with another name
     * exists. Example: "u1" in the url against a current "u2" gives true; against "u1", or with no
     * current account, it gives false.
     */
    public static boolean hasDifferentAccountThanUrl(String url) throws Throwable {
        AppMethodBeat.x(5415);
        String accountNameInUrl = UrlAccountParser.getAccountNameFromUrl(url);
        if (TextUtils.isEmpty(accountNameInUrl)) {
            AppMethodBeat.B(5415);
            return false;
        }
        Account account = XiaomiAccountManager.getCurrentAccount();
        String message = "openEntryUrlWithAccountCheck - current account = " + account + ", account name in url = " + accountNameInUrl;
        String[] options = new String[0];
        JoinPoint joinPoint = Factory.makeJP(accountLogStaticPart, null, null, message, options);
        MifiLogAspect aspect = MifiLogAspect.aspectOf();
        Object[] closureState = {message, options, joinPoint};
        aspect.aroundCallAutoTaggedMifiLog(new AccountCheckLogAccountClosure(closureState).linkClosureAndJoinPoint(0));
        if (account == null || TextUtils.isEmpty(accountNameInUrl) || TextUtils.equals(accountNameInUrl, account.name)) {
            AppMethodBeat.B(5415);
            return false;
        }
        AppMethodBeat.B(5415);
        return true;
    }

    /**
     * Runs on the main thread after the id fetch. It re-reads the current id through
     * hasDifferentUserInUrl and shows the dialog only on a mismatch.
     */
    private static void restartIfAccountChanged(String url, Activity activity) {
        AppMethodBeat.x(5453);
        if (hasDifferentUserInUrl(url)) {
            showChangeAccountDialog(activity);
        }
        AppMethodBeat.B(5453);
    }

    /**
     * The fetched id in cUserId is not used, because hasDifferentUserInUrl reads the current id
     * again. Posting to the main thread builds the dialog there whatever thread the callback runs
     * on.
     */
    private static void checkAccountOnUserIdLoaded(String url, Activity activity, String cUserId) {
        AppMethodBeat.x(5449);
        ThreadUtils.postToMain(() -> restartIfAccountChanged(url, activity));
        AppMethodBeat.B(5449);
    }

    /**
     * Does nothing when ActivityChecker rejects the activity, which matters for the delayed call
     * from the user-id callback.
     */
    public static void showChangeAccountDialog(Activity activity) {
        AppMethodBeat.x(5433);
        if (!ActivityChecker.isActivityAvailable(activity)) {
            AppMethodBeat.B(5433);
            return;
        }
        // setCancelable(false) leaves confirm or cancel as the only ways out. Both buttons report
        // the click to SensorsData tracking.
        DialogManager.showDialog(new AlertDialog.Builder(activity).setTitle(R.string.mifi_title_change_account).setMessage(activity.getString(R.string.mifi_message_change_account)).setCancelable(false).setPositiveButton(R.string.mifi_change_account_confirm, (dialog, which) -> onChangeAccountConfirmed(activity, dialog, which)).setNegativeButton(R.string.mifi_change_account_cancel, (dialog, which) -> onChangeAccountCancelled(dialog, which)).create(), activity, "mifinance_account_change_dialog");
        AppMethodBeat.B(5433);
    }

    @SensorsDataInstrumented
    private static void onChangeAccountConfirmed(Activity activity, DialogInterface dialogInterface, int which) {
        AppMethodBeat.x(5447);
        // Passes the activity's current intent to clearAndRestart before reporting the click.
        MiFiAppController.get().clearAndRestart(activity.getIntent());
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
        AppMethodBeat.B(5447);
    }

    @SensorsDataInstrumented
    private static void onChangeAccountCancelled(DialogInterface dialogInterface, int which) {
        AppMethodBeat.x(5442);
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
        AppMethodBeat.B(5442);
    }

    /**
     * Looks for a url only after CtaStore reports passed. The "url" extra comes first; for an
     * ACTION_VIEW intent with data, the data uri is the fallback. Example: a VIEW intent carrying
     * a link and no extra uses that link.
     */
    private static boolean shouldInterceptLaunch(Activity activity, Bundle bundle) {
        AppMethodBeat.x(5467);
        if (!CtaStore.isPassed()) {
            AppMethodBeat.B(5467);
            return false;
        }
        Intent intent = activity.getIntent();
        String stringExtra = intent.getStringExtra("url");

        if (TextUtils.isEmpty(stringExtra)) {
            stringExtra = intent.getStringExtra("url");
            if (TextUtils.isEmpty(stringExtra)) {
                Uri data = intent.getData();
                if ("android.intent.action.VIEW".equals(intent.getAction()) && data != null) {
                    stringExtra = data.toString();
                }
            }
        }

        if (!TextUtils.isEmpty(stringExtra)) {
            boolean openEntryUrlWithAccountCheck = openEntryUrlWithAccountCheck(stringExtra, activity);
            AppMethodBeat.B(5467);
            return openEntryUrlWithAccountCheck;
        }
        AppMethodBeat.B(5467);
        return false;
    }

    /**
     * Returns shouldInterceptLaunch's result for each launch: true only when the dialog was shown
     * synchronously.
     */
    public static final Interceptor interceptor = (activity, bundle) -> shouldInterceptLaunch(activity, bundle);

    /**
     * These fields take no initializer. Static initializers run in textual order, so adding one
     * would overwrite what the earlier static block assigned.
     */
    private static JoinPoint.StaticPart entryLogStaticPart;
    private static JoinPoint.StaticPart accountLogStaticPart;

    private static void initLogStaticParts() {
        AppMethodBeat.x(5489);
        Factory factory = new Factory("MiFiAccountCheck.java", MiFiAccountCheck.class);
        // Both parts describe the same MifiLog.d(String, String[]) signature and differ only in
        // their last argument. The first serves the entry-url log and the second the account log.
        entryLogStaticPart = factory.makeSJP("method-call", factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 57);
        accountLogStaticPart = factory.makeSJP("method-call", factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 96);
        AppMethodBeat.B(5489);
    }

    static final void logEntryUrlInfo(String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(5477);
        MifiLog.d(message, options);
        AppMethodBeat.B(5477);
    }

    static final void logAccountInfo(String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(5478);
        MifiLog.d(message, options);
        AppMethodBeat.B(5478);
    }

    private MiFiAccountCheck() {
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The unchecked cast is erased, so the original throwable propagates as is. The
        // RuntimeException return type lets callers write throw sneakyThrow(...) so the catch
        // block ends in a throw.
        throw (T) throwable;
    }
}
