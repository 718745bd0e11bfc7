/*
 * Drives enabling fingerprint payment as a chain of asynchronous steps that hand off through the
 * fingerprint data callback and request codes. A process id either arrives in the arguments, and
 * fingerprint registration starts at once, or it comes from starting a BINDFINGER process on the
 * server, possibly after a READ_PHONE_STATE grant. Captured data goes to the register API while
 * operation is 1. The user then verifies with a password (request code 1) or a fingerprint
 * (request code 3), opens enrollment settings (request code 2) if no finger is enrolled, and binds
 * with operation 3. Most failure, denial and cancel paths end in finish(), and the shared
 * fingerprint manager is released on pause and recreated lazily.
 */
package com.norlatix.fingerprint.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.norlatix.common.data.AppInfo;
import com.norlatix.common.decorator.AutoSave;
import com.norlatix.common.http.ApiRequest;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.common.http.ServiceFactory;
import com.norlatix.common.ui.pub.BasePaymentFragment;
import com.norlatix.counter.data.CounterResults;
import com.norlatix.fingerprint.R;
import com.norlatix.fingerprint.api.FingerBindId;
import com.norlatix.fingerprint.api.FingerprintApi;
import com.norlatix.fingerprint.sdk.FingerprintManagerCreator;
import com.norlatix.fingerprint.sdk.common.FPDataCallback;
import com.norlatix.fingerprint.sdk.common.IFingerprintManager;
import com.norlatix.password.ui.InputPasswordFragment;
import com.norlatix.wallet.api.PlatformApiUtil;
import com.norlatix.wallet.data.ProcessInfo;
import com.norlatix.wallet.ui.BottomSheetActivity;
import com.xiaomi.jr.permission.GrantState;
import com.xiaomi.jr.permission.NeedPermission;
import com.xiaomi.jr.permission.PermissionAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import fingerprint.FingerprintHelper;

import app.tida.TidaCreator;

import java.util.HashMap;
import java.util.Map;

import app.rx.RxUtils;

import app.util.EmptyCheckUtils;
import app.util.PermissionUtils2;
import app.util.AmountFormatter;
import app.util.WalletLog;
import app.stat.MiStatistics;

import retrofit2.Call;

/**
 * bind fingerprint fragment
 */
public class BindFingerprintFragment extends BasePaymentFragment implements AutoSave {
    /**
     * 该processId存在多种流程的流程id
     * 1.支付结果页开启指纹返回的processId,此时fromPayResult为true
     * 2.开启指纹流程返回的processId,此时fromPayResult为false
     */
    @AutoSavable
    private String processId;
    private boolean fromPayResult; // 流程id是否来自支付结果页
    /**
     * Copied from the server's ProcessInfo in requestBindProcess and forwarded to
     * InputPasswordFragment as isPassSet; it stays false on the pay-result path, where no process
     * is started here.
     */
    private boolean passSet;

    /**
     * Static description of the requestPerms call, with its name, declaring class, parameter type
     * and return type. It is built once in the static block and combined with this instance and
     * the argument array each time a permission request is made.
     */
    private static final JoinPoint.StaticPart requestPermsStaticPart;

    static {
        Factory factory = new Factory("BindFingerprintFragment.java", BindFingerprintFragment.class);
        requestPermsStaticPart = factory.makeSJP("method-call", factory.makeMethodSig("2", "requestPerms",
                "com.norlatix.fingerprint.ui.BindFingerprintFragment", "[Lcom.xiaomi.jr.permission.GrantState;",
                "state", "", "void"), 0);
    }

    /**
     * Shared by the register and bind steps. It is null before the first initFingerprintManager
     * call and again after doPause, so every user of it must go through initFingerprintManager
     * first.
     */
    private IFingerprintManager fingerprintManager;
    // 1: 注册指纹, 2: 校验密码或指纹, 3: 绑定指纹
    private int operation = 0;

    /**
     * Unregisters the data callback before releasing, so no capture result reaches a released
     * manager. The field is then cleared so the next initFingerprintManager builds a fresh
     * instance.
     */
    @Override
    public void doPause() {
        super.doPause();
        if (fingerprintManager != null) {
            fingerprintManager.unregisterDataCallback();
            fingerprintManager.release();
            fingerprintManager = null;
        }
    }

