/*
 * Launches the ID-card capture screen after a chain of local checks and server calls. Starter
 * gathers caller settings into a Bundle, and start() checks the host screen state and the required
 * params, sets up account, HTTP client and statistics, then optionally waits for privacy consent.
 * runVerifyFlow then runs an authorize request that stores a processId, followed by a route
 * request that picks dataSource 1 (a Face++ license check) or 3 (Baidu OCR init). Both providers
 * send startIDCardVerifyActivity through PermissionAspect for the camera permission, and that
 * method starts the activity with the accumulated Bundle. OnStartListener gets false from each
 * handled failure and true once the activity is launched.
 */
package com.xiaomi.jr.idcardverifier;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import privacy.OtherPrivacyDialog;

import app.idcard.IdCardStatistics;
import app.idcard.IdCardUiUtils;

import com.baidu.ocr.sdk.OCR;
import com.megvii.idcardquality.IDCardQualityLicenseManager;
import com.megvii.licensemanager.Manager;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.jr.account.IAccountProvider;
import com.xiaomi.jr.account.ServiceRegistry;
import com.xiaomi.jr.account.XiaomiAccountManager;
import com.xiaomi.jr.cert.http.CertResponse;
import com.xiaomi.jr.cert.http.SimpleHttpRequest;
import com.xiaomi.jr.common.app.ActivityChecker;
import com.xiaomi.jr.common.utils.DeviceIdUtils;
import com.xiaomi.jr.common.utils.DeviceInfoCollector;
import com.xiaomi.jr.common.utils.DeviceInfoHelper;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.SharedPrefsUtils;
import com.xiaomi.jr.common.utils.ThreadUtils;
import com.xiaomi.jr.common.utils.UrlUtils2;
import com.xiaomi.jr.common.utils.Utils;
import com.xiaomi.jr.idcardverifier.utils.VerifyConstants;
import com.xiaomi.jr.permission.NeedPermission;
import com.xiaomi.jr.permission.PermissionAspect;

import guide.InnerScreenTipListener;
import guide.OuterScreenTipListener;

import cert.http.CertHttpManager;

