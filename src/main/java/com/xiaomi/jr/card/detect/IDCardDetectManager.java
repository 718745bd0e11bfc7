/*
 * Launches the ID card detection screen only after two gates: a license from the card quality SDK
 * and the camera permission. startIDCardDetectWithListener checks the cached license; if one
 * exists it goes straight to PermissionAspect, otherwise it defers checkLicenseAndStart through
 * ThreadUtils.execute, which activates the license over the network and then takes the same
 * permission route. Each route wraps startIDCardDetectActivity in a closure (StartDetectClosure or
 * RetryStartDetectClosure) whose run calls a static dispatch method back into this class. The
 * static join point parts and the cached NeedPermission annotation are shared by both routes.
 */
package com.xiaomi.jr.card.detect;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.megvii.idcardquality.IDCardQualityLicenseManager;
import com.megvii.licensemanager.Manager;
import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.DeviceIdUtils;
import com.xiaomi.jr.common.utils.ThreadUtils;
import com.xiaomi.jr.common.utils.Utils;
import com.xiaomi.jr.deeplink.DeeplinkUtils;
import com.xiaomi.jr.idcardverifier.R;
import com.xiaomi.jr.permission.GrantState;
import com.xiaomi.jr.permission.NeedPermission;
import com.xiaomi.jr.permission.PermissionAspect;
import com.xiaomi.jr.ui.activity.TransparentActivity;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * IDCardDetectManager is used for detect id card.
 */
public final class IDCardDetectManager {

    /**
     * A detect complete listener.
     */
    public interface OnDetectCompleteListener {
        /**
         * This method is called after detect activity launch, or when the license could not be activated.
         * The detect activity is launched after permission and license checking.
         * So, caller can wait this method called to do some things like dialog dismiss, etc.
         */
        void onDetectComplete();
    }

    /**
     * Static join point description for the cached-license route; built in initJoinPoints and
     * paired with StartDetectClosure.
     */
    private static JoinPoint.StaticPart startDetectCallPart;
    // Cached @NeedPermission annotation of method i
    private static Annotation needPermissionAnnotation;
    /**
     * Same method signature as startDetectCallPart but used only by the route after network
     * activation; the two differ only in the final integer passed to makeSJP.
     */
    private static JoinPoint.StaticPart retryStartDetectCallPart;
    /**
     * Eager singleton, created in the static block after initJoinPoints so the static parts are
     * set before any call can build a join point.
     */
    private static final IDCardDetectManager INSTANCE;

    static {
        AppMethodBeat.x(34925);
        // Must run first; Factory.makeJP would otherwise be handed a null static part.
        initJoinPoints();
        INSTANCE = new IDCardDetectManager();
        AppMethodBeat.B(34925);
    }

    private static void initJoinPoints() {
        AppMethodBeat.x(34939);
        Factory factory = new Factory("IDCardDetectManager.java", IDCardDetectManager.class);
        startDetectCallPart = factory.makeSJP("method-call",
                factory.makeMethodSig("82", "startIDCardDetectActivity", "com.xiaomi.jr.card.detect.IDCardDetectManager",
                "android.app.Activity:android.content.Intent:com.xiaomi.jr.card.detect.IDCardDetectManager$OnDetectCompleteListener:[Lcom.xiaomi.jr.permission.GrantState;",
                "activity:intent:listener:weavingResult", "", "void"), 51);
        retryStartDetectCallPart = factory.makeSJP("method-call",
                factory.makeMethodSig("82", "startIDCardDetectActivity", "com.xiaomi.jr.card.detect.IDCardDetectManager",
                "android.app.Activity:android.content.Intent:com.xiaomi.jr.card.detect.IDCardDetectManager$OnDetectCompleteListener:[Lcom.xiaomi.jr.permission.GrantState;",
                "activity:intent:listener:weavingResult", "", "void"), 63);
        AppMethodBeat.B(34939);
    }

    /**
     * Get an instance of IDCardDetectManager.
     *
     * @return an instance of IDCardDetectManager
     */
    public static IDCardDetectManager getInstance() {
        // Always the same instance; no per-caller state is kept beyond the static fields.
        return INSTANCE;
    }

    /**
     * Private so getInstance is the only way to obtain the manager.
     */
    private IDCardDetectManager() {
    }

    /**
     * Start to launch IDCardDetectActivity.
     *
     * @param activity own activity
     * @param extras   input extras from caller.
     */
    public void startIDCardDetect(Activity activity, Intent extras) {
        AppMethodBeat.x(34773);
        // A null listener means no completion callback is made on any path.
        startIDCardDetectWithListener(activity, extras, null);
        AppMethodBeat.B(34773);
    }

