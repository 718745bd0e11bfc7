/*
 * Starts a liveness face check with server-issued parameters. Both public entry points go through
 * scheduleVerification, which switches LivenessManager to its alternate adapter and queues
 * verifyInternal with ThreadUtils.execute. The two entry points differ only in autoUpload: true
 * for startVerification and false for startSilentVerification. verifyInternal shows a loading
 * dialog, asks the current adapter to authorize, then starts the check, and dismisses the dialog
 * on every failing path.
 */
package app.verification;

import android.app.Activity;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.app.ActivityChecker;
import com.xiaomi.jr.common.utils.ThreadUtils;
import com.xiaomi.jr.genericverification.GenericVerificationAdapter;
import com.xiaomi.jr.verification.R;
import com.xiaomi.jr.verification.VerificationCallback;

import faceverify.FaceVerifyResult;

import verify.liveness.LivenessManager;
import verify.liveness.LoadingDialogHelper;

public class VerificationLauncher {
    /**
     * The String named context is passed through to LivenessManager.startVerification unchanged;
     * it is not an Android Context.
     */
    private static void verifyInternal(Activity activity, String pass,
                                       String partnerId,
                                       String data,
                                       String sign,
                                       boolean autoUpload,
                                       VerificationCallback verificationCallback,
                                       String context) {
        AppMethodBeat.x(88250);
        // The loading dialog is shown first, so it is already up while the authorize call runs.
        LoadingDialogHelper.show(activity, activity.getString(R.string.liveness_loading));

        // The current adapter must be a GenericVerificationAdapter, because it is cast without a
        // check.
        GenericVerificationAdapter adapter = (GenericVerificationAdapter) LivenessManager.getCurrentAdapter();
        // LivenessManager.startVerification is reached only if the adapter accepts the request and
        // the activity is available.
        if (adapter.authorize(activity, pass, partnerId, data, sign, autoUpload, verificationCallback)
                && ActivityChecker.isActivityAvailable(activity)) {
            // This is the only path that leaves without calling LoadingDialogHelper.dismiss(): both
            // checks passed and startVerification returned true.
            if (!LivenessManager.startVerification(activity, partnerId, null, false, context, verificationCallback)) {
                LoadingDialogHelper.dismiss();
            }
            AppMethodBeat.B(88250);
            return;
        }

        LoadingDialogHelper.dismiss();
        AppMethodBeat.B(88250);
    }

    /**
     * pass, partnerId, data and sign are the face check's parameters that the server handed out;
     * the adapter asks for its permission with them.
     */
    private static void scheduleVerification(Activity activity, String pass, String partnerId, String data, String sign, String context, VerificationCallback<FaceVerifyResult> verificationCallback, boolean autoUpload) {
        AppMethodBeat.x(88231);
        // The adapter switch is made on the calling thread before verifyInternal is queued.
        LivenessManager.setUseAltAdapter(true);
        ThreadUtils.execute(() -> verifyInternal(activity, pass, partnerId, data, sign, autoUpload, verificationCallback, context));
        AppMethodBeat.B(88231);
    }

    public static void startVerification(Activity activity, String pass, String partnerId, String data, String sign, String context, VerificationCallback<FaceVerifyResult> verificationCallback) {
        AppMethodBeat.x(88211);
        scheduleVerification(activity, pass, partnerId, data, sign, context, verificationCallback, true);
        AppMethodBeat.B(88211);
    }

    /**
     * Same as startVerification except that autoUpload is false.
     */
    public static void startSilentVerification(Activity activity, String pass, String partnerId, String data, String sign, String context, VerificationCallback<FaceVerifyResult> verificationCallback) {
        AppMethodBeat.x(88220);
        scheduleVerification(activity, pass, partnerId, data, sign, context, verificationCallback, false);
        AppMethodBeat.B(88220);
    }
}
