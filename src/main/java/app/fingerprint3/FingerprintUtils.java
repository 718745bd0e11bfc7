/*
 * Wraps the platform fingerprint API in static helpers that share one manager, one cancellation
 * signal, one listener and one callback. isFingerprintAvailable obtains the FingerprintManager and
 * must run before startAuthentication, which uses it. startAuthentication stores the listener and
 * starts authentication with the shared callback. That callback forwards errors, failures and
 * success to the stored listener, and on success it also cancels and clears the signal.
 * startFingerprintEnrollment opens the system fingerprint settings screen for a result.
 */
package app.fingerprint3;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.fingerprint.listener.FingerCallBackListener;

import app.util.WalletLog;

/**
 * 指纹管理类
 */
@TargetApi(23)
public class FingerprintUtils {

    /**
     * 回调
     */
    private static FingerCallBackListener listener;
    /**
     * Kept between calls and cleared once cancelled, so the next startAuthentication creates a
     * fresh one; a cancelled signal stays cancelled.
     */
    private static CancellationSignal cancellationSignal;
    /**
     * Assigned only in isFingerprintAvailable, and dereferenced by startAuthentication.
     */
    private static FingerprintManager fingerprintManager;
    /**
     * One shared instance that reports to whichever listener the latest startAuthentication
     * stored.
     */
    private static FingerprintAuthCallback callback = new FingerprintAuthCallback();

    private static class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {
        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            AppMethodBeat.x(60678);

            WalletLog.errorWithTag("FingerUtils", "onAuthenticationError--errorCode=" + errMsgId);
            listener.onAuthError();

            AppMethodBeat.B(60678);
        }

        @Override
        public void onAuthenticationFailed() {
            AppMethodBeat.x(60671);

            WalletLog.errorWithTag("FingerUtils", "onAuthenticationFailed");
            listener.onAuthFail();

            AppMethodBeat.B(60671);
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            AppMethodBeat.x(60669);

            WalletLog.debugWithTag("FingerUtils", "onAuthenticationSucceeded");
            // The signal is cancelled and cleared before the listener hears of success, so an
            // attempt started from onAuthSuccess gets its own signal.
            cancelAuthentication();
            listener.onAuthSuccess();

            AppMethodBeat.B(60669);
        }
    }

    /**
     * 是否支持指纹，硬件检测
     * <p>
     * 需求指纹识别硬件
     * 添加用户以录入指纹
     *
     * @return true 支持
     */
    public static boolean isFingerprintAvailable(Context context) {
        boolean result;
        AppMethodBeat.x(60693);

        fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        // True only when fingerprint hardware is present and at least one fingerprint is enrolled.
        result = fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints();

        AppMethodBeat.B(60693);
        return result;
    }

    /**
     * 打开系统指纹设置界面
     */
    public static void startFingerprintEnrollment(Context context, int requestCode) {
        AppMethodBeat.x(60703);

        Intent intent = new Intent();
        // The context must be an Activity, because it is cast to one to start the settings screen
        // for a result.
        intent.setClassName("com.android.settings", "com.android.settings.NewFingerprintActivity");
        ((Activity) context).startActivityForResult(intent, requestCode);

        AppMethodBeat.B(60703);
    }

    /**
     * 开始指纹认证，结果通过 listener 回调
     */
    public static void startAuthentication(FingerCallBackListener listener, int flags) {
        AppMethodBeat.x(60712);

        // A null listener returns without starting anything and leaves the stored listener and
        // signal untouched.
        if (null == listener) {
            AppMethodBeat.B(60712);
            return;
        }

        // Replaces the listener used by the shared callback for every later result.
        FingerprintUtils.listener = listener;
        if (cancellationSignal == null) {
            cancellationSignal = new CancellationSignal();
        }

        // No crypto object and no handler are passed; only the signal, flags and shared callback
        // are supplied.
        fingerprintManager.authenticate(null, cancellationSignal, flags, callback, null);

        AppMethodBeat.B(60712);
    }

    public static void cancelAuthentication() {
        AppMethodBeat.x(60714);

        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }

        AppMethodBeat.B(60714);
    }
}
