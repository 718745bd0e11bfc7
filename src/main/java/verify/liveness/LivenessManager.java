/*
 * Coordinates a liveness verification run across registered detector providers, keeping all of its
 * state in static fields. Providers are registered by integer detector id. startVerification,
 * meant for a worker thread, rejects two screen modes and checks that the current adapter is
 * authorized. It then asks the adapter for the next detector config and goes through optional
 * privacy consent and runtime permissions before startDetector configures the provider and
 * startProvider launches it. Failures become an error response built by notifyError and passed by
 * dispatchResult to the callback saved by the latest startVerification call. setUseAltAdapter must
 * run before startVerification, because it is what fills currentAdapter.
 */
package verify.liveness;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.widget.Toast;

import androidx.annotation.WorkerThread;

import app.notify.StatTracker;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;
import com.xiaomi.jr.common.utils.SharedPrefsUtils;
import com.xiaomi.jr.common.utils.ThreadUtils;
import com.xiaomi.jr.common.utils.Utils;
import com.xiaomi.jr.permission.PermissionManager;
import com.xiaomi.jr.permission.Request;
import com.xiaomi.jr.verification.IVerificationAdapter;
import com.xiaomi.jr.verification.IVerificationProvider;
import com.xiaomi.jr.verification.R;
import com.xiaomi.jr.verification.VerificationCallback;

import faceverify.FaceVerifyResult;

import secondaryverify.SecondaryVerifyResult;

import guide.InnerScreenTipListener;
import guide.OuterScreenTipListener;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import privacy.OtherPrivacyDialog;

public class LivenessManager {

    public static boolean enabled;

    /**
     * Adapter used when useAltAdapter is false; requestVerification reads it directly rather than
     * through currentAdapter.
     */
    private static IVerificationAdapter defaultAdapter;
    /**
     * Adapter used when useAltAdapter is true; that mode also makes notifyError build a
     * FaceVerifyResult instead of a SecondaryVerifyResult.
     */
    private static IVerificationAdapter altAdapter;
    /**
     * Copied from altAdapter or defaultAdapter only inside setUseAltAdapter, so it stays null
     * until that is called and does not follow later setAltAdapter or setDefaultAdapter calls.
     */
    private static IVerificationAdapter currentAdapter;

    /**
     * Set by startDetector before the provider is configured; getCurrentProvider and
     * trackCurrentDetectorEvent both key off it.
     */
    private static int currentDetectorId;
    /**
     * Substituted in startVerification when the adapter's config names a detector id that has no
     * registered provider.
     */
    private static int fallbackDetectorId;

    /**
     * Saved by each startVerification call and attached to every stat event sent by
     * trackDetectorEvent.
     */
    private static String partnerId;
    /**
     * Receiver of every result and error; each startVerification overwrites it, so only the most
     * recent run's callback receives results.
     */
    private static VerificationCallback callback;

    private static boolean useAltAdapter;

    /**
     * Comma-joined provider ids, built once by getRegisteredProviderIds and never cleared by
     * registerProvider.
     */
    private static String providerIdsCache;

    /**
     * Static join point parts for the MifiLog w, i and e calls, filled by initLogPoints from the
     * static initializer before any method can use them.
     */
    private static JoinPoint.StaticPart warnLogPoint;
    private static JoinPoint.StaticPart infoLogPoint;
    private static JoinPoint.StaticPart errorLogPoint;

    /**
     * Maps detector id to provider; SparseArray keeps its keys in ascending order, which fixes the
     * order used by getRegisteredProviderIds.
     */
    private static SparseArray<IVerificationProvider> providers = new SparseArray<>();

    /**
     * A second registration under the same id replaces the first provider, and ids added after
     * getRegisteredProviderIds has run are missing from its cached string.
     */
    public static void registerProvider(int detector, IVerificationProvider provider) {
        AppMethodBeat.enter(8277);
        providers.put(detector, provider);
        AppMethodBeat.exit(8277);
    }

