/*
 * Adapts the app's account interface to the Xiaomi account manager (MiFiAccountSdk), which runs
 * either against the system account or a local, in-app one. A tri-state login mode (system, local
 * or not logged in) is kept in mUseSystem and persisted as an inverted "use_local" flag in the
 * "user_profile" preferences; the constructor restores it, and setAccountState must be called on
 * login and logout to keep memory and storage in step. Adding an account picks the mode from the
 * OS level, device checks and a permission result. On Android O and later, a background visibility
 * query decides the mode before realAddAccount runs. Removal and failure results are wrapped into
 * AccountManagerFuture objects for callers.
 */
package com.xiaomi.jr.app.accounts;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.Keep;

import com.xiaomi.jr.account.AccountResultActivity;
import com.xiaomi.jr.account.IAccountProvider;
import com.xiaomi.jr.account.XiaomiAccountManager;
import com.xiaomi.jr.app.AopSupportConfig;
import com.xiaomi.jr.app.R;
import com.xiaomi.jr.common.utils.AppInstallChecker;
import com.xiaomi.jr.common.utils.DeviceUtils2;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.SharedPrefsUtils;
import com.xiaomi.jr.permission.GrantState;
import com.xiaomi.jr.permission.NeedPermission;
import com.xiaomi.passport.accountmanager.IXiaomiAccountManager;
import com.xiaomi.passport.accountmanager.XiaomiAccountManagerCallback;
import com.xiaomi.passport.servicetoken.data.XmAccountVisibility;
import com.xiaomi.passport.utils.CUserIdUtil;
import com.xiaomi.passport.utils.XiaomiPassportExecutor;

import app.cloudconfig.CloudFlags;
import app.support.TimeoutConfig;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Keep
public class MiFiAccountProviderImpl implements IAccountProvider {
    private static final String ACCOUNT_EXTRA_DESCRIPTION_TEXT_OVERRIDE = "descriptionTextOverride";
    private static final String KEY_USE_LOCAL = "use_local";
    private static final String KEY_ACCOUNT_IS_CHILD = "is_child_account";
    private static final String KEY_SYSTEM_ACCOUNT_IS_CHILD = "xiaomi_account_is_child";

    private final Context mContext;
    /**
     * Login mode: true means the system account, false the local account, null not logged in;
     * hasLogin tests only for null.
     */
    private Boolean mUseSystem;
    /**
     * Read by isSystemWebloginSupported; the first group captures the four-part version number
     * that is then split into major and minor.
     */
    private static final Pattern PATTERN_MIUI_STABLE_VERSION = Pattern.compile("^V(\\d+.\\d+.\\d+.\\d+).[A-Z]+$");
    private static final Pattern PATTERN_MIUI_V5_STABLE_VERSION = Pattern.compile("^[A-Z]+\\d+.\\d+$");

    public MiFiAccountProviderImpl(Context context) {
        mContext = context.getApplicationContext();
        // Runs before the stored mode is read.
        AccountPreview.handleInconsistentPreview(context);
        // May itself call setupAccountManager(context, false) and write the flag while recovering
        // a lost state, so the setup calls below can reconfigure the manager again.
        mUseSystem = checkAccountState(context);
        Log.i("[mifi-login]", "checkAccountState: " + mUseSystem);
        if (hasLogin()) {
            Log.d("[mifi-login]", "Init account manager.");
            MiFiAccountSdk.setupAccountManager(context, mUseSystem);
        } else {
            // Not logged in: the manager starts in system mode only when weblogin is supported and
            // the cloud flag does not force local accounts.
            boolean local = CloudFlags.forceLocalAccount || !isSystemWebloginSupported();
            Log.d("[mifi-login]", "Init account manager, has login no. " + !local);
            MiFiAccountSdk.setupAccountManager(mContext, !local);
        }
    }

