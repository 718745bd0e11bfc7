/*
 * Runs a face-verification flow and publishes a single outcome per attempt through LiveData.
 * queryFaceVerifyParams fetches launch parameters from WalletIdentityApi, and on success
 * startFaceVerify hands them to VerificationLauncher. The launcher's callback reaches
 * onFaceVerifyResult, which posts uploadResultOrCancel to the UI thread. That method first tries
 * to bring the task forward, then either reports a cancel or calls uploadFaceResult to send the
 * result to the server. A query error, a cancelled verification, an upload error and an upload
 * success each set verifyResult, which observers read through getVerifyResult.
 */
package com.norlatix.identity.viewmodel;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.common.http.ServiceFactory;
import com.norlatix.identity.api.WalletIdentityApi;
import com.norlatix.identity.data.FaceVerifyParam;

import faceverify.FaceVerifyResult;
import app.rx.RxUtils;
import app.util.AmountFormatter;
import app.util.PermissionUtils2;
import app.util.WalletLog;
import app.verification.VerificationLauncher;

public class FaceVerifyViewModel extends ViewModel {
    /**
     * Assigned once in the static block from the simple class name and used as the tag for every
     * debug log in this class.
     */
    private static final String logTag;

    static {
        AppMethodBeat.x(40588);
        logTag = FaceVerifyViewModel.class.getSimpleName();
        AppMethodBeat.B(40588);
    }

    /**
     * In this class code is always Activity.RESULT_OK or RESULT_CANCELED, and desc is "success",
     * "cancel" or the error description from a failed request. Throwable is set only on request
     * errors.
     */
    public static class VerifyResult {
        public int code;
        public String desc;
        public Throwable throwable;

        public VerifyResult(int code, String desc, Throwable throwable) {
            this.code = code;
            this.desc = desc;
            this.throwable = throwable;
        }
    }

    /**
     * Created in the constructor and written only with setValue, which LiveData requires on the
     * main thread; this is why the launcher callback is moved onto the UI thread before any write.
     */
    private MutableLiveData<VerifyResult> verifyResult;

    public FaceVerifyViewModel() {
        AppMethodBeat.x(40372);
        verifyResult = new MutableLiveData<>();
        AppMethodBeat.B(40372);
    }


    private void uploadResultOrCancel(Activity activity, String errorDesc, FaceVerifyResult result, String token) {
        AppMethodBeat.x(40578);
        bringToFront(activity);
        // A non-empty errorDesc counts as a cancel even when a result is present, and so does a
        // null result. An empty errorDesc with a non-null result goes on to the upload.
        if (!TextUtils.isEmpty(errorDesc) || result == null) {
            verifyResult.setValue(new VerifyResult(Activity.RESULT_CANCELED, "cancel", null));
        } else {
            uploadFaceResult(activity, token, result);
        }
        AppMethodBeat.B(40578);
    }

