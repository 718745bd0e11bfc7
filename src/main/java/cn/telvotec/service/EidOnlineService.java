/*
 * Serves a remote eID interface by extending a binder stub, and every call returns a status and
 * detail pair built by buildResult, where 0 means success and -1 means failure. Calls that need
 * the user start the auth activity from a new thread, register a receiver for its result
 * broadcast, and block on a one-shot future until that receiver completes it. Calls that need
 * server data go through requestOnlineData, which blocks on a network callback and leaves its
 * answer in the shared hasPermission or qrCode fields. eIDAvailable writes eidStatus and createeID
 * reads it, so availability must be checked before an open is attempted.
 */
package cn.telvotec.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;

import cn.telvotec.service.api.EidOnlineApi;
import cn.telvotec.service.data.EidOnlineData;
import cn.telvotec.service.ui.EidOnlineAuthActivity;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.base.FutureTaskWrapper;
import com.norlatix.common.data.UrlHelper;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.common.http.ServiceFactory;
import com.norlatix.eid.common.EidInstance;
import com.norlatix.eid.util.EidUtils;
import com.rongcard.eidapi.SeIDInfo;
import com.rongcard.eidapi.SessionResult;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xiaomi.jr.common.utils.Utils;

import app.account.AccountUtils;
import app.rx.RxUtils;
import app.util.WalletLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class EidOnlineService extends IeIDSignEngine.Stub {

    private final String tag;
    /**
     * Actions the auth activity's result broadcasts are matched against; one receiver is
     * registered per action for the length of a single call.
     */
    private static final String AUTH_ACTION_EID = "android.net.conn.EID.AUTH";
    private static final String AUTH_ACTION_FUNGER = "android.net.conn.FUNGER.AUTH";
    /**
     * Status createeID requires before it will open the eID; eIDAvailable stores it when the
     * device supports eID but the instance state is not 3.
     */
    private static final String EID_OPEN = "04";

    private Context appContext;
    private boolean hasPermission = false;
    /**
     * Only a FUNGER broadcast whose keyType is "2" sets this; sign resets it to false before each
     * prompt.
     */
    private boolean fingerprintPassed = false;
    private AuthResultReceiver eidReceiver;
    private AuthResultReceiver signReceiver;
    private FutureTaskWrapper<Integer> eidFuture;
    private FutureTaskWrapper<Integer> signFuture;
    /**
     * Serialises sign calls so that one sign cannot replace signReceiver, signFuture or
     * fingerprintPassed while another sign is waiting on them.
     */
    private final Object signLock = new Object();

    private String qrCode = "";
    /**
     * Starts empty, so createeID reports "eid does not support" until eIDAvailable has run once.
     */
    private String eidStatus = "";
    private EidInstance eidInstance;

    public EidOnlineService(Context context) {
        AppMethodBeat.x(8327);
        tag = EidOnlineService.class.getSimpleName();
        // The application context is kept so that receiver registration and activity starts do not
        // depend on the caller's context.
        appContext = context.getApplicationContext();
        eidInstance = EidInstance.getInstance(appContext);
        AppMethodBeat.B(8327);
    }

    /**
     * One class handles both actions, and a fresh instance is made for each call so it can be
     * unregistered independently.
     */
    private class AuthResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            AppMethodBeat.x(8316);
            PushAutoTrackHelper.onBroadcastReceiver(this,context,intent);
            String action = intent.getAction();
            String flag = intent.getStringExtra("keyType");
            WalletLog.debugWithTag(tag,"onReceive--action==" + action + "\nflag==" + flag);
            if (action.equals(AUTH_ACTION_FUNGER)) {
                // Any other keyType, null included, leaves fingerprintPassed false, so sign
                // reports failure; the future is completed in every case so sign never stays
                // blocked waiting for a passing result.
                if ("2".equals(flag)) {
                    fingerprintPassed = true;
                }
                // The value set is ignored by the waiters; only the completion releases them.
                signFuture.set(1);
            } else if (action.equals(AUTH_ACTION_EID)) {
                eidFuture.set(1);
            }
            AppMethodBeat.B(8316);
        }
    }

    private void startAuthActivity(String appAuth) {
        AppMethodBeat.x(8521);
        Intent intent = new Intent(appContext, EidOnlineAuthActivity.class);
        intent.putExtra("appAuth", appAuth);
        // Needed because the start comes from an application context, which has no activity task
        // to join.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
        AppMethodBeat.B(8521);
    }

    private RespParams buildResult(long resultCode, String detail) {
        AppMethodBeat.x(8515);
        RespParams retParams = new RespParams();
        retParams.setStatus(resultCode);
        retParams.setDetail(detail);
        AppMethodBeat.B(8515);
        return retParams;
    }

    private void openEidAuth() {
        AppMethodBeat.x(8556);
        // The receiver is registered before the activity starts, so a quick result broadcast is
        // not lost.
        registerAuthReceiver(AUTH_ACTION_EID, eidReceiver);
        startAuthActivity("open");
        AppMethodBeat.B(8556);
    }

    private void startFungerAuth(String appName, String appProvider) {
        AppMethodBeat.x(8554);
        registerAuthReceiver(AUTH_ACTION_FUNGER, signReceiver);
        // The activity gets the app name and provider joined by a dash, for example "Pay" and
        // "Bank" become "Pay-Bank".
        startAuthActivity(appName + "-" + appProvider);
        AppMethodBeat.B(8554);
    }

    private void registerAuthReceiver(String action, AuthResultReceiver authReceiver) {
        AppMethodBeat.x(8542);
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 an export flag must be given; RECEIVER_NOT_EXPORTED keeps broadcasts
            // from other apps out of this receiver.
            appContext.registerReceiver(authReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            Utils.registerReceiver(appContext, authReceiver, filter);
        }
        AppMethodBeat.B(8542);
    }

    // Type "1" checks the caller's access, type "2" fetches the QR code; blocks until the request finishes.
    private synchronized void requestOnlineData(final String type, final String mAppN) {
        AppMethodBeat.x(8538);

        // A new future per request; the method is synchronized, so two requests never write
        // hasPermission or qrCode at the same time.
        final FutureTaskWrapper<Integer> future = new FutureTaskWrapper<>();
        Call call = null;
        // The request id is the current time in milliseconds written as a decimal string.
        String requestId = "" + System.currentTimeMillis();
        if (TextUtils.equals(type, "1")) {
            call = ServiceFactory.getInstance(EidOnlineApi.class, UrlHelper.getBaseUrl()).queryAccessSDK(requestId, mAppN);
        } else if (TextUtils.equals(type, "2")) {
            String carrierSn = EidInstance.getInstance(appContext).getCarrierSn();
            // Produces a fourteen-digit local-time stamp, year first and seconds last.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            Date curDate = Calendar.getInstance().getTime();
            String timestamp = formatter.format(curDate);
            call = ServiceFactory.getInstance(EidOnlineApi.class, UrlHelper.getBaseUrl()).getQrCode(requestId, carrierSn, timestamp);
        }
        RxUtils.executeCall(call, new NorlatixCallback(appContext) {
            protected void onEidDataSuccess(EidOnlineData t) {
                AppMethodBeat.x(8284);
                // Calls the base handler directly, because calling handleSuccess here would loop
                // back through the override below.
                super.handleSuccess(t);

                if (TextUtils.equals(type, "1")) {
                    hasPermission = true;
                } else if (TextUtils.equals(type, "2")) {
                    qrCode = t.mQrCode;
                }
                // Completed on success and, below, on error, so the blocked caller always resumes;
                // a failure shows up only as hasPermission false or an empty qrCode.
                future.set(1);
                AppMethodBeat.B(8284);
            }


            @Override
            protected void handleError(int code, String msg, Throwable e) {
                AppMethodBeat.x(8293);
                super.handleError(code, msg, e);
                if (TextUtils.equals(type, "1")) {
                    hasPermission = false;
                } else if (TextUtils.equals(type, "2")) {
                    qrCode = "";
                }
                future.set(1);
                AppMethodBeat.B(8293);
            }

            @Override
            protected void handleSuccess(NorlatixResponse norlatixResponse) {
                AppMethodBeat.x(8295);
                // The cast assumes every successful response for these calls is an EidOnlineData.
                onEidDataSuccess((EidOnlineData) norlatixResponse);
                AppMethodBeat.B(8295);
            }
        });
        try {
            // Blocks the calling binder thread until one of the callbacks runs; on interruption
            // the fields keep whatever they last held.
            future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        AppMethodBeat.B(8538);
    }

    private void unregisterAuthReceiver(AuthResultReceiver authReceiver) {
        AppMethodBeat.x(8546);
        if (authReceiver != null) {
            appContext.unregisterReceiver(authReceiver);
        }
        AppMethodBeat.B(8546);
    }

    @Override
    public RespParams createeID() throws RemoteException {
        AppMethodBeat.x(8378);
        long resultCode = 0;
        String detail = "";
        WalletLog.debugWithTag(tag,"createeID==");
        WalletLog.debugWithTag(tag,"mEidStatus==" + eidStatus);
        // Opening only proceeds when a prior eIDAvailable stored "04"; any other value skips the
        // activity.
        if (EID_OPEN.equals(eidStatus)) {
            eidReceiver = new AuthResultReceiver();
            eidFuture = new FutureTaskWrapper<>();
            // The activity is started on another thread while this one waits in get.
            new Thread(() -> openEidAuth()).start();
            // Waits until the auth activity reports back through the broadcast
            try {
                eidFuture.get();
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
            }

            // Unregistered once the wait ends, so the next call can register a fresh receiver.
            unregisterAuthReceiver(eidReceiver);
            int stat = eidInstance.geteIDState();
            WalletLog.debugWithTag(tag, "" + stat);
            // State 3 is the value eIDAvailable maps to "20"; storing "20" here makes a repeat
            // call answer "eid has been opened" without showing the activity again.
            if (stat == 3) {
                eidStatus = "20";
                detail = "eid open success";
            } else {
                resultCode = -1;
                detail = "eid open fail";
            }
        } else if ("20".equals(eidStatus)) {
            detail = "eid has been opened";
        } else {
            resultCode = -1;
            detail = "eid does not support";
        }
        WalletLog.debugWithTag(tag,"createeID---resultCode==" + resultCode + "\ndetail==" + detail);
        RespParams createRetParams = buildResult(resultCode, detail);
        AppMethodBeat.B(8378);
        return createRetParams;
    }

    @Override
    public RespParams eIDAvailable(final String appName) throws RemoteException {
        AppMethodBeat.x(8349);
        long resultCode = 0;
        WalletLog.debugWithTag(tag,"eIDAvailable==");
        // Without an account the login screen is opened and -1 is returned before any server
        // check.
        if (!AccountUtils.hasAccount()) {
            resultCode = -1;
            startAuthActivity("login");
            WalletLog.debugWithTag(tag,"Norlatix is not logged in,please log in first");
            RespParams retParams = buildResult(resultCode, "Norlatix is not logged in,please log in first");
            AppMethodBeat.B(8349);
            return retParams;
        }
        boolean permitted;
        // Locks the same monitor as requestOnlineData, so hasPermission is read before another
        // request can overwrite it.
        synchronized (this) {
            requestOnlineData("1", appName);
            permitted = hasPermission;
        }
        if (!permitted) {
            resultCode = -1;
            WalletLog.debugWithTag(tag, appName + "：App has no permissions");
            RespParams retParams = buildResult(resultCode, "App has no permissions");
            AppMethodBeat.B(8349);
            return retParams;
        }
        JSONObject json = new JSONObject();
        String resultData;
        try {
            int stat = eidInstance.geteIDState();
            // Mapping: eID supported and state 3 gives "20", supported with any other state gives
            // "04", unsupported gives "00"; the detail then reads, for example,
            // {"eid_state":"04"}.
            if (EidUtils.checkEidSupport(appContext)) {
                if (stat == 3) {
                    eidStatus = "20";
                } else {
                    eidStatus = "04";
                }
            } else {
                eidStatus = "00";
            }
            json.put("eid_state", eidStatus);
            resultData = json.toString();
        } catch (JSONException e) {
            // A JSON failure replaces the detail text but leaves resultCode at 0.
            resultData = "service error";
            e.printStackTrace();
        }
        WalletLog.debugWithTag(tag, "eIDAvailable---resultCode==" + resultCode + "\nmEidStatus==" + eidStatus);
        RespParams retParams = buildResult(resultCode, resultData);

        AppMethodBeat.B(8349);
        return retParams;
    }

    @Override
    public RespParams getVerison() throws RemoteException {
        AppMethodBeat.x(8508);
        long resultCode = 0;
        WalletLog.debugWithTag(tag,"getVersion==");
        JSONObject json = new JSONObject();
        // The default detail remains when the package lookup or JSON fails.
        String resultData = "get version fail";
        PackageManager manager = appContext.getPackageManager();
        try {
            String packageName = appContext.getPackageName();
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            String version = info.versionName;
            // versionCode is stored as a string, so code 12 with name "1.2" gives
            // {"version_code":"12","version_name":"1.2"}.
            json.put("version_code", "" + info.versionCode);
            json.put("version_name", version);
            resultData = json.toString();
        } catch (JSONException | PackageManager.NameNotFoundException e) {
            resultCode = -1;
            e.printStackTrace();
        }

        RespParams retParams = buildResult(resultCode, resultData);
        AppMethodBeat.B(8508);
        return retParams;
    }

    @Override
    public RespParams geteIDDigitalId() throws RemoteException {
        AppMethodBeat.x(8393);
        long resultCode = 0;
        WalletLog.debugWithTag(tag,"geteIDDigitalId==");
        // The carrier serial returned here is discarded; requestOnlineData fetches it again for
        // the QR request.
        eidInstance.geteIDcarrierSn();
        String digitalId;
        // Same monitor as requestOnlineData, so the qrCode read belongs to this request.
        synchronized (this) {
            requestOnlineData("2", "");
            digitalId = qrCode;
        }
        String resultData = "get eID Digital fail";
        // The error callback clears qrCode, so an empty value here means the server request
        // failed.
        if (TextUtils.isEmpty(digitalId)) {
            resultCode = -1;
        } else {
            JSONObject json = new JSONObject();
            try {
                json.put("eid_digital_id", digitalId);
                resultData = json.toString();
            } catch (JSONException e) {
                resultCode = -1;
                e.printStackTrace();
            }
        }
        RespParams retParams = buildResult(resultCode, resultData);
        AppMethodBeat.B(8393);
        return retParams;
    }

    @Override
    public RespParams geteIDInfo() throws RemoteException {
        AppMethodBeat.x(8430);
        long resultCode = 0;
        WalletLog.debugWithTag(tag,"geteIDInfo==");
        JSONObject json = new JSONObject();
        String resultData = "get eID info fail";
        // With no info the call returns -1 and the default detail; otherwise the fields are nested
        // under "eidinfo".
        SeIDInfo info = eidInstance.geteIDInfo();
        if (info != null) {
            JSONObject infoJson = new JSONObject();
            try {
                infoJson.put("idcarrier", info.getIdCarrier());
                infoJson.put("issuerOrg", info.getIssuerOrg());
                infoJson.put("carrierType", info.getCarrierType());
                infoJson.put("cosVersion", info.getCosVersion());
                infoJson.put("fwVersion", info.getFwVersion());
                infoJson.put("developer", info.getDeveloper());
                infoJson.put("appletVersion", info.getAppletVersion());
                json.put("eidinfo", infoJson);
                resultData = json.toString();
            } catch (JSONException e) {
                resultCode = -1;
                e.printStackTrace();
            }
        } else {
            resultCode = -1;
        }
        WalletLog.debugWithTag(tag,"geteIDInfo---resultCode==" + resultCode);
        RespParams retParams = buildResult(resultCode, resultData);

        AppMethodBeat.B(8430);
        return retParams;
    }

    @Override
    public RespParams sign(String msg) throws RemoteException {
        AppMethodBeat.x(8483);
        long resultCode = 0;
        WalletLog.debugWithTag(tag,"sign==");
        String resultData = "sign fail";
        SessionResult result = eidInstance.initSign(msg);
        // A null session result ends the call with -1 before any fingerprint prompt appears.
        if (result == null) {
            WalletLog.debugWithTag(tag,"result is null");
            RespParams retParams = buildResult(-1, resultData);
            AppMethodBeat.B(8483);
            return retParams;
        }
        String appName = result.getAppName();
        long sess = result.getSession();
        String appProvider = result.getAppProvider();
        WalletLog.debugWithTag(tag,"appN==" + appName + "\nsess==" + sess + "\nappP==" + appProvider);
        boolean passed;
        synchronized (signLock) {
            // Cleared so that a pass left over from an earlier sign cannot approve this one.
            fingerprintPassed = false;
            signReceiver = new AuthResultReceiver();
            signFuture = new FutureTaskWrapper<>();
            new Thread(() -> startFungerAuth(appName, appProvider)).start();
            // Waits for the fingerprint result broadcast
            try {
                signFuture.get();
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
            }

            unregisterAuthReceiver(signReceiver);
            // Copied while still holding the lock, before a later sign can reset the field.
            passed = fingerprintPassed;
        }

        if (!passed) {
            RespParams retParams = buildResult(-1, "Fingerprint verification failed");
            AppMethodBeat.B(8483);
            return retParams;
        }
        // The session from initSign is finished only after a passed fingerprint; an empty
        // signature leaves the detail as "sign fail" with -1.
        String signedMsg = eidInstance.finishSign(sess, 1);
        if (!TextUtils.isEmpty(signedMsg)) {
            JSONObject signJson = new JSONObject();
            try {
                signJson.put("signed_data", signedMsg);
                resultData = signJson.toString();
            } catch (JSONException e) {
                resultCode = -1;
                e.printStackTrace();
            }
        } else {
            WalletLog.debugWithTag(tag,"msg finishSign is null");
            resultCode = -1;
        }
        RespParams retParams = buildResult(resultCode, resultData);
        AppMethodBeat.B(8483);
        return retParams;
    }

}