    @Override
    public AccountManagerFuture<Bundle> addAccount(final Activity activity, final AccountManagerCallback<Bundle>
            callback) {
        // The starting system preference comes from the debug flag; off MIUI, or when system login
        // is disabled, it is dropped and the local manager is used.
        boolean useSystem = AopSupportConfig.debugEnabled;
        if (DeviceUtils2.isMiui()
                && !DeviceUtils2.isSystemLoginDisabled(activity.getApplicationContext())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return addAccountAboveO(activity, callback, useSystem);
            } else {
                boolean finalUseSystem = useSystem;
                // Below O, a true result from checkActivity skips the permission-annotated path
                // and only asks whether a system account already exists.
                if (AppInstallChecker.checkActivity(activity)) {
                    realAddAccount(activity, callback,
                            finalUseSystem && XiaomiAccountManager.getSystemXiaomiAccount(mContext) == null);
                } else {
                    // The empty varargs are filled by the permission aspect.
                    addAccountBetweenMAndO(activity, callback, useSystem);
                }
            }
        } else {
            realAddAccount(activity, callback, false);
        }
        // Callers get null on every path; the outcome reaches them only through the callback.
        return null;
    }

    @TargetApi(Build.VERSION_CODES.O)
    private AccountManagerFuture<Bundle> addAccountAboveO(Activity activity, AccountManagerCallback<Bundle> callback, boolean useSystem) {
        MifiLog.d("addAccountAboveO - useSystem = " + useSystem);
        new SystemAccountVisibilityAsyncTask(activity, callback, useSystem).executeOnExecutor
                (XiaomiPassportExecutor.getSingleton());
        return null;
    }

    // The permission result is supplied by the permission aspect.
    @NeedPermission(Manifest.permission.GET_ACCOUNTS)
    private void addAccountBetweenMAndO(Activity activity, AccountManagerCallback<Bundle> callback, boolean useSystem, GrantState... permissionRets) {
        if (GrantState.isGranted(permissionRets)) {
            // System mode is used only when requested and no system account exists yet; a denied
            // permission falls back to local.
            realAddAccount(activity, callback, useSystem &&
                    XiaomiAccountManager.getSystemXiaomiAccount(mContext) == null);
        } else {
            realAddAccount(activity, callback, false);
        }
    }

    private static void realAddAccount(Activity activity, AccountManagerCallback<Bundle>
            callback, boolean useSystem) {
        MifiLog.d("addAccount - useSystem = " + useSystem);
        // Reconfigures the shared manager to the chosen mode before starting the add flow, so
        // later getAccountManager calls see that mode.
        MiFiAccountSdk.setupAccountManager(activity.getApplicationContext(), useSystem).addXiaomiAccount(
                null, null, callback, null);
    }

    @Override
    public void confirmCredentials(final Account account, final Bundle bundle,
                                   final Activity activity, final AccountManagerCallback<Bundle> callback, Handler handler) {
        MiFiAccountSdk.getAccountManager(mContext).confirmCredentials(account, bundle,
                future -> {
                    try {
                        // If the result carries an "intent", the credential check needs UI; it is
                        // started with the caller's KEY_REQUEST_CODE and the result arrives in
                        // onActivityResult instead of the callback.
                        Bundle bundle1 = future.getResult();
                        Intent intent = bundle1.getParcelable("intent");
                        if (intent != null) {
                            activity.startActivityForResult(intent, bundle.getInt("KEY_REQUEST_CODE"));
                            MifiLog.d("confirmCredentials callback not called, plese see activity's onActivityResult.");
                        } else {
                            callback.run(future);
                        }
                    } catch (Exception e) {
                        // A failing getResult still reports through the callback, which then sees
                        // the same exception when it reads the future.
                        callback.run(future);
                    }
                },
                handler);
    }

    @Override
    public String getCUserId() {
        CUserIdUtil cUserIdUtil = new CUserIdUtil(mContext);

        return cUserIdUtil.getCUserId();
    }

    private static Account getXiaomiAccount(Context context) {
        return MiFiAccountSdk.getAccountManager(context).getXiaomiAccount();
    }

    @Override
    public Account getAccount() {
        return getXiaomiAccount(mContext);
    }

    @Override
    public boolean hasLogin() {
        // Reflects only the in-memory mode restored in the constructor or set by setAccountState.
        Log.i("[mifi-login]", "hasLogin: UseSystem = " + mUseSystem);
        return mUseSystem != null;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    /** Every account call goes through the Xiaomi account manager (MiFiAccountSdk). */
    @Override
    public boolean isUseXAM() {
        return true;
    }

    @Override
    public boolean isUseSystem() {
        // Unboxed on return, so the manager's adapter state decides the mode rather than
        // mUseSystem.
        Boolean customized = MiFiAccountSdk.isAdapterCustomized(mContext);
        Log.i("[mifi-login]", "isUseSystem = " + customized);
        return customized;
    }

    @Override
    public AccountManagerFuture<Bundle> getServiceToken(String preAuthToken) {
        Account account = getXiaomiAccount(mContext);
        // Always uses the current account of the manager; a null account is passed through
        // unchanged.
        return new ServiceTokenFuture(MiFiAccountSdk.getAccountManager(mContext).getServiceToken(
                account, preAuthToken, null));
    }

    public static boolean isSystemWebloginSupported() {
        boolean supported = false;
        if (DeviceUtils2.isMiui()) {
            Matcher matcher = PATTERN_MIUI_STABLE_VERSION.matcher(Build.VERSION.INCREMENTAL);
            if (matcher.find()) {
                try {
                    String[] versionParts = matcher.group(1).split("\\.");
                    int major = Integer.parseInt(versionParts[0]);
                    int minor = Integer.parseInt(versionParts[1]);
                    supported = (major == 8 && minor >= 2) || major >= 9;
                } catch (Exception e) {
                    MifiLog.e("Exception thrown - " + e.toString());
                }
            } else {
                // Builds not in the stable format are supported unless they match the short
                // letters-plus-number form, e.g. "ABC12.0" matches and is unsupported, while
                // "7.12.1" does not match and is supported.
                matcher = PATTERN_MIUI_V5_STABLE_VERSION.matcher(Build.VERSION.INCREMENTAL);
                supported = !matcher.find();
            }
        }
        return supported;
    }

    @Override
    public void removeAccount(final Account account, final AccountManagerCallback<Boolean> callback) {
        XiaomiAccountManagerCallback futureCallback = null;
        // With no callback, a null callback is passed to removeXiaomiAccount and no result is
        // delivered.
        if (callback != null) {
            futureCallback = future -> {
                try {
                    Bundle bundle = (Bundle) future.getResult();
                    // The result is read once here; getBoolean yields false when the key is
                    // missing, and only a null bundle gives a null result.
                    Boolean result = bundle == null ? null : bundle.getBoolean("booleanResult");
                    // Adapts the manager's future to AccountManagerFuture<Boolean>: cancel and
                    // state calls pass through, both getResult forms return the value captured
                    // above.
                    callback.run(new AccountManagerFuture<Boolean>() {
                        @Override
                        public boolean cancel(boolean mayInterruptIfRunning) {
                            return future.cancel(mayInterruptIfRunning);
                        }

                        @Override
                        public Boolean getResult() throws
                                OperationCanceledException, IOException, AuthenticatorException {
                            return getBooleanResult();
                        }

                        @Override
                        public Boolean getResult(long timeout, TimeUnit unit) throws
                                OperationCanceledException, IOException, AuthenticatorException {
                            return getBooleanResultWithTimeout(timeout, unit);
                        }

                        @Override
                        public boolean isCancelled() {
                            return future.isCancelled();
                        }

                        @Override
                        public boolean isDone() {
                            return future.isDone();
                        }

                        public Boolean getBooleanResultWithTimeout(long timeout, TimeUnit unit) {
                            return result;
                        }

                        public Boolean getBooleanResult() {
                            return result;
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure while reading the result is delivered as an already-completed
                    // failed future.
                    callback.run(failedFuture(e));
                }
            };
        }
        MiFiAccountSdk.getAccountManager(mContext).removeXiaomiAccount(futureCallback, null);
    }

    /**
     * Builds a completed future that replays the error: the three checked account exceptions are
     * rethrown as is, anything else is wrapped in AuthenticatorException.
     */
    private static AccountManagerFuture<Boolean> failedFuture(final Exception error) {
        return new AccountManagerFuture<Boolean>() {
            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                return false;
            }

            @Override
            public Boolean getResult() throws
                    OperationCanceledException, IOException, AuthenticatorException {
                if (error instanceof OperationCanceledException) {
                    throw (OperationCanceledException) error;
                }
                if (error instanceof IOException) {
                    throw (IOException) error;
                }
                if (error instanceof AuthenticatorException) {
                    throw (AuthenticatorException) error;
                }
                throw new AuthenticatorException(error);
            }

            @Override
            public Boolean getResult(long timeout, TimeUnit unit) throws
                    OperationCanceledException, IOException, AuthenticatorException {
                return getResult();
            }

            @Override
            public boolean isCancelled() {
                // Counts as cancelled only when the stored error is a cancellation.
                return error instanceof OperationCanceledException;
            }

            @Override
            public boolean isDone() {
                return true;
            }
        };
    }

    @Override
    public void invalidateServiceToken(Bundle bundle) {
        MifiLog.d("invalidateServiceToken: bundle=" + bundle);
        try {
            // Blocks the calling thread for up to TimeoutConfig.requestTimeout seconds; a timeout
            // or any other failure is only printed.
            MifiLog.d("invalidateServiceToken: result=" + MiFiAccountSdk.getAccountManager(mContext)
                    .invalidateServiceToken(ServiceTokenConverter.fromBundle(bundle))
                    .get(TimeoutConfig.requestTimeout, TimeUnit.SECONDS));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isChildAccount(Context context) {
        boolean isChild;
        // System mode reads a global setting with default -1, so a missing value counts as not a
        // child; local mode reads the account's user data and needs the string "1".
        if (isUseSystem()) {
            int result = Settings.Global.getInt(context.getContentResolver(),
                    KEY_SYSTEM_ACCOUNT_IS_CHILD, -1);
            MifiLog.i("get isChild=" + result + ", system");
            isChild = result == 1;
        } else {
            Account account = getXiaomiAccount(context);
            if (account == null) {
                // No local account means not a child.
                return false;
            }

            String result = MiFiAccountSdk.getAccountManager(context).getUserData(account, KEY_ACCOUNT_IS_CHILD);
            MifiLog.i("get isChild=" + result + ", not system");
            isChild = "1".equals(result);
        }
        return isChild;
    }

    private static Boolean checkAccountState(Context context) {
        // A stored flag wins; it is inverted, so use_local=true yields false (local mode).
        if (SharedPrefsUtils.containsKey(context, "user_profile", KEY_USE_LOCAL)) {
            boolean useSystem = !SharedPrefsUtils.getBoolean(context, "user_profile", KEY_USE_LOCAL);
            MifiLog.i("Account useSystem is " + useSystem);
            return useSystem;
        }
        // No stored flag but a local account exists: the flag is rewritten as local so later
        // starts take the first branch.
        if (MiFiAccountSdk.setupAccountManager(context, false).getXiaomiAccount() != null) {
            MifiLog.w("Account state lost. recovery local account.");
            SharedPrefsUtils.putBoolean(context, "user_profile", KEY_USE_LOCAL, true);
            return false;
        }
        // Neither stored state nor local account: not logged in.
        return null;
    }

    /**
     * Must be called after login succeeds and after logout; otherwise hasLogin and the next
     * constructor read a stale mode.
     */
    public void setAccountState(Context context, boolean login) {
        if (login) {
            // On login, the mode is taken from the manager's current adapter, i.e. the mode
            // realAddAccount configured.
            mUseSystem = isUseSystem();
            SharedPrefsUtils.putBoolean(context, "user_profile", KEY_USE_LOCAL, !mUseSystem);
            AccountPreview.setPreviewEnabled(context);
        } else {
            mUseSystem = null;
            SharedPrefsUtils.removeKey(context, "user_profile", KEY_USE_LOCAL);
            AccountPreview.clearPreview(context);
        }
    }

    /**
     * Background task that asks the system to make the Xiaomi account visible to this app, then adds
     * the account through {@link MiFiAccountProviderImpl#realAddAccount(Activity, AccountManagerCallback,
     * boolean)} according to the returned visibility.
     */
    static
    @TargetApi(Build.VERSION_CODES.O)
    class SystemAccountVisibilityAsyncTask extends AsyncTask<Void, Void, XmAccountVisibility> {
        /**
         * Held weakly so the background query does not keep a finished activity alive; if it is
         * collected, no account flow starts.
         */
        private WeakReference<Activity> activityRef;
        private IXiaomiAccountManager accountManager;
        private AccountManagerCallback<Bundle> callback;
        private boolean useSystem;

        SystemAccountVisibilityAsyncTask(Activity activity, AccountManagerCallback<Bundle>
                callback, boolean useSystem) {
            MifiLog.d("SystemAccountVisibilityAsyncTask - useSystem = " + useSystem);
            activityRef = new WeakReference<>(activity);
            // The visibility query needs the manager in system mode, whatever mode is finally used
            // for adding.
            accountManager = MiFiAccountSdk.setupAccountManager(activity.getApplicationContext(), true);
            this.callback = callback;
            this.useSystem = useSystem;
        }

        protected XmAccountVisibility queryAccountVisibility(Void... params) {
            try {
                // Blocks on the background executor; any failure yields null, and onPostExecute
                // then does nothing.
                return accountManager.makeAccountVisible(null, null).get();
            } catch (Exception e) {
                MifiLog.w(e.getMessage());
            }
            return null;
        }

        @Override
        protected XmAccountVisibility doInBackground(Void... voids) {
            return queryAccountVisibility(voids);
        }

        protected void handleVisibility(XmAccountVisibility visibility) {
            super.onPostExecute(visibility);
            if (visibility != null) {
                switch (visibility.errorCode) {
                    // Visibility granted: the add flow runs with the local manager.
                    case ERROR_NONE:
                        notifyResult(false);
                        break;
                    case ERROR_PRE_ANDROID_O:
                    case ERROR_NO_ACCOUNT:
                        // Pre-O or no system account: the caller's preference decides the mode.
                        notifyResult(useSystem);
                        break;
                    case ERROR_NO_PERMISSION:
                        MifiLog.e("Impossible! No GET_ACCOUNTS permission!");
                        break;
                    case ERROR_NOT_SUPPORT:
                        // Without the force-local flag, the system's account chooser is launched
                        // with a custom description, and realAddAccount is not called on this
                        // path.
                        if (CloudFlags.forceLocalAccount) {
                            notifyResult(false);
                            return;
                        }
                        Activity activity = activityRef.get();
                        if (activity == null) {
                            return;
                        }
                        Context context = activity.getApplicationContext();
                        Intent intent = visibility.newChooseAccountIntent;
                        intent.putExtra(ACCOUNT_EXTRA_DESCRIPTION_TEXT_OVERRIDE, context.getString(R.string.mifi_sign_in_using_mifi_account));
                        // Started from the application context through AccountResultActivity,
                        // which handles the chooser's result.
                        AccountResultActivity.startActivity(context, visibility.newChooseAccountIntent, 1);
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        protected void onPostExecute(XmAccountVisibility visibility) {
            handleVisibility(visibility);
        }

        private void notifyResult(boolean useSystem) {
            // The activity may be gone by the time the query finishes; then the callback is never
            // run.
            Activity activity = activityRef.get();
            if (activity != null) {
                realAddAccount(activity, callback, useSystem);
            }
        }
    }
}