    private void onFaceVerifyResult(Activity activity, String token, Context context, FaceVerifyResult result, String errorDesc) {
        AppMethodBeat.x(40567);
        // The log records whether the launcher callback arrived on the main thread.
        WalletLog.debugWithTag(logTag, "face verify result errorDesc : " + errorDesc + " ; " +
                "isInMainThread : " + ((Looper.myLooper() == Looper.getMainLooper())));
        // If the activity is null or finishing, nothing is posted, so verifyResult is not set for
        // this attempt.
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(() -> uploadResultOrCancel(activity, errorDesc, result, token));
        }
        AppMethodBeat.B(40567);
    }

    // Moves this activity's task back to the foreground when the permission is granted
    @SuppressLint("MissingPermission")
    private void bringToFront(Activity activity) {
        AppMethodBeat.x(40412);
        WalletLog.debugWithTag(logTag, "move to front called");
        // Without REORDER_TASKS the reorder is skipped and the flow continues unchanged;
        // MOVE_TASK_WITH_HOME puts the home screen behind the moved task.
        if (PermissionUtils2.arePermissionsGranted(activity, Manifest.permission.REORDER_TASKS)) {
            ActivityManager mActivityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            mActivityManager.moveTaskToFront(activity.getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
            WalletLog.debugWithTag(logTag, "move to front success");
        }
        AppMethodBeat.B(40412);
    }

    private void startFaceVerify(Activity activity, String token, FaceVerifyParam faceVerifyParam) {
        AppMethodBeat.x(40400);
        // The token is captured in the callback lambda, so the later upload uses the same token as
        // the parameter query.
        VerificationLauncher.startVerification(activity, faceVerifyParam.mPass,
                faceVerifyParam.mPartnerId, faceVerifyParam.mData,
                faceVerifyParam.mSign, "norlatix.faceVerify", (context, result, errorDesc) -> {
                    onFaceVerifyResult(activity, token, context, result, errorDesc);
                });
        AppMethodBeat.B(40400);
    }

    public void queryFaceVerifyParams(Activity activity, String token, String
            faceVerifyParams, String algorithmVersion, String scene) {
        AppMethodBeat.x(40389);
        WalletLog.debugWithTag(logTag, "start query face verify param");
        // Toasts in the error callback use the application context rather than the activity.
        Context appContext = activity.getApplicationContext();

        // The last query argument is the fixed value "1".
        RxUtils.executeCall(ServiceFactory.get(WalletIdentityApi.class).queryFaceVerifyParams(token, faceVerifyParams,
                algorithmVersion, scene, "1"), new NorlatixCallback(activity) {
            protected void handleFaceVerifyParams(FaceVerifyParam faceVerifyParam) {
                AppMethodBeat.x(40290);
                // handleSuccess casts the response to FaceVerifyParam and lands here, so the base
                // success handling runs before the verification is launched.
                super.handleSuccess(faceVerifyParam);
                WalletLog.debugWithTag(logTag, "query face verify params success");
                startFaceVerify(activity, token, faceVerifyParam);
                AppMethodBeat.B(40290);
            }

            @Override
            protected void handleError(int code, String desc, Throwable throwable) {
                AppMethodBeat.x(40305);
                super.handleError(code, desc, throwable);
                WalletLog.debugWithTagAndThrowable(logTag, "query face verify params failed code : " + code + " ; " +
                        "desc : " + desc, throwable);
                AmountFormatter.showToast(appContext, desc);
                // A query failure is reported as RESULT_CANCELED, carrying the server description
                // and the throwable.
                verifyResult.setValue(new VerifyResult(Activity.RESULT_CANCELED, desc, throwable));
                AppMethodBeat.B(40305);
            }

            @Override
            protected void handleSuccess(NorlatixResponse response) {
                AppMethodBeat.x(40311);
                handleFaceVerifyParams((FaceVerifyParam) response);
                AppMethodBeat.B(40311);
            }
        });

        AppMethodBeat.B(40389);
    }

    public void uploadFaceResult(Context context, String token, FaceVerifyResult result) {
        AppMethodBeat.x(40425);
        WalletLog.debugWithTag(logTag, "start upload face verify result");
        Context appContext = context.getApplicationContext();

        // The result's fields are sent one by one, so result must be non-null;
        // uploadResultOrCancel only calls this after checking that.
        RxUtils.executeCall(ServiceFactory.get(WalletIdentityApi.class).uploadFaceResult(token, result.code,
                result.desc, result.partnerId, result.data, result.pass, result.sign), new NorlatixCallback<NorlatixResponse>(context) {
            @Override
            protected void handleError(int code, String desc, Throwable throwable) {
                AppMethodBeat.x(40346);
                super.handleError(code, desc, throwable);
                WalletLog.debugWithTagAndThrowable(logTag, "face verify result upload failed code : " + code + " ; " +
                        "desc : " + desc, throwable);
                AmountFormatter.showToast(appContext, desc);

                verifyResult.setValue(new VerifyResult(Activity.RESULT_CANCELED, desc, throwable));
                AppMethodBeat.B(40346);
            }

            @Override
            protected void handleSuccess(NorlatixResponse response) {
                AppMethodBeat.x(40331);
                super.handleSuccess(response);
                WalletLog.debugWithTag(logTag, "face verify result upload success");
                // Only this path reports RESULT_OK.
                verifyResult.setValue(new VerifyResult(Activity.RESULT_OK, "success", null));
                AppMethodBeat.B(40331);
            }
        });

        AppMethodBeat.B(40425);
    }

    /**
     * Returned as read-only LiveData so callers can observe the outcome but not set it.
     */
    public LiveData<VerifyResult> getVerifyResult() {
        return verifyResult;
    }
}