import certapi.ApiConfig;
import api.JsonResponseParser;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class IDCardVerifier {

    /**
     * 启动身份证识别页面的 Builder
     */
    public static class Starter {
        /**
         * Held weakly so a Starter kept by the caller does not keep the host screen alive; get()
         * can return null once the referent is collected.
         */
        private WeakReference<Activity> activityRef;
        private WeakReference<Fragment> fragmentRef;
        private WeakReference<android.app.Fragment> nativeFragmentRef;

        /**
         * Every setter except setFrom, setFragment, setNeedPrivacyCheck, setOnStartListener and
         * setRequestCode writes here. The verify flow later adds processId, dataSource and
         * isAlbumSelect, and the whole Bundle becomes the Intent extras.
         */
        private Bundle params;

        private OnStartListener listener;

        private IAccountProvider accountProvider;
        private int requestCode;
        private boolean needPrivacyCheck;
        private Map<String, String> extraParams;
        /**
         * Kept out of params, so it feeds validation and the statistics common params but never
         * reaches the Intent extras.
         */
        private String from;
        /**
         * Switches the mode: different required params in start(), and the no-account authorize
         * and route endpoints.
         */
        private boolean noMiAccount;

        public Starter() {
            this.params = new Bundle();
            this.noMiAccount = false;
            // Privacy consent is checked unless the caller turns it off.
            this.needPrivacyCheck = true;
        }

        public Starter setNoMiAccount(boolean noMiAccount){
            this.noMiAccount = noMiAccount;
            // Also stored in params so the launched activity sees the same mode.
            this.params.putBoolean("noMiAccount", noMiAccount);
            return this;
        }

        public Starter setLogId(String logId){
            this.params.putString("logId", logId);
            return this;
        }

        public Starter setPass(String pass){
            this.params.putString("pass", pass);
            return this;
        }

        public Starter setData(String data){
            this.params.putString("data", data);
            return this;
        }

        public Starter setFrom(String from){
            this.from = from;
            return this;
        }

        public Starter setFeePartnerId(String partnerId) {
            this.params.putString("feePartnerId", partnerId);
            return this;
        }

        public Starter setPartnerId(String partnerId) {
            this.params.putString("partnerId", partnerId);
            return this;
        }

        public Starter setNeedBindPartnerId(boolean needBindPartnerId){
            this.params.putBoolean("needBindPartnerId", needBindPartnerId);
            return this;
        }

        /**
         * Replaced by the server's processId after a successful authorization.
         */
        public Starter setProcessId(String processId) {
            this.params.putString("processId", processId);
            return this;
        }

        public Starter setSkipDefaultSuccessPage(boolean skipDefaultSuccessPage) {
            this.params.putBoolean("skipDefaultSuccessPage", skipDefaultSuccessPage);
            return this;
        }

        public Starter setSkipDefaultFailurePage(boolean skipDefaultFailurePage) {
            this.params.putBoolean("skipDefaultFailurePage", skipDefaultFailurePage);
            return this;
        }

        public Starter setMinPhotoLength(int minPhotoLength) {
            this.params.putInt("minPhotoLength", minPhotoLength);
            return this;
        }

        public Starter setSign(String sign) {
            this.params.putString("sign", sign);
            return this;
        }

        public Starter setSignTimeStamp(String timestamp) {
            this.params.putString("signTimeStamp", timestamp);
            return this;
        }

        public Starter setFragment(Fragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
            return this;
        }

        public Starter setNeedPrivacyCheck(boolean needPrivacyCheck) {
            this.needPrivacyCheck = needPrivacyCheck;
            return this;
        }

        public Starter setOnStartListener(OnStartListener listener) {
            this.listener = listener;
            return this;
        }

        public Starter setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        /**
         * Must be called on the main thread. The early exits run in this order: missing host,
         * unavailable activity, inner-screen tip, outer-screen tip, multi-window mode, missing
         * params. Every exit after the first reports false to the listener.
         */
        public void start() {
            Utils.ensureOnMainThread();
            // Thrown before any listener call, so a caller with no host reference gets an
            // exception rather than a callback.
            if (getActivity() == null && getFragment() == null && getNativeFragment() == null) {
                throw new IllegalArgumentException("activity is null and fragment is null");
            }

            Activity activity = resolveActivity(this);
            if (!ActivityChecker.isActivityAvailable(activity)) {
                if (listener != null) {
                    listener.onStartFinished(false);
                }
                return;
            }

            if(InnerScreenTipListener.isInnerScreenEnabled(activity)){
                Utils.showToast(activity, R.string.user_guide_inner_tip, Toast.LENGTH_LONG);
                if(listener != null){
                    listener.onStartFinished(false);
                }
                return;
            }

            if(OuterScreenTipListener.isOuterScreenEnabled(activity)){
                Utils.showToast(activity, R.string.user_guide_normal_tip, Toast.LENGTH_LONG);
                if(listener != null){
                    listener.onStartFinished(false);
                }
                return;
            }

            // isInMultiWindowMode exists only from API 24 (N), so older devices skip this check.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode()){
                Utils.showToast(activity, R.string.user_guide_normal_tip, Toast.LENGTH_LONG);
                if(listener != null){
                    listener.onStartFinished(false);
                }
                return;
            }


            // Required keys depend on the mode. With noMiAccount they are partnerId, sign, pass
            // and data; otherwise they are partnerId, from, sign, signTimeStamp and logId. For
            // example, a normal call with signTimeStamp unset stops here with an "invalid params"
            // toast and false.
            String partnerId = params.getString("partnerId");
            String sign = params.getString("sign");
            if(noMiAccount){
                String password = params.getString("pass");
                String data = params.getString("data");
                if(TextUtils.isEmpty(partnerId)
                        || TextUtils.isEmpty(sign)
                        || TextUtils.isEmpty(password)
                        || TextUtils.isEmpty(data)){
                    IdCardUiUtils.showToast(activity.getApplicationContext(), "invalid params");
                    IdCardStatistics.reportEvent("AppExpose", "id_card_param_invalid");
                    if (listener != null) {
                        listener.onStartFinished(false);
                    }
                    return;
                }

            }else {
                String timestamp = params.getString("signTimeStamp");
                String logId = params.getString("logId");
                if (TextUtils.isEmpty(partnerId)
                        || TextUtils.isEmpty(from)
                        || TextUtils.isEmpty(sign)
                        || TextUtils.isEmpty(timestamp)
                        || TextUtils.isEmpty(logId)) {
                    IdCardUiUtils.showToast(activity.getApplicationContext(), "invalid params");
                    IdCardStatistics.reportEvent("AppExpose", "id_card_param_invalid");
                    if (listener != null) {
                        listener.onStartFinished(false);
                    }
                    return;
                }
            }
            // Runs before any request, so the identity service, account provider and device info
            // are in place for the HTTP calls.
            initIdentityAccount(accountProvider);

            SimpleHttpRequest.initClient();

            // from can be null in no-account mode, and HashMap accepts the null value. extraParams
            // entries go in last, so on a key clash they override partnerId or from.
            Map<String, String> commonParams = new HashMap<>();
            commonParams.put("partnerId", partnerId);
            commonParams.put("from", from);
            if(extraParams != null){
                commonParams.putAll(extraParams);
            }
            IdCardStatistics.setCommonParams(commonParams);

            // The consent flag is only read here and is never written by this class. Confirming
            // the dialog continues the flow, and cancelling reports false.
            if (needPrivacyCheck) {
                boolean agreeOnPrivacyPolicy = SharedPrefsUtils.getBoolean(
                        activity.getApplicationContext(), "user_profile", "id_verify_privacy");
                if (!agreeOnPrivacyPolicy) {
                    OtherPrivacyDialog.show(activity, 0,
                            (dialog, which) ->onPrivacyConfirmed(dialog, which)
                            , (dialog, which) -> onPrivacyCancelled(dialog, which));
                } else {
                    runVerifyFlow(this);
                }
            } else {
                runVerifyFlow(this);
            }
        }

        @SensorsDataInstrumented
        private void onPrivacyConfirmed(DialogInterface dialog, int which) {
            runVerifyFlow(Starter.this);
        }

        @SensorsDataInstrumented
        private void onPrivacyCancelled(DialogInterface dialog, int which){
            if (listener != null) {
                listener.onStartFinished(false);
            }
        }

        /**
         * Returns null when the reference was never set or its referent has been collected.
         */
        public Activity getActivity() {
            if (activityRef != null) {
                return activityRef.get();
            }
            return null;
        }

        public Fragment getFragment() {
            if (fragmentRef != null) {
                return fragmentRef.get();
            }
            return null;
        }

        public android.app.Fragment getNativeFragment(){
            if(nativeFragmentRef != null){
                return nativeFragmentRef.get();
            }
            return null;
        }
    }

    /**
     * 启动结果回调
     */
    public interface OnStartListener {
        /**
         * 当页面启动流程结束时的回调
         *
         * @param success 是否成功进入相机页面
         */
        void onStartFinished(boolean success);
    }

    /**
     * Sends a blocking POST to the authorize endpoint and returns true only when the reply parses
     * and isSuccess() holds; in that case the processId is stored. A null parse, a server error
     * and an IOException each show the permission-fail toast and report the event. Other
     * exceptions are not caught here.
     */
    private static boolean requestAuthorization(Starter starter, Context context) {
        boolean isAuthorized = false;
        try {
            Bundle param = starter.params;
            String url;
            FormBody.Builder builder;
            // The no-account body sends pass and data, not logId or timestamp. start() has already
            // checked that these values are non-empty.
            if(starter.noMiAccount){
                url = VerifyConstants.URL_NO_MI_AUTHORIZE;
                builder = new FormBody.Builder()
                .add("pass", param.getString("pass"))
                        .add("partnerId", param.getString("partnerId"))
                        .add("data", param.getString("data"))
                        .add("sign", param.getString("sign"))
                ;
            }else {
                url = VerifyConstants.URL_AUTHORIZE;
                builder = new FormBody.Builder()
                        .add("logId", starter.params.getString("logId"))
                        .add("partnerId", param.getString("partnerId"))
                        .add("timeStamp", param.getString("signTimeStamp"))
                        .add("sign", param.getString("sign"));
                // Optional field; it is sent only when non-empty and only in the normal mode.
                String feePartnerId = param.getString("feePartnerId");
                if (!TextUtils.isEmpty(feePartnerId)) {
                    builder.add("feePartnerId", feePartnerId);
                }
            }


            Request request = new Request.Builder()
                    .url(url)
                    .post(builder.build())
                    .build();
            // execute() blocks until the reply arrives, which is why this runs inside the task
            // posted by runVerifyFlow.
            Response response = CertHttpManager.getInstance(context).getClient().newCall(request).execute();
            CertResponse certResponse = JsonResponseParser.parse(response, CertResponse.class);
            if (certResponse == null) {
                IdCardStatistics.reportEvent("AppExpose", "id_card_get_permission_fail");
                IdCardUiUtils.showToastByResId(context, R.string.detector_get_permission_fail);
            } else {
                String processId = certResponse.getProcessId();
                MifiLog.d(TAG, "authorized(),processId=" + processId);
                if (certResponse.isSuccess()) {
                    // The server processId replaces any value passed through setProcessId. It
                    // reaches the activity through the params copied in startIDCardVerifyActivity().
                    starter.params.putString("processId", processId);
                    isAuthorized = true;
                } else {
                    MifiLog.d(TAG, "authorized(),error=" + certResponse.getErrDesc());
                    IdCardStatistics.reportEvent("AppExpose", "id_card_get_permission_fail");
                    IdCardUiUtils.showToastByResId(context, R.string.detector_get_permission_fail);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            IdCardStatistics.reportEvent("AppExpose", "id_card_get_permission_fail");
            IdCardUiUtils.showToastByResId(context, R.string.detector_get_permission_fail);
        }

        return isAuthorized;
    }

    /**
     * Tries the activity first, then the native fragment, then the support fragment. A fragment
     * that is not attached yields null.
     */
    private static Activity resolveActivity(Starter starter){
        Activity activity = null;
        if(starter.getActivity() != null){
            activity = starter.getActivity();
        }else if(starter.getNativeFragment() != null){
            activity = starter.getNativeFragment().getActivity();
        }else if(starter.getFragment() != null){
            activity = starter.getFragment().getActivity();
        }
        return activity;
    }

    /**
     * Sends a blocking GET to the route endpoint to choose the provider. The success paths for
     * dataSource 1 and 3 return early and leave the listener to later steps. Every other outcome
     * falls through to the false callback at the end.
     */
    private static void fetchProviderConfig(Starter starter, Context context) {
        try {
            Bundle params = starter.params;
            String url = starter.noMiAccount ? VerifyConstants.URL_NO_MI_ROUTE : VerifyConstants.URL_ROUTE;
            // appendQueryParameterIfAbsent keeps any value the endpoint constant already carries.
            // processId here is the value stored by requestAuthorization.
            url = UrlUtils2.appendQueryParameterIfAbsent(url, "partnerId", params.getString("partnerId"));
            url = UrlUtils2.appendQueryParameterIfAbsent(url, "processId", params.getString("processId"));
            // Offers the same two sources that the branches below handle.
            url = UrlUtils2.appendQueryParameterIfAbsent(url, "dataSourceList", "1,3");

            Request request = new Request.Builder().url(url).get().build();
            Response response = CertHttpManager.getInstance(context).getClient().newCall(request)
                    .execute();
            RouteResponse routeResponse = JsonResponseParser.parse(response, RouteResponse.class);
            if(routeResponse == null){
                IdCardStatistics.reportEvent("AppExpose", "id_card_get_route_fail");
                IdCardUiUtils.showToastByResId(context, R.string.detector_get_route_fail);
            } else if (routeResponse.isSuccess()) {
                int dataSource = routeResponse.dataSource;
                int isAlbumSelect = routeResponse.isAlbumSelect;

                // Stored in params so the launched activity receives both values through the
                // Intent extras.
                starter.params.putInt("dataSource", dataSource);
                starter.params.putInt("isAlbumSelect", isAlbumSelect);
                if (dataSource == 1) {
                    // 初始化 face++
                    initFaceppLicense(starter, context);
                    return;
                } else if (dataSource == 3) {
                    // Baidu init is posted through postToMain, while Face++ goes through
                    // executeWithCallback.
                    ThreadUtils.postToMain(()->runBaiduLicense(starter, context));
                    return;
                }
                // Any other value falls through to here. For example, 2, or 0 when the JSON has no
                // dataSource key, gives the route-fail toast and false.
                IdCardStatistics.reportEvent("AppExpose", "id_card_get_route_fail");
                IdCardUiUtils.showToastByResId(context, R.string.detector_get_route_fail);
            } else {
                MifiLog.d(TAG, "getProviderConfig(),error=" + routeResponse.getErrDesc());
                IdCardStatistics.reportEvent("AppExpose", "id_card_get_route_fail");
                IdCardUiUtils.showToastByResId(context, R.string.detector_get_route_fail);
            }
        } catch (IOException e) {
            e.printStackTrace();
            IdCardStatistics.reportEvent("AppExpose", "id_card_get_route_fail");
            IdCardUiUtils.showToastByResId(context, R.string.detector_get_route_fail);
        }

        if (starter.listener != null) {
            starter.listener.onStartFinished(false);
        }
    }

    /**
     * Registers the identity service on each start and installs the account provider only when one
     * is given. DeviceInfoCollector is set only when no provider exists, so a provider the host
     * set earlier is kept.
     */
    private static void initIdentityAccount(IAccountProvider accountProvider) {
        ServiceRegistry.add(ApiConfig.baseUrl, "identity-api", null);
        if (accountProvider != null) {
            XiaomiAccountManager.setAccountProvider(accountProvider);
        }

        if (DeviceInfoHelper.getProvider() == null) {
            DeviceInfoHelper.setProvider(new DeviceInfoCollector());
        }
    }

    // 织入代码通过反射按此方法名读取 @NeedPermission 注解
    @NeedPermission(Manifest.permission.CAMERA)
    private static void startIDCardVerifyActivity(Starter starter, Context context) {
        // The activity is resolved again because the network steps may finish after the host has
        // gone. The launch order is native fragment, support fragment, then activity, which
        // differs from resolveActivity. With both an activity and a fragment set, the fragment
        // starts the activity and receives the result. requestCode is 0 unless set.
        Activity activity = resolveActivity(starter);
        if (!ActivityChecker.isActivityAvailable(activity)) {
            IdCardUiUtils.showToastByResId(context, R.string.detector_activity_unavailable);
            IdCardStatistics.reportEventByTitleRes("AppExpose", R.string.detector_activity_unavailable);

            if (starter.listener != null) {
                starter.listener.onStartFinished(false);
            }
            return;
        }

        // The extras are copied from params at this moment, including the values the flow added.
        Intent intent = new Intent(activity, IDCardVerifyActivity.class);
        intent.putExtras(starter.params);
        if (starter.getNativeFragment() != null) {
            starter.getNativeFragment().startActivityForResult(intent, starter.requestCode);
        } else if (starter.getFragment() != null) {
            starter.getFragment().startActivityForResult(intent, starter.requestCode);
        } else {
            // Reached only when both fragment refs are null, which means resolveActivity took the
            // activity ref.
            starter.getActivity().startActivityForResult(intent, starter.requestCode);
        }

        if (starter.listener != null) {
            starter.listener.onStartFinished(true);
        }
    }

    private static final String TAG = "IDCardVerifier";

    /**
     * checkFaceppLicense runs as the task, and its Boolean is passed to onFaceppLicenseResult.
     */
    private static void initFaceppLicense(Starter starter, Context context) {
        MifiLog.d(TAG, "initFaceppLicense");
        ThreadUtils.executeWithCallback(
                () -> checkFaceppLicense(context),
                (faceppLicenseOK) ->onFaceppLicenseResult(starter, context, faceppLicenseOK));
    }

    private static void runBaiduLicense(Starter starter, Context context){
        initBaiduLicense(starter, context);
    }

    /**
     * Initializes Baidu OCR, then follows the same permission-gated launch as the Face++ path
     * using startActivityJoinPoint. Any Throwable, checked or not, is rethrown unchanged through
     * sneakyThrow.
     */
    private static void initBaiduLicense(Starter starter, Context context) {
        try {
            MifiLog.d(TAG, "initBaiduLicense");
            OCR.getInstance(context).init(context);

            // Builds the call join point from the static part made in initJoinPoints.
            // PermissionAspect then runs startIDCardVerifyActivity() through StartActivityClosure
            // only after its camera-permission handling lets it proceed.
            JoinPoint joinPoint = Factory.makeJP(startActivityJoinPoint, null, null, starter, context);
            // aspectOf() returns the aspect's singleton instance. The closure wraps the arguments
            // and the join point so that proceeding runs startActivityAdvice.
            PermissionAspect aspect = PermissionAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = new StartActivityClosure(
                    new Object[]{starter, context, joinPoint}).linkClosureAndJoinPoint(0);
            Annotation annotation = needPermissionAnnotation;
            if (annotation == null) {
                // The lookup goes through the name "startIDCardVerifyActivity" and its
                // @NeedPermission annotation. Renaming it or dropping the annotation makes
                // getDeclaredMethod throw NoSuchMethodException, which is rethrown unchecked. The
                // result is cached in a static field shared with the Face++ path, so reflection runs once.
                annotation = IDCardVerifier.class.getDeclaredMethod("startIDCardVerifyActivity", Starter.class, Context.class)
                        .getAnnotation(NeedPermission.class);
                needPermissionAnnotation = annotation;
            }
            aspect.aroundCallNeedPermissionMethod(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Registers the ID-card quality license manager, fetches a license over the network with the
     * device ID, and then reads the cached license. For example, a check value of 0 or below gives
     * false.
     */
    private static Boolean checkFaceppLicense(Context context)
            throws Exception {
        Manager manager = new Manager(context, true);
        IDCardQualityLicenseManager licenseManager = new IDCardQualityLicenseManager(context);
        manager.registerLicenseManager(licenseManager);
        String deviceId = DeviceIdUtils.getDeviceId(context);
        // An empty device ID is replaced by the fallback ID, so the license request always carries
        // some identifier.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceIdUtils.getFallbackDeviceId(context);
        }
        manager.takeLicenseFromNetwork(deviceId);
        return licenseManager.checkCachedLicense() > 0;
    }

    /**
     * When true, the launch goes through the permission aspect with the retry join point, which
     * ends in retryStartActivityAdvice. When false, the init-fail toast is shown and the listener
     * gets false.
     */
    private static void onFaceppLicenseResult(Starter starter, Context context, Boolean faceppLicenseOK) {
        try {
            if (faceppLicenseOK) {
                // face++ 返回成功，启动身份证识别页面
                JoinPoint joinPoint = Factory.makeJP(retryStartActivityJoinPoint, null, null, starter, context);
                PermissionAspect aspect = PermissionAspect.aspectOf();
                ProceedingJoinPoint proceedingJoinPoint = new RetryStartActivityClosure(
                        new Object[]{starter, context, joinPoint}).linkClosureAndJoinPoint(0);
                Annotation annotation = needPermissionAnnotation;
                if (annotation == null) {
                    annotation = IDCardVerifier.class.getDeclaredMethod("startIDCardVerifyActivity", Starter.class, Context.class)
                            .getAnnotation(NeedPermission.class);
                    needPermissionAnnotation = annotation;
                }
                aspect.aroundCallNeedPermissionMethod(proceedingJoinPoint, (NeedPermission) annotation);
                return;
            }

            // face++ 返回失败
            IdCardUiUtils.showToastByResId(context, R.string.detector_init_fail);
            IdCardStatistics.reportEventByTitleRes("AppExpose", R.string.detector_init_fail);
            if (starter.listener != null) {
                starter.listener.onStartFinished(false);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The order is required: the route query reads the processId that a successful authorization
     * stores. A failed authorization has already shown its toast, so only the listener is told
     * here.
     */
    private static void authorizeThenFetchRoute(Starter starter, Context context){
        if (requestAuthorization(starter, context)) {
            fetchProviderConfig(starter, context);
        } else {
            if (starter.listener != null) {
                starter.listener.onStartFinished(false);
            }
        }
    }

    /**
     * The background steps get the application context rather than the Activity. The blocking HTTP
     * calls run in the task handed to ThreadUtils.execute instead of on the caller's thread.
     */
    private static void runVerifyFlow(Starter starter) {
        Activity activity = resolveActivity(starter);
        Context context = activity.getApplicationContext();
        // 请求权限
        ThreadUtils.execute(() -> authorizeThenFetchRoute(starter, context));
    }



    /**
     * Both advice entry points end in startIDCardVerifyActivity(). They differ only in which join
     * point static part they came from.
     */
    static final void retryStartActivityAdvice(Starter starter, Context context, JoinPoint joinPoint) {
        startIDCardVerifyActivity(starter, context);
    }

    /**
     * Reached from the Baidu path; see retryStartActivityAdvice above.
     */
    static final void startActivityAdvice(Starter starter, Context context, JoinPoint joinPoint) {
        startIDCardVerifyActivity(starter, context);
    }

    // 原样抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites, so the cast is not checked at
        // runtime and the original exception propagates unchanged. The return type lets callers
        // write throw sneakyThrow(...) so javac treats the branch as ending.
        throw (T) thrown;
    }


    /**
     * startActivityJoinPoint serves the Baidu path and retryStartActivityJoinPoint serves the
     * Face++ path. Both are set once in the static initializer before any use.
     */
    private static JoinPoint.StaticPart startActivityJoinPoint;
    /**
     * Filled on the first permission-gated launch and reused afterwards. Both paths write it
     * without locking, and a race only repeats the same lookup.
     */
    private static Annotation needPermissionAnnotation;
    private static JoinPoint.StaticPart retryStartActivityJoinPoint;

    static {
        initJoinPoints();
    }

    /**
     * Both static parts describe a method-call to startIDCardVerifyActivity(Starter, Context)
     * returning void with the same signature. They differ only in their last argument.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("IDCardVerifier.java", IDCardVerifier.class);
        startActivityJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("a", "startIDCardVerifyActivity", "com.xiaomi.jr.idcardverifier.IDCardVerifier", "com.xiaomi.jr.idcardverifier.IDCardVerifier$Starter:android.content.Context", "starter:context", "", "void"), 471);
        retryStartActivityJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("a", "startIDCardVerifyActivity", "com.xiaomi.jr.idcardverifier.IDCardVerifier", "com.xiaomi.jr.idcardverifier.IDCardVerifier$Starter:android.content.Context", "starter:context", "", "void"), 457);
    }

}