    @TargetApi(23)
    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        super.doActivityCreated(savedInstanceState);
        addFlag("jumpbackpoint");
        // Set in handleArguments only when a non-empty processId was passed. The server process
        // step is skipped and registration starts on the given id.
        if (fromPayResult) {
            // 从支付结果页跳转过来，processId已经有了，所以直接显示指纹页
            showProgressDialog(R.string.norlatix_handle_loading);
            initFingerprintManager();
            startFingerprintRegister();
        } else {
            // The permission is requested only when the platform needs it and it is not already
            // granted. Otherwise the bind process starts directly on the else branch.
            if (PermissionUtils2.isPhoneStatePermissionNeeded() && !PermissionUtils2.isPhoneStateGranted(getActivity())) {
                // The call as the permission aspect weaves it: requestPerms runs with the grant.
                GrantState[] state = new GrantState[0];
                // Packs this fragment as both caller and target, together with an empty GrantState
                // array, into a join point for the permission aspect.
                JoinPoint point = Factory.makeJP(requestPermsStaticPart, this, this, new Object[] {state});
                try {
                    // Hands a closure over that join point to the aspect's around advice, together
                    // with the NeedPermission annotation read reflectively from requestPerms. The
                    // advice then invokes requestPerms with the grant result.
                    PermissionAspect.aspectOf().aroundCallNeedPermissionMethod(
                            new BindFingerprintInvoker(new Object[] {this, this, state, point}).linkClosureAndJoinPoint(4112),
                            BindFingerprintFragment.class.getDeclaredMethod("requestPerms", GrantState[].class)
                                    .getAnnotation(NeedPermission.class));
                } catch (NoSuchMethodException e) {
                    // Reached only if requestPerms(GrantState[]) cannot be found by reflection.
                    // The failure is turned into an unchecked exception rather than letting the
                    // flow continue without a permission check.
                    throw new IllegalStateException(e);
                }
            } else {
                requestBindProcess();
            }
        }
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        processId = bundle.getString("processId");
        // An empty or missing id leaves fromPayResult false. doActivityCreated then starts a new
        // BINDFINGER process instead.
        if (EmptyCheckUtils.isCharSequenceNotEmpty(processId)) {
            fromPayResult = true;
        }
    }

    @Override
    public void doActivityResult(int requestCode, int resultCode, Intent data) {
        super.doActivityResult(requestCode, resultCode, data);
        // Request code 2 is the system fingerprint settings screen opened by
        // openFingerprintSettings.
        if (requestCode == 2) {
            WalletLog.debugWithTag("Norlatix_Fingerprint", "enableFp:" + resultCode);
            // RESULT_OK alone is not enough. Enrollment is checked again, so returning OK without
            // adding a finger still finishes instead of binding.
            if (resultCode == Activity.RESULT_OK && FingerprintHelper.hasEnrolledFingerprints(getActivity())) {
                // positive case
                startBind();
            } else {
                // negative case
                finish();
            }
        }
    }

    @Override
    public void doFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.doFragmentResult(requestCode, resultCode, data);
        // Request code 1 is InputPasswordFragment. A missing result bundle is treated the same as
        // a cancel.
        if (requestCode == 1) {
            if (resultCode != RESULT_OK || data == null) {
                finish();
                return;
            }

            checkFingerprintEnrolled();
        } else if (requestCode == 3) {
            // Request code 3 is VerifyFingerPrintFragment. Only the result code matters here and
            // the bundle is not checked.
            if (resultCode == RESULT_OK) {
                checkFingerprintEnrolled();
            } else {
                finish();
            }
        }
    }

    /**
     * Any jump-back result, whatever its request code, ends this flow.
     */
    @Override
    public void doJumpBackResult(int requestCode, Bundle data) {
        finish();
    }

    /**
     * Binding needs at least one enrolled finger. When none is enrolled, the settings screen is
     * opened and doActivityResult resumes the flow under request code 2.
     */
    private void checkFingerprintEnrolled() {
        if (FingerprintHelper.hasEnrolledFingerprints(getActivity())) {
            startBind();
        } else {
            openFingerprintSettings();
        }
    }

    private void openFingerprintSettings() {
        Intent intent = new Intent();
        // Targets a specific settings activity by explicit class name, so the intent only resolves
        // on system builds that provide it.
        intent.setClassName("com.android.settings", "com.android.settings.NewFingerprintActivity");
        startActivityForResult(intent, 2);
    }

    private void initFingerprintManager() {
        // The manager is created once per lifetime and keyed by Build.PRODUCT. Registering the
        // callback on every call re-attaches it after an earlier registration on the same
        // instance.
        if (fingerprintManager == null) {
            fingerprintManager = FingerprintManagerCreator.create(getActivity(), Build.PRODUCT);
        }
        fingerprintManager.registerDataCallback(dataCallback);
    }

    /**
     * Routes one capture result by the current operation. It acts only for 1 (register) and 3
     * (bind), so data arriving while operation is 0 or 2 is dropped.
     */
    private final FPDataCallback dataCallback = new FPDataCallback() {

        @Override
        public void onDataAcquired(String data) {
            WalletLog.debugWithTag("Norlatix_Fingerprint", "onDataAcquired");
            FragmentActivity activity = getActivity();
            // Results can arrive after the screen is gone. In that case nothing is sent and
            // finish() is not called.
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                WalletLog.debugWithTag("Norlatix_Fingerprint", "invalid activity state");
                return;
            }

            Context context = activity.getApplicationContext();
            if (operation == 1) {
                if (!TextUtils.isEmpty(data)) {
                    WalletLog.debugWithTag("Norlatix_Fingerprint", "onDataAcquired regFingerprint");
                    registerFingerprint(processId, data, context);
                } else {
                    WalletLog.errorWithTag("Norlatix_Fingerprint", "registerFingerprint date is null");
                    finish();
                }
            } else if (operation == 3) {
                // An empty capture at bind time finishes the flow instead of sending an empty
                // fingerprint to the server.
                if (!TextUtils.isEmpty(data)) {
                    WalletLog.debugWithTag("Norlatix_Fingerprint", "onDataAcquired bindFingerprint");
                    bindFingerprint(processId, data, context);
                } else {
                    WalletLog.errorWithTag("Norlatix_Fingerprint", "bindFingerprint date is null");
                    finish();
                }
            }
        }

        @Override
        public void onSignAcquired(String signInfo, String signData) {

        }
    };


    /**
     * 获得读取手机状态权限后发起绑定流程
     */
    @NeedPermission({Manifest.permission.READ_PHONE_STATE})
    private void requestPerms(GrantState... state) {
        // Reached through the permission aspect from doActivityCreated; the grant result is read from state,
        // and a denial ends the flow.
        if (GrantState.isGranted(state)) {
            WalletLog.debugWithTag("Norlatix_Fingerprint", "permission grant");
            requestBindProcess();
        } else {
            WalletLog.debugWithTag("Norlatix_Fingerprint", "bind fingerprint  permission denied ");
            finish();
        }
    }

    /**
     * Static forwarder that runs requestPerms on target with the given grant state.
     */
    static void dispatchPermissionResult(BindFingerprintFragment fragment, BindFingerprintFragment target,
            GrantState[] state, JoinPoint point) {
        target.requestPerms(state);
    }

    /**
     * The progress dialog shown here stays up through registration. It is dismissed only by the
     * register or process error handlers or by a register success.
     */
    private void requestBindProcess() {
        showProgressDialog(R.string.norlatix_handle_loading);
        PlatformApiUtil.startProcess(getSession(), "BINDFINGER",
                null, new NorlatixCallback(getActivity()) {
                    protected void handleProcessInfo(ProcessInfo processInfo) {
                        // The response may arrive after the fragment is detached. In that case no
                        // state is stored and no registration starts.
                        if (!isAdded()) {
                            return;
                        }
                        processId = processInfo.mProcessId;
                        passSet = processInfo.mIsPassSet;
                        // Records the process type in session storage under the new process id, so
                        // later steps using that id can read it.
                        getSession().getStorage().put(processInfo.mProcessId, "processType",
                                processInfo.mProcessType);

                        // initFingerprintManager must run before startFingerprintRegister, because
                        // the manager may be null here after a pause.
                        initFingerprintManager();
                        startFingerprintRegister();
                    }

                    @Override
                    protected void handleError(int errorCode, String errorDesc, Throwable throwable) {
                        super.handleError(errorCode, errorDesc, throwable);
                        if (!isAdded()) {
                            return;
                        }
                        dismissProgressDialog();
                        markError(CounterResults.toCounterCode(errorCode), errorDesc);
                        showToast(errorDesc);
                        finish();
                    }

                    @Override
                    protected void handleSuccess(NorlatixResponse response) {
                        ProcessInfo info = (ProcessInfo) response;

                        handleProcessInfo(info);
                    }
                });
    }

    /**
     * Sets operation before starting, so the captured data is routed to registerFingerprint.
     */
    private void startFingerprintRegister() {
        operation = 1;
        fingerprintManager.startRegister();
    }

    private void registerFingerprint(String processId, String fingerprintData, Context context) {

        MiStatistics.recordGroupEvent("fingerprint", "reg_finger");
        // Registers the captured fingerprint data against processId with the device id and model.
        // Success moves on to verification, and failure shows the server message and finishes.
        RxUtils.requestNorlatix(new ApiRequest<NorlatixResponse>() {
            @Override
            @NonNull
            public Call<NorlatixResponse> createCall() {
                return ServiceFactory.get(FingerprintApi.class).
                        registeFingerprint(processId, AppInfo.getDeviceId(), AppInfo.getDeviceModel(), fingerprintData);
            }
        }, new NorlatixCallback<NorlatixResponse>(context) {
            @Override
            protected void handleError(int errorCode, String errorDesc, Throwable throwable) {
                super.handleError(errorCode, errorDesc, throwable);
                dismissProgressDialog();
                markError(CounterResults.toCounterCode(errorCode), errorDesc);
                showToast(errorDesc);
                finish();
            }

            @Override
            protected void handleSuccess(NorlatixResponse response) {
                dismissProgressDialog();
                // The verification screen depends on the entry point. The pay-result path verifies
                // by fingerprint (request code 3), and the settings path verifies by password
                // (request code 1).
                if (fromPayResult) {
                    // 从支付结果页跳转过来，processId已经有了，所以直接显示指纹页
                    showVerifyFingerprint();
                } else {
                    showInputPassword();
                }

                MiStatistics.recordGroupEvent("fingerprint", "reg_finger_success");
            }
        });
    }

    /**
     * Reached from checkFingerprintEnrolled or after returning from settings. The manager is
     * initialised again because a pause in between may have released it.
     */
    private void startBind() {
        showProgressDialog(R.string.norlatix_handle_loading);

        initFingerprintManager();

        // Set before startBind so the acquired data goes to bindFingerprint.
        operation = 3;
        // Binding is started for the session user id. The resulting data arrives in onDataAcquired
        // with operation 3.
        fingerprintManager.startBind(getSession().getUserId());
    }

    /**
     * Operation 2 marks the wait for the password screen, so stray fingerprint data is ignored
     * until the result comes back under request code 1.
     */
    private void showInputPassword() {
        operation = 2;
        Bundle args = new Bundle();
        args.putString("processId", processId);
        args.putString("miref", "bindFingerprint");
        args.putBoolean("isPassSet", passSet);

        startFragmentForResult(InputPasswordFragment.class, args, 1,
                null, BottomSheetActivity.class);
    }

    /**
     * Unlike the password path, this does not pass isPassSet.
     */
    private void showVerifyFingerprint() {
        operation = 2;
        Bundle args = new Bundle();
        args.putString("processId", processId);
        args.putString("miref", "bindFingerprint");

        startFragmentForResult(VerifyFingerPrintFragment.class, args,
                3, null, BottomSheetActivity.class);
    }

    /**
     * bindHash receives the process id. The source label is PAY_RESULT_PAGE when the flow began
     * from the payment result, and SETTING_PAGE otherwise.
     */
    private void bindFingerprint(String bindHash, String fingerprintData, Context context) {
        MiStatistics.recordGroupEvent("fingerprint", "bind_finger");
        RxUtils.requestNorlatix(new ApiRequest<FingerBindId>() {
            @NonNull
            @Override
            public Call<FingerBindId> createCall() {
                return ServiceFactory.get(FingerprintApi.class).bindFingerprint(
                        bindHash,
                        AppInfo.getDeviceId(),
                        fingerprintData,
                        fromPayResult ? "PAY_RESULT_PAGE" : "SETTING_PAGE");
            }
        }, new NorlatixCallback(context) {
            protected void handleFingerBindId(FingerBindId fingerBindId) {
                // Both the enabled flag and the bind id are stored per session user id, even when
                // the fragment has been detached since the request; the screen is then left alone.
                FingerprintHelper.saveFingerprintEnabled(context, getSession().getUserId(), true);
                FingerprintHelper.saveFingerBindId(context,
                        getSession().getUserId(), fingerBindId.getFingerBindId());
                // The stored flags above persist even when this returns early, so a later screen
                // sees fingerprint enabled for the user.
                if (!isAdded()) {
                    return;
                }
                dismissProgressDialog();
                AmountFormatter.showToast(context, getString(R.string.norlatix_open_fingerprint_result_ok));

                reportBindSuccess();

                // RESULT_OK tells the caller that fingerprint payment is now enabled.
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            protected void handleError(int errorCode, String errorDesc, Throwable throwable) {
                super.handleError(errorCode, errorDesc, throwable);
                dismissProgressDialog();
                markError(CounterResults.toCounterCode(errorCode), errorDesc);
                showToast(errorDesc);
                finish();
            }

            @Override
            protected void handleSuccess(NorlatixResponse response) {
                FingerBindId info = (FingerBindId) response;
                handleFingerBindId(info);
            }
        });
    }

    private void reportBindSuccess() {
        Map<String, String> params = new HashMap<>();
        // The tracked miref falls back to "wallet" when there are no arguments or the key is
        // absent. For example, arguments holding only processId report "wallet".
        params.put("miref", getArguments() != null
                ? getArguments().getString("miref", "wallet") : "wallet");
        params.put("TidaVersion", TidaCreator.currentName);
        MiStatistics.trackGroupEvent("fingerprint", "bind_finger_success", params);
    }
}