    /**
     * Start to launch IDCardDetectActivity.
     *
     * @param activity own activity
     * @param extras   input extras from caller.
     * @param listener a listener for callback when detect activity is started or the license could not be activated
     */
    public void startIDCardDetectWithListener(Activity activity, Intent extras, OnDetectCompleteListener listener) {
        try {
            AppMethodBeat.x(34821);
            // A null activity returns at once and the listener is never called.
            if (activity == null) {
                AppMethodBeat.B(34821);
                return;
            }

            IDCardQualityLicenseManager manager = new IDCardQualityLicenseManager(activity.getApplicationContext());
            // Stays 0 if checkCachedLicense throws, so a failing check is treated like a missing
            // license and takes the network route.
            long cachedLicenceDate = 0;
            try {
                cachedLicenceDate = manager.checkCachedLicense();
            } catch (Throwable ignore) {
                ignore.printStackTrace();
            }

            // Only a positive value counts as a usable cached license; 0 or a negative result goes
            // to the deferred activation path.
            if (cachedLicenceDate > 0) {
                // Route the call through PermissionAspect so the camera permission is requested first
                GrantState[] states = new GrantState[0];
                // Caller and target are both this; the argument array mirrors the parameters of
                // startIDCardDetectActivity, with an empty grant-state array.
                JoinPoint point = Factory.makeJP(startDetectCallPart, this, this,
                        new Object[]{activity, extras, listener, states});
                PermissionAspect aspect = PermissionAspect.aspectOf();
                // The order must match the parameters of dispatchStartDetect, since
                // StartDetectClosure.run casts each slot by index.
                Object[] closureState = {this, this, activity, extras, listener, states, point};
                ProceedingJoinPoint joinPoint = new StartDetectClosure(closureState).linkClosureAndJoinPoint(4112);
                // The annotation is found by reflection once and cached in a static shared with
                // checkLicenseAndStart; renaming or changing the signature of
                // startIDCardDetectActivity makes getDeclaredMethod throw NoSuchMethodException,
                // which reaches sneakyThrow.
                Annotation annotation = needPermissionAnnotation;
                if (annotation == null) {
                    annotation = IDCardDetectManager.class
                            .getDeclaredMethod("startIDCardDetectActivity", Activity.class, Intent.class, OnDetectCompleteListener.class,
                            GrantState[].class).getAnnotation(NeedPermission.class);
                    needPermissionAnnotation = annotation;
                }
                // The only way on to the launch is through this joinPoint, since the closure's run
                // is what calls dispatchStartDetect.
                aspect.aroundCallNeedPermissionMethod(joinPoint, (NeedPermission) annotation);
            } else {
                // Deferred because activation makes a network request; the same manager is passed
                // on so the license it fetches is the one rechecked.
                ThreadUtils.execute(() -> startAfterLicenseCheck(activity, manager, extras, listener));
            }
            AppMethodBeat.B(34821);
        } catch (Throwable throwable) {
            // Any throwable, including checked reflection exceptions, propagates unchanged rather
            // than wrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Thin wrapper used as the lambda body handed to ThreadUtils.execute.
     */
    private void startAfterLicenseCheck(Activity activity, IDCardQualityLicenseManager manager, Intent extras, OnDetectCompleteListener listener) {
        AppMethodBeat.x(34923);
        checkLicenseAndStart(activity, manager, extras, listener);
        AppMethodBeat.B(34923);
    }

    private void checkLicenseAndStart(Activity activity, IDCardQualityLicenseManager manager, Intent extras, OnDetectCompleteListener listener) {
        try {
            AppMethodBeat.x(34867);
            if (activity == null) {
                AppMethodBeat.B(34867);
                return;
            }

            // On success it takes the same permission route as the cached-license case, but with
            // retryStartDetectCallPart and RetryStartDetectClosure.
            if (activateLicense(activity.getApplicationContext(), manager)) {
                // Route the call through PermissionAspect so the camera permission is requested first
                GrantState[] states = new GrantState[0];
                JoinPoint point = Factory.makeJP(retryStartDetectCallPart, this, this,
                        new Object[]{activity, extras, listener, states});
                PermissionAspect aspect = PermissionAspect.aspectOf();
                Object[] closureState = {this, this, activity, extras, listener, states, point};
                ProceedingJoinPoint joinPoint = new RetryStartDetectClosure(closureState).linkClosureAndJoinPoint(4112);
                Annotation annotation = needPermissionAnnotation;
                if (annotation == null) {
                    annotation = IDCardDetectManager.class
                            .getDeclaredMethod("startIDCardDetectActivity", Activity.class, Intent.class, OnDetectCompleteListener.class,
                            GrantState[].class).getAnnotation(NeedPermission.class);
                    needPermissionAnnotation = annotation;
                }
                aspect.aroundCallNeedPermissionMethod(joinPoint, (NeedPermission) annotation);
            } else {
                // Activation failed: the listener is still notified so a waiting caller can
                // finish, but no activity starts.
                if (listener != null) {
                    listener.onDetectComplete();
                }
            }
            AppMethodBeat.B(34867);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private boolean activateLicense(Context context, IDCardQualityLicenseManager manager) {
        AppMethodBeat.x(34891);
        // A null context counts as not activated, which leads to the listener callback in
        // checkLicenseAndStart.
        if (context == null) {
            AppMethodBeat.B(34891);
            return false;
        }
        Manager sMegviiLicenseManager = new Manager(context, true);
        sMegviiLicenseManager.registerLicenseManager(manager);
        // The device id falls back to getFallbackDeviceId when getDeviceId is null or empty; the
        // chosen id goes to manager.getContext and its result to takeLicenseFromNetwork.
        sMegviiLicenseManager.takeLicenseFromNetwork(manager.getContext(TextUtils.isEmpty(DeviceIdUtils.getDeviceId(context)) ?
                DeviceIdUtils.getFallbackDeviceId(context) : DeviceIdUtils.getDeviceId(context)));
        // Success is judged by re-reading the cached license, not by any result of the network
        // call.
        boolean activated = manager.checkCachedLicense() > 0;
        AppMethodBeat.B(34891);
        return activated;
    }

    /**
     * Reached only through the dispatch methods; on the routes here weavingResult is the empty
     * array made by the caller, because the closures ignore their args.
     */
    @NeedPermission(Manifest.permission.CAMERA)
    private void startIDCardDetectActivity(Activity activity, Intent extras, OnDetectCompleteListener listener, GrantState... weavingResult) {
        AppMethodBeat.x(34918);
        // The denial check comes before the null check; a denied request finishes a
        // TransparentActivity host and returns without calling the listener.
        if (GrantState.isDenied(weavingResult)) {
            if (activity instanceof TransparentActivity) {
                activity.finish();
            }
            AppMethodBeat.B(34918);
            return;
        }
        if (activity == null) {
            AppMethodBeat.B(34918);
            return;
        }
        // isInMultiWindowMode exists from API 24 on; in multi-window the user sees a tip toast and
        // nothing launches, and the listener is not called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode()) {
            Utils.showToast(activity, R.string.user_guide_normal_tip, Toast.LENGTH_LONG);
            AppMethodBeat.B(34918);
            return;
        }
        Intent intent = new Intent(activity, IDCardDetectActivity.class);
        if (extras != null) {
            // Caller extras are copied onto the new intent, so the request code read next comes
            // from them.
            intent.putExtras(extras);
        }
        MifiLog.d("IDCardDetectManager", "start id card detect, extras=" + intent.getExtras());
        // Example: extras holding __mifi_request_code 5 start the screen for result with code 5; a
        // missing key or 0 uses a plain start.
        int requestCode = intent.getIntExtra("__mifi_request_code", 0);
        if (requestCode == 0) {
            DeeplinkUtils.startActivity(activity, intent);
        } else {
            DeeplinkUtils.startActivityForResult(activity, intent, requestCode);
        }
        // The listener fires only after a launch attempt, not on denial or multi-window.
        if (listener != null) {
            listener.onDetectComplete();
        }
        AppMethodBeat.B(34918);
    }

    /**
     * Target of StartDetectClosure.run; caller and point only match the closure's state layout and
     * are not used.
     */
    static final void dispatchStartDetect(IDCardDetectManager caller, IDCardDetectManager target, Activity activity,
            Intent extras, OnDetectCompleteListener listener, GrantState[] weavingResult, JoinPoint point) {
        AppMethodBeat.x(34926);
        target.startIDCardDetectActivity(activity, extras, listener, weavingResult);
        AppMethodBeat.B(34926);
    }

    /**
     * Counterpart of dispatchStartDetect reached from RetryStartDetectClosure; it behaves the
     * same.
     */
    static final void dispatchStartDetectRetry(IDCardDetectManager caller, IDCardDetectManager target, Activity activity,
            Intent extras, OnDetectCompleteListener listener, GrantState[] weavingResult, JoinPoint point) {
        AppMethodBeat.x(34932);
        target.startIDCardDetectActivity(activity, extras, listener, weavingResult);
        AppMethodBeat.B(34932);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
