package app.verification;

import android.app.Activity;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.app.ActivityChecker;
import com.xiaomi.jr.common.utils.ThreadUtils;
import com.xiaomi.jr.genericverification.GenericVerificationAdapter;
import com.xiaomi.jr.verification.R$string;
import com.xiaomi.jr.verification.VerificationCallback;

import faceverify.FaceVerifyResult;

import verify.liveness.LivenessManager;
import verify.liveness.LoadingDialogHelper;

public class VerificationLauncher {
    /**
     * Each return path must call AppMethodBeat.B with the same id as the x call on entry.
     */
    private static void verifyInternal(Activity activity, String identifyType,
                                       String livenessEntranceSource,
                                       String bizNo,
                                       String ulicketSwitch,
                                       boolean autoUpload,
                                       VerificationCallback verificationCallback,
                                       String context) {
        AppMethodBeat.x(88250);
        LoadingDialogHelper.c(activity, activity.getString(R$string.liveness_loading));

        GenericVerificationAdapter adapter = (GenericVerificationAdapter) LivenessManager.i();
        // LivenessManager.D is reached only if the adapter accepts the request and the activity
        // passes ActivityChecker.a.
        if (adapter.a(activity, identifyType, livenessEntranceSource, bizNo, ulicketSwitch, autoUpload, verificationCallback)
                && ActivityChecker.a(activity)) {
            // This is the only path that leaves without calling LoadingDialogHelper.a(): both
            // checks passed and D returned true.
            if (!LivenessManager.D(activity, livenessEntranceSource, null, false, context, verificationCallback)) {
                LoadingDialogHelper.a();
            }
            AppMethodBeat.B(88250);
            return;
        }

        LoadingDialogHelper.a();
        AppMethodBeat.B(88250);
    }

    /**
     * Arguments are passed by position, not by name: appId goes in as identifyType, identifyType
     * as livenessEntranceSource, feature as bizNo and activation as ulicketSwitch.
     */
    private static void scheduleVerification(Activity activity, String appId, String identifyType, String feature, String activation, String context, VerificationCallback<FaceVerifyResult> verificationCallback, boolean autoUpload) {
        AppMethodBeat.x(88231);
        LivenessManager.C(true);
        ThreadUtils.c(() -> verifyInternal(activity, appId, identifyType, feature, activation, autoUpload, verificationCallback, context));
        AppMethodBeat.B(88231);
    }

    public static void startVerification(Activity activity, String appId, String identifyType, String feature, String activation, String context, VerificationCallback<FaceVerifyResult> verificationCallback) {
        AppMethodBeat.x(88211);
        // startVerification and startSilentVerification differ only in autoUpload: true here,
        // false in the silent variant.
        scheduleVerification(activity, appId, identifyType, feature, activation, context, verificationCallback, true);
        AppMethodBeat.B(88211);
    }

    public static void startSilentVerification(Activity activity, String appId, String identifyType, String feature, String activation, String context, VerificationCallback<FaceVerifyResult> verificationCallback) {
        AppMethodBeat.x(88220);
        scheduleVerification(activity, appId, identifyType, feature, activation, context, verificationCallback, false);
        AppMethodBeat.B(88220);
    }
}
