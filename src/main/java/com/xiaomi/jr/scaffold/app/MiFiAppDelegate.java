/*
 * Provides the app-wide IAppDelegate as a single static instance. It holds the Application given
 * to setContext and hands out a dialog delegate and a user preference store, and the store depends
 * on that Application. Dialog requests made against a BaseActivity wait until that activity is in
 * the foreground; other contexts show the dialog at once. Exit and restart requests go to
 * MiFiAppController, while clearAndExit wipes user data itself. clearAndExit then logs the result
 * through the logging aspect, by way of DelegateAroundClosure0 and i_aroundBody0.
 */
package com.xiaomi.jr.scaffold.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

import androidx.annotation.Keep;
import androidx.fragment.app.DialogFragment;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.base.IAppDelegate;
import com.xiaomi.jr.base.IDialogDelegate;
import com.xiaomi.jr.base.IUserPreference;
import com.xiaomi.jr.common.utils.MifiLogAspect;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.SharedPrefsUtils;
import com.xiaomi.jr.deeplink.DeeplinkUtils;
import com.xiaomi.jr.dialog.DialogManager;
import com.xiaomi.jr.dialog.ConfirmDialogHelper;
import com.xiaomi.jr.scaffold.BaseActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.misc.AppConstants;

@Keep
public class MiFiAppDelegate implements IAppDelegate {
    /**
     * Static join-point part that describes the MifiLog.i(String, String[]) call made in
     * clearAndExit. ajc$preClinit assigns it once, and every call to clearAndExit reuses it when
     * building its runtime join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static final MiFiAppDelegate sInstance;
    /**
     * Stays null until setContext runs. The preference methods, clearAndExit and getApplication
     * all read it.
     */
    private Application mApplication;

    static {
        AppMethodBeat.x(3488);
        // Runs before the instance is created, so ajc$tjp_0 is already set by the time the class
        // has finished initializing.
        ajc$preClinit();
        sInstance = new MiFiAppDelegate();
        AppMethodBeat.B(3488);
    }

    private IDialogDelegate mDialogDelegate = new IDialogDelegate() {
        @Override
        public void showDialog(Context context, String title, String message, String positiveText,
                boolean cancelable, boolean canceledOnTouchOutside, String negativeText, String tag,
                DialogInterface.OnClickListener positiveListener,
                DialogInterface.OnClickListener negativeListener, String extra) {
            AppMethodBeat.x(3309);
            // Forwards to the icon overload with a null title icon, so both text overloads share
            // the foreground-deferral logic below.
            showDialog(context, title, null, message, positiveText, cancelable,
                    canceledOnTouchOutside, negativeText, tag, positiveListener, negativeListener,
                    extra);
            AppMethodBeat.B(3309);
        }

        @Override
        public void showDialog(final Context context, final String title,
                final Drawable titleIconDrawable, final String message,
                final String positiveText, final boolean cancelable,
                final boolean canceledOnTouchOutside, final String negativeText, final String tag,
                final DialogInterface.OnClickListener positiveListener,
                final DialogInterface.OnClickListener negativeListener, final String extra) {
            AppMethodBeat.x(3325);
            // Only a BaseActivity can defer the dialog. Any other context, including null, takes
            // the branch that shows the dialog immediately.
            if (context instanceof BaseActivity) {
                // wait until the activity is in the foreground
                ((BaseActivity) context).postForeground(new Runnable() {
                    @Override
                    public void run() {
                        AppMethodBeat.x(3351);
                        ConfirmDialogHelper.showDialogWithIcon(
                                context,
                                title,
                                titleIconDrawable,
                                message,
                                positiveText,
                                cancelable,
                                canceledOnTouchOutside,
                                negativeText,
                                tag,
                                positiveListener,
                                negativeListener,
                                extra);
                        AppMethodBeat.B(3351);
                    }
                });
            } else {
                ConfirmDialogHelper.showDialogWithIcon(context, title, titleIconDrawable, message, positiveText,
                        cancelable, canceledOnTouchOutside, negativeText, tag, positiveListener,
                        negativeListener,
                        extra);
            }
            AppMethodBeat.B(3325);
        }

        @Override
        public void showDialog(final Context context, final DialogFragment dialog,
                final String tag) {
            AppMethodBeat.x(3337);
            // Follows the same deferral rule as above, except that the prebuilt DialogFragment is
            // handed to DialogManager instead of being built from text.
            if (context instanceof BaseActivity) {
                // wait until the activity is in the foreground
                ((BaseActivity) context).postForeground(new Runnable() {
                    @Override
                    public void run() {
                        AppMethodBeat.x(3343);
                        DialogManager.showDialog(dialog, context, tag);
                        AppMethodBeat.B(3343);
                    }
                });
            } else {
                DialogManager.showDialog(dialog, context, tag);
            }
            AppMethodBeat.B(3337);
        }
    };