    /**
     * Returns false when the run is refused at once, and true once the detector has been started
     * or handed to the privacy dialog; the final outcome then arrives through the callback. Both
     * rejections after the screen checks also report an error code through notifyError.
     */
    @WorkerThread
    public static boolean startVerification(final Activity activity, String partnerId, Object args, final boolean enableBackup,
                                            final String verificationScene, VerificationCallback<? extends VerificationResponse> callback) {
        try {
            AppMethodBeat.enter(8340);
            // The screen-mode rejections only show a toast and return before the callback is
            // stored, so no result is dispatched for them.
            if (InnerScreenTipListener.isInnerScreenEnabled(activity)) {
                Utils.showToast(activity, R.string.use_front_camera, Toast.LENGTH_LONG);
                AppMethodBeat.exit(8340);
                return false;
            }
            if (OuterScreenTipListener.isOuterScreenEnabled(activity)) {
                Utils.showToast(activity, R.string.user_guide_normal_tip, Toast.LENGTH_LONG);
                AppMethodBeat.exit(8340);
                return false;
            }

            // Stored before any notifyError call below, so errors from this run reach this run's
            // callback.
            LivenessManager.callback = callback;
            LivenessManager.partnerId = partnerId;

            final Context appContext = activity.getApplicationContext();

            // An authorization failure is logged as a warning and reported as code 1006.
            if (!getCurrentAdapter().isAuthorized()) {
                String[] options = new String[0];
                // Builds the join point and the state array that LogWarningClosure unpacks:
                // message, empty options and join point, in that order.
                JoinPoint joinPoint = Factory.makeJP(warnLogPoint, null, null,
                        "Face verification component has not been authorized.", options);
                MifiLogAspect aspect = MifiLogAspect.aspectOf();
                Object[] state = {"Face verification component has not been authorized.", options, joinPoint};
                // The aspect receives the linked closure; when the closure runs, it calls
                // logWarning, which writes through MifiLog.w.
                aspect.aroundCallAutoTaggedMifiLog(new LogWarningClosure(state).linkClosureAndJoinPoint(0));
                notifyError(activity, 1006, appContext.getString(R.string.non_authorized));
                AppMethodBeat.exit(8340);
                return false;
            }

            // The loading dialog covers the config fetch and is dismissed on both exit paths
            // below, before startDetector shows its own.
            LoadingDialogHelper.show(appContext, appContext.getString(R.string.liveness_loading));

            // A null config is treated the same as detector id 0.
            final DetectorConfig detectorConfig = getCurrentAdapter().getNextProviderConfig(enableBackup, callback);

            int detectorId = detectorConfig != null ? detectorConfig.detectorId : 0;
            // Example: a null config gives id 0, so the run ends with code 1007, the dialog is
            // dismissed and the method returns false.
            if (detectorId == 0) {
                notifyError(activity, 1007, appContext.getString(R.string.config_error));
                LoadingDialogHelper.dismiss();
                AppMethodBeat.exit(8340);
                return false;
            }
            // Reaching this line means detectorId is nonzero, which also means detectorConfig is
            // non-null.
            String message = "get provider id " + detectorConfig.detectorId;
            String[] options = new String[0];
            JoinPoint joinPoint = Factory.makeJP(infoLogPoint, null, null, message, options);
            MifiLogAspect aspect = MifiLogAspect.aspectOf();
            Object[] state = {message, options, joinPoint};
            aspect.aroundCallAutoTaggedMifiLog(new LogInfoClosure(state).linkClosureAndJoinPoint(0));

            // An id with no registered provider is recorded as a stat event with no extra params
            // and swapped for fallbackDetectorId.
            if (providers.indexOfKey(detectorId) < 0) {
                trackDetectorEvent(appContext, detectorId, R.string.stat_liveness_invalid_detector_type, null);
                detectorId = fallbackDetectorId;
            }

            // Copied into a final local so the lambda in the privacy branch can capture it.
            final int id = detectorId;
            LoadingDialogHelper.dismiss();
            // Only detector ids 9, 2 and 3 go through the privacy consent check, and a
            // privacyState of 1 in the config skips it.
            if ((9 == id) || (2 == id) || (3 == id)) {
                if (detectorConfig.privacyState != 1) {
                    // Each of the three ids reads its own boolean from the user_profile
                    // preferences; for example, id 2 reads face_verify_privacy_v3.
                    boolean privacyAgreed = SharedPrefsUtils.getBoolean(appContext, "user_profile",
                            3 == id ? "face_verify_privacy_baidu" : (9 == id ? "face_verify_privacy_tencent" : (2 == id ? "face_verify_privacy_v3" : "")));
                    if (privacyAgreed) {
                        startDetector(id, detectorConfig, appContext, activity, args, enableBackup, verificationScene);
                    } else {
                        // Maps the detector id to a dialog type: 2 gives 3, 9 gives 2, and the
                        // remaining id 3 gives 4.
                        final int privacyType = 2 == id ? 3 : 9 == id ? 2 : 4;
                        // The dialog is built on the UI thread because this method runs on a
                        // worker thread; startVerification returns true without waiting for the
                        // user's choice.
                        activity.runOnUiThread(() -> showPrivacyDialog(activity, privacyType, appContext, id, detectorConfig, args, enableBackup, verificationScene));
                    }
                } else {
                    startDetector(id, detectorConfig, appContext, activity, args, enableBackup, verificationScene);
                }
            } else {
                startDetector(id, detectorConfig, appContext, activity, args, enableBackup, verificationScene);
            }
            AppMethodBeat.exit(8340);
            return true;
        } catch (Throwable thrown) {
            // rethrow throws the original throwable itself, and the throw keyword only lets the
            // catch block end without a return value.
            throw rethrow(thrown);
        }
    }



