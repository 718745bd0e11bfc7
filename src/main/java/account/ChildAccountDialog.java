/*
 * Decides whether to show a confirm dialog telling the user that the logged-in account is a child
 * account, and wires up the dialog's two buttons. showChildAccountDialogIfNeeded first asks
 * DialogManager whether a dialog tagged "child_account_hint" is already up. It then asks the
 * provider from AccountProviderManager whether the user is logged in and is a child account. Each
 * branch logs a debug line through MifiLogAspect's around advice, using a join point built once in
 * the static initializer and a closure that calls back into logDialogShowing or logDialogPopup.
 * The positive button exits the app, and the negative button opens the child account page.
 */
package account;

import android.content.Context;
import android.content.DialogInterface;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.jr.account.IAccountProvider;
import com.xiaomi.jr.common.CustomizedSnippets;
import com.xiaomi.jr.common.utils.AppInstallChecker;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;
import com.xiaomi.jr.common.utils.ThreadUtils;
import com.xiaomi.jr.dialog.ConfirmDialogHelper;
import com.xiaomi.jr.dialog.DialogManager;
import com.xiaomi.jr.scaffold.R;
import com.xiaomi.jr.scaffold.app.MiFiAppController;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * indicate a popup reminding user to exit to <code>non-child account</code>.
 */
public class ChildAccountDialog {
    /**
     * Static parts for the two MifiLog.d call sites; both must be set by the static block before
     * showChildAccountDialogIfNeeded logs anything.
     */
    private static JoinPoint.StaticPart dialogShowingLogStaticPart;
    private static JoinPoint.StaticPart dialogPopupLogStaticPart;

    static {
        AppMethodBeat.enter(3026);
        initJoinPoints();
        AppMethodBeat.exit(3026);
    }

    private static void initJoinPoints() {
        AppMethodBeat.enter(3044);
        Factory factory = new Factory("MiFiChildAccount.java", ChildAccountDialog.class);
        dialogShowingLogStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog",
                        "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 22);
        dialogPopupLogStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog",
                        "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 27);
        AppMethodBeat.exit(3044);
    }

    /**
     * 判断是否需要弹出子账号提示弹框
     * @param appContext 上下文
     * @return 结果 true 弹框正在显示或已弹出，false 无需弹框
     */
    public static boolean showChildAccountDialogIfNeeded(Context appContext) {
        AppMethodBeat.enter(3001);
        // to reduce occurrences of this dialog, avoid popping it up while it is already showing
        if (DialogManager.isShowing("child_account_hint")) {
            String message = "MiFiChildAccount dialog is showing";
            String[] options = new String[0];
            JoinPoint joinPoint = Factory.makeJP(dialogShowingLogStaticPart, null, null, message, options);
            MifiLogAspect aspect = MifiLogAspect.aspectOf();
            Object[] state = {message, options, joinPoint};
            try {
                aspect.aroundCallAutoTaggedMifiLog(new DialogShowingLogClosure(state).linkClosureAndJoinPoint(0));
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
            AppMethodBeat.exit(3001);
            return true;
        }

        IAccountProvider accountManager = AccountProviderManager.getProvider();
        // hasLogin is checked first, so isChildAccount is only asked for a logged-in user, and it
        // receives the application context.
        if(accountManager.hasLogin() && accountManager.isChildAccount(appContext.getApplicationContext())) {
            String message = "Child account dialog pop up.";
            String[] options = new String[0];
            JoinPoint joinPoint = Factory.makeJP(dialogPopupLogStaticPart, null, null, message, options);
            MifiLogAspect aspect = MifiLogAspect.aspectOf();
            Object[] state = {message, options, joinPoint};
            try {
                aspect.aroundCallAutoTaggedMifiLog(new DialogPopupLogClosure(state).linkClosureAndJoinPoint(0));
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
            // The app name fills the placeholder in the dialog content string.
            CharSequence appName = AppInstallChecker.getAppName(appContext);
            // The tag passed last is the same "child_account_hint" key checked with
            // DialogManager.isShowing above, which is what lets a second call see the open dialog.
            ConfirmDialogHelper.showConfirmDialog(appContext,
                    appContext.getString(R.string.mifi_account_is_child_dialog_title),
                    appContext.getString(R.string.mifi_account_is_child_dialog_content, appName),
                    false,
                    appContext.getString(R.string.mifi_account_is_child_dialog_button_ok),
                    appContext.getString(R.string.dialog_negative_text_logout),
                    ChildAccountDialog::exitAppOnClick,
                    (dialog, which) -> showChildAccountPageOnClick(appContext, dialog, which),
                    "child_account_hint");
            AppMethodBeat.exit(3001);
            return true;
        }

        AppMethodBeat.exit(3001);
        return false;
    }

    /**
     * Both log targets ignore the join point and forward the message and the empty options array
     * to MifiLog.d.
     */
    static final void logDialogShowing(String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.enter(3033);
        MifiLog.d(message, options);
        AppMethodBeat.exit(3033);
    }

    static final void logDialogPopup(String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.enter(3034);
        MifiLog.d(message, options);
        AppMethodBeat.exit(3034);
    }

    private static void showChildAccountPage(Context context) {
        AppMethodBeat.enter(3011);
        // Hands the context to the customized snippet registered under id 117; what the page looks
        // like is decided by that snippet.
        CustomizedSnippets.execSnippet(117, context);
        AppMethodBeat.exit(3011);
    }

    @SensorsDataInstrumented
    private static void exitAppOnClick(DialogInterface dialog, int which) {
        AppMethodBeat.enter(3022);
        // The exit is posted to the main thread rather than run inline, and then the click is
        // reported to SensorsData tracking.
        ThreadUtils.postToMain(MiFiAppController.get()::exit);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        AppMethodBeat.exit(3022);
    }

    @SensorsDataInstrumented
    private static void showChildAccountPageOnClick(Context appContext, DialogInterface dialog, int
            which) {
        AppMethodBeat.enter(3018);
        // Converts to the application context before opening the page, then records the click for
        // tracking.
        showChildAccountPage(appContext.getApplicationContext());
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        AppMethodBeat.exit(3018);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