    /**
     * Every method reads or writes the one "user_profile" preferences store through mApplication.
     * A value saved with setPreference is therefore read back by the matching getter under the
     * same key.
     */
    private IUserPreference mUserPreference = new IUserPreference() {
        @Override
        public boolean getPreferenceAsBoolean(String key, boolean defaultValue) {
            AppMethodBeat.x(3388);
            boolean value = SharedPrefsUtils.getBooleanWithDefault(mApplication,
                    "user_profile", key, defaultValue);
            AppMethodBeat.B(3388);
            return value;
        }

        @Override
        public String getPreferenceAsString(String key) {
            AppMethodBeat.x(3397);
            String value = SharedPrefsUtils.getString(mApplication,
                    "user_profile", key);
            AppMethodBeat.B(3397);
            return value;
        }

        @Override
        public void removePreference(String key) {
            AppMethodBeat.x(3412);
            SharedPrefsUtils.removeKey(mApplication,
                    "user_profile", key);
            AppMethodBeat.B(3412);
        }

        @Override
        public void setPreference(String key, boolean value) {
            AppMethodBeat.x(3392);
            SharedPrefsUtils.putBoolean(mApplication,
                    "user_profile", key, value);
            AppMethodBeat.B(3392);
        }

        @Override
        public void setPreference(String key, String value) {
            AppMethodBeat.x(3406);
            SharedPrefsUtils.putString(mApplication,
                    "user_profile", key, value);
            AppMethodBeat.B(3406);
        }
    };

    /**
     * Stores the Application on the shared instance. Call it before using the preferences,
     * clearAndExit or getApplication, since until then they see a null mApplication.
     */
    public static void setContext(Application application) {
        AppMethodBeat.x(3450);
        get().mApplication = application;
        AppMethodBeat.B(3450);
    }

    /**
     * Returns the instance built in the static initializer, so every caller gets the same object
     * and the same mApplication.
     */
    public static MiFiAppDelegate get() {
        return sInstance;
    }

    public MiFiAppDelegate() {
        AppMethodBeat.x(3448);
        AppMethodBeat.B(3448);
    }

    private static void ajc$preClinit() {
        AppMethodBeat.x(3496);
        Factory factory = new Factory("MiFiAppDelegate.java", MiFiAppDelegate.class);
        // Records a method-call join point for MifiLog.i, which takes message and options and
        // returns void. clearAndExit builds its runtime JoinPoint from this static part.
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "i", "com.xiaomi.jr.common.utils.MifiLog",
                        "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 139);
        AppMethodBeat.B(3496);
    }

    /**
     * Reached from DelegateAroundClosure0.run with the values packed in clearAndExit. It performs
     * the actual info-level log of message with options.
     */
    static final void i_aroundBody0(MiFiAppDelegate delegate, String message, String[] options,
            JoinPoint joinPoint) {
        AppMethodBeat.x(3492);
        MifiLog.i(message, options);
        AppMethodBeat.B(3492);
    }

    @Override
    public IUserPreference getUserPreference() {
        return mUserPreference;
    }

    @Override
    public void gotoStartPage(Activity activity) {
        AppMethodBeat.x(3481);
        // Opens the start page URL as a deeplink from the given activity, passing null as the
        // second argument.
        DeeplinkUtils.openDeeplink(activity, null, AppConstants.START_PAGE_URL);
        AppMethodBeat.B(3481);
    }

    @Override
    public IDialogDelegate getDialogDelegate() {
        return mDialogDelegate;
    }

    /**
     * exit, restart and clearAndRestart only forward to the MiFiAppController singleton.
     */
    @Override
    public void exit() {
        AppMethodBeat.x(3453);
        MiFiAppController.get().exit();
        AppMethodBeat.B(3453);
    }

    @Override
    public void restart() {
        AppMethodBeat.x(3458);
        MiFiAppController.get().restart();
        AppMethodBeat.B(3458);
    }

    @Override
    public void clearAndExit() {
        try {
            AppMethodBeat.x(3477);
            // mApplication is dereferenced here, so calling this before setContext throws a
            // NullPointerException. That exception is then rethrown by the catch below.
            ActivityManager activityManager =
                    (ActivityManager) mApplication.getSystemService(Context.ACTIVITY_SERVICE);
            // If the service is unavailable, nothing is cleared and nothing is logged.
            if (activityManager != null) {
                // The result reports whether the clear request was accepted. A refusal, for
                // example, yields the message "Clear application user data. result=false".
                boolean b = activityManager.clearApplicationUserData();
                String message = "Clear application user data. result=" + b;
                String[] options = new String[0];
                // The runtime join point takes this as the caller and a null target, because
                // MifiLog.i is static, with message and options as its arguments. The closure's
                // state order [this, message, options, joinPoint] must match the indices that
                // DelegateAroundClosure0.run reads.
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, message, options);
                // the log call is routed through the logging aspect
                MifiLogAspect.aspectOf().aroundCallAutoTaggedMifiLog(
                        new DelegateAroundClosure0(new Object[]{this, message, options, joinPoint})
                                .linkClosureAndJoinPoint(4096));
            }
            AppMethodBeat.B(3477);
        } catch (Throwable undeclared$) {
            // Any Throwable, checked or not, is rethrown unchanged through rethrow$, so this
            // method does not have to declare it.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void clearAndRestart() {
        AppMethodBeat.x(3459);
        MiFiAppController.get().clearAndRestart();
        AppMethodBeat.B(3459);
    }

    @Override
    public Application getApplication() {
        return mApplication;
    }

    /**
     * Throws thrown exactly as it is. The cast to the type variable T is unchecked under erasure,
     * so it never raises a ClassCastException, and checked exceptions pass without a throws
     * clause. The RuntimeException return type exists only so callers can write throw
     * rethrow$(...); the method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