    /**
     * Configures the registered provider with the config's options, then runs it either directly
     * or after a runtime permission request. A config failure yields code 1008 and a permission
     * denial yields 1001, and in both cases the provider is never started.
     */
    private static void startDetector(final int detectorId, final DetectorConfig detectorConfig,
                                      final Context appContext, final Activity activity, final Object args, final boolean enableBackup,
                                      String verificationScene) {
        try {
            AppMethodBeat.enter(8365);
            // Set first, so getCurrentProvider and trackCurrentDetectorEvent refer to this
            // detector even if configuring it fails.
            setCurrentDetectorId(detectorId);

            LoadingDialogHelper.show(appContext, appContext.getString(R.string.liveness_loading));

            IVerificationProvider provider = providers.get(detectorId);
            // config returns false when it rejects the options, and those options are then
            // included in the error log message.
            boolean hasConfigSet = provider.config(detectorConfig.options);
            if (!hasConfigSet) {
                String message = "Failed to config detector. options=" + detectorConfig.options;
                String[] options = new String[0];
                JoinPoint joinPoint = Factory.makeJP(errorLogPoint, null, null, message, options);
                MifiLogAspect aspect = MifiLogAspect.aspectOf();
                Object[] state = {message, options, joinPoint};
                // Logged through LogErrorClosure into logError, built the same way as the warning
                // path in startVerification.
                aspect.aroundCallAutoTaggedMifiLog(new LogErrorClosure(state).linkClosureAndJoinPoint(0));
                notifyError(activity, 1008, appContext.getString(R.string.sdk_config_error));
                LoadingDialogHelper.dismiss();
                AppMethodBeat.exit(8365);
                return;
            }

            // Wraps the launch so the same task runs either straight away or after permission is
            // granted.
            final Runnable task = () -> {
                startProvider(provider, activity, args, enableBackup);
            };

            // A null or empty permission array skips the permission request entirely.
            String[] permissions = provider.getRequiredPermissions();
            if ((permissions != null) && (permissions.length > 0)) {
                // The loading dialog is closed while the request is pending and shown again only
                // on a grant, so a denial leaves it closed.
                LoadingDialogHelper.dismiss();
                // The FaceVerify tag and verificationScene are passed to PermissionManager along
                // with the requested permissions.
                PermissionManager.performRequest(appContext, permissions, "FaceVerify", verificationScene, new Request.Callback() {
                    @Override
                    public void onDenied(String[] permissions) {
                        AppMethodBeat.enter(8227);
                        String msg = appContext.getString(R.string.permission_denied);
                        // Reported with code 1001 through appContext; the provider never starts on
                        // this path.
                        notifyError(appContext, 1001, msg);
                        AppMethodBeat.exit(8227);
                    }

                    @Override
                    public void onGranted() {
                        AppMethodBeat.enter(8221);
                        // Re-shows the loading dialog that was dismissed before the request, then
                        // hands the launch task to ThreadUtils.
                        LoadingDialogHelper.show(appContext, appContext.getString(R.string.liveness_loading));
                        ThreadUtils.execute(task);
                        AppMethodBeat.exit(8221);
                    }
                });
            } else {
                // When no permissions are needed, the loading dialog shown above stays up while
                // the task is handed to ThreadUtils.
                ThreadUtils.execute(task);
            }
            AppMethodBeat.exit(8365);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }



    /**
     * Called only from the task built in startDetector, after the provider's config has succeeded.
     */
    private static void startProvider(IVerificationProvider provider, Activity activity, Object args, boolean enableBackup) {
        AppMethodBeat.enter(8399);
        provider.start(activity, args, enableBackup);
        AppMethodBeat.exit(8399);
    }

    /**
     * Handles the first listener of the privacy dialog: it shows the loading dialog on the
     * activity, starts the detector, then reports the click to the auto-track helper.
     */
    @SensorsDataInstrumented
    private static void onPrivacyAgreed(final Activity activity, final Context appContext, final int id, final DetectorConfig detectorConfig, final Object args, final boolean enableBackup, final String verificationScene, DialogInterface dialog, int which) {
        AppMethodBeat.enter(8425);
        LoadingDialogHelper.show(activity, appContext.getString(R.string.liveness_loading));
        startDetector(id, detectorConfig, appContext, activity, args, enableBackup, verificationScene);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        AppMethodBeat.exit(8425);
    }

    /**
     * Handles the second listener of the privacy dialog: it reports code 1002 through the stored
     * callback and records the click for auto-tracking.
     */
    @SensorsDataInstrumented
    private static void onPrivacyDenied(final Context appContext, DialogInterface dialog, int which) {
        AppMethodBeat.enter(8415);
        notifyError(appContext, 1002, appContext.getString(R.string.user_privacy));
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        AppMethodBeat.exit(8415);
    }

    /**
     * Runs on the UI thread through runOnUiThread; privacyType picks the dialog variant, and the
     * two listeners lead to onPrivacyAgreed and onPrivacyDenied.
     */
    private static void showPrivacyDialog(final Activity activity, final int privacyType, final Context appContext, final int id, final DetectorConfig detectorConfig, final Object args, final boolean enableBackup, final String verificationScene) {
        AppMethodBeat.enter(8407);
        OtherPrivacyDialog.show(activity, privacyType,
                (dialog, which) -> onPrivacyAgreed(activity, appContext, id, detectorConfig, args, enableBackup, verificationScene, dialog, which),
                (dialog, which) -> onPrivacyDenied(appContext, dialog, which)
        );
        AppMethodBeat.exit(8407);
    }

    /**
     * Sends a $AppClick stat event whose screen_area is the text of the given string resource,
     * tagged with the stored partnerId and the detector id as a string; extra is passed through
     * unchanged and may be null, as on the unknown-detector path.
     */
    private static void trackDetectorEvent(Context appContext, int id, int actionStringID, Map<String, String> extra) {
        AppMethodBeat.enter(8382);
        String screenArea = appContext.getString(actionStringID);
        Map<String, String> paramsType = new HashMap<>();
        paramsType.put("screen_area", screenArea);
        // This is the value from the latest startVerification, or null before the first call.
        paramsType.put("partnerId", partnerId);
        paramsType.put("detectorId", String.valueOf(id));
        StatTracker.trackEvent("$AppClick", paramsType, extra);
        AppMethodBeat.exit(8382);
    }

    /**
     * Uses the id last set by startDetector or setCurrentDetectorId, which is 0 before either has
     * run.
     */
    public static void trackCurrentDetectorEvent(Context appContext, int actionStringID, Map<String, String> extra) {
        AppMethodBeat.enter(8377);
        trackDetectorEvent(appContext, getCurrentDetectorId(), actionStringID, extra);
        AppMethodBeat.exit(8377);
    }

    /**
     * Picks the adapter from the useAltAdapter flag on each call and reads altAdapter or
     * defaultAdapter directly, so it sees adapters set after setUseAltAdapter, which
     * currentAdapter does not.
     */
    public static VerificationResponse requestVerification(boolean enableBackup, Object data, Object... extras) {
        AppMethodBeat.enter(8372);
        VerificationResponse response = useAltAdapter ? altAdapter.requestVerification(enableBackup, data, extras) : defaultAdapter.requestVerification(enableBackup, data, extras);
        AppMethodBeat.exit(8372);
        return response;
    }

    /**
     * Returns null when no provider is registered under currentDetectorId.
     */
    public static IVerificationProvider getCurrentProvider() {
        AppMethodBeat.enter(8285);
        IVerificationProvider provider = providers.get(currentDetectorId);
        AppMethodBeat.exit(8285);
        return provider;
    }


    /**
     * Returns detector id 9, one of the three ids that go through the privacy check, as a string.
     */
    public static String getTencentDetectorIdString() {
        AppMethodBeat.enter(8291);
        String id = String.valueOf(9);
        AppMethodBeat.exit(8291);
        return id;
    }

    /**
     * Builds the string once and caches it, so later registrations are not reflected. Keys come in
     * ascending order; for example, providers under 9, 2 and 3 give "2,3,9".
     */
    public static String getRegisteredProviderIds() {
        AppMethodBeat.enter(8303);
        if (providerIdsCache == null) {
            StringBuilder detectorIdBuilder = new StringBuilder();
            for (int i = 0; i < providers.size(); i++) {
                detectorIdBuilder.append(providers.keyAt(i));
                detectorIdBuilder.append(",");
            }
            // Drops the trailing comma; with no providers the builder is empty and nothing is
            // removed.
            if (detectorIdBuilder.length() >= 1) {
                detectorIdBuilder.deleteCharAt(detectorIdBuilder.length() - 1);
            }
            providerIdsCache = detectorIdBuilder.toString();
        }
        String ids = providerIdsCache;
        AppMethodBeat.exit(8303);
        return ids;
    }

    /**
     * Wraps an error code and message in the response type that matches the adapter mode, with msg
     * as both desc and the separate message argument. The codes used in this class are 1001, 1002,
     * 1006, 1007 and 1008.
     */
    public static void notifyError(Context appContext, int errorCode, String msg) {
        AppMethodBeat.enter(8396);
        if (isUseAltAdapter()) {
            VerificationResponse response = new FaceVerifyResult();
            response.code = errorCode;
            response.desc = msg;
            dispatchResult(appContext, response, msg);
        } else {
            VerificationResponse response = new SecondaryVerifyResult();
            response.code = errorCode;
            response.desc = msg;
            dispatchResult(appContext, response, msg);
        }
        AppMethodBeat.exit(8396);
    }

    public static void dispatchResult(Context appContext, VerificationResponse result, String msg) {
        AppMethodBeat.enter(8385);
        // With no callback stored yet, the result is dropped without notice.
        if (callback != null) {
            callback.onResult(appContext, result, msg);
        }
        AppMethodBeat.exit(8385);
    }

    /**
     * currentAdapter picks this up only on the next setUseAltAdapter call, while
     * requestVerification sees it immediately.
     */
    public static void setAltAdapter(IVerificationAdapter altAdapter) {
        LivenessManager.altAdapter = altAdapter;
    }

    /**
     * Same rule as setAltAdapter: currentAdapter picks this up only when setUseAltAdapter runs.
     */
    public static void setDefaultAdapter(IVerificationAdapter defaultAdapter) {
        LivenessManager.defaultAdapter = defaultAdapter;
    }

    public static IVerificationAdapter getCurrentAdapter() {
        return currentAdapter;
    }

    /**
     * Sets the mode flag and derives currentAdapter from it; this is the only place currentAdapter
     * is assigned.
     */
    public static void setUseAltAdapter(boolean useAltAdapter) {
        LivenessManager.useAltAdapter = useAltAdapter;
        currentAdapter = useAltAdapter ? altAdapter : defaultAdapter;
    }

    public static int getCurrentDetectorId() {
        return currentDetectorId;
    }

    public static boolean isUseAltAdapter() {
        return useAltAdapter;
    }

    /**
     * Also called by startDetector at the start of each detector launch.
     */
    public static void setCurrentDetectorId(int currentDetectorId) {
        LivenessManager.currentDetectorId = currentDetectorId;
    }

    /**
     * Read only when the adapter's config names an unregistered detector id.
     */
    public static void setFallbackDetectorId(int fallbackDetectorId) {
        LivenessManager.fallbackDetectorId = fallbackDetectorId;
    }

    /**
     * Called by LogWarningClosure.run with the values unpacked from its state array, and forwards
     * the message and arguments to MifiLog.w.
     */
    static final void logWarning(String message, String[] arguments, JoinPoint joinPoint) {
        AppMethodBeat.enter(8434);
        MifiLog.w(message, arguments);
        AppMethodBeat.exit(8434);
    }

    /**
     * Info counterpart of logWarning, reached through LogInfoClosure from startVerification.
     */
    static final void logInfo(String message, String[] arguments, JoinPoint joinPoint) {
        AppMethodBeat.enter(8445);
        MifiLog.i(message, arguments);
        AppMethodBeat.exit(8445);
    }

    /**
     * Error counterpart of logWarning, reached through LogErrorClosure from startDetector.
     */
    static final void logError(String message, String[] arguments, JoinPoint joinPoint) {
        AppMethodBeat.enter(8439);
        MifiLog.e(message, arguments);
        AppMethodBeat.exit(8439);
    }

    static {
        // Runs once at class load, so the three log points exist before any static method builds a
        // join point from them.
        AppMethodBeat.enter(8429);
        initLogPoints();
        AppMethodBeat.exit(8429);
    }

    private static void initLogPoints() {
        AppMethodBeat.enter(8454);
        // The Factory ties each static part to this source file and class, and each makeSJP call
        // describes a static MifiLog call that takes a String and a String array and returns void.
        Factory factory = new Factory("LivenessManager.java", LivenessManager.class);
        warnLogPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "w", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 130);
        infoLogPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "i", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 145);
        errorLogPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "e", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 219);
        AppMethodBeat.exit(8454);
    }

    // Rethrows any throwable without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is converted at run time and the
        // original throwable propagates as it is.
        throw (T) thrown;
    }
}
