/*
 * Routes a decoded scan string to the first matching handler in a fixed, ordered list. When the
 * caller asked for that result type, the type is handed back through ScannerManager's callback;
 * otherwise the result is handled in place. handle makes the choice: a requested type, or a types
 * array of exactly {TYPE_ALL}, is returned, and dispatch then reports a ScanResult and finishes
 * the activity. Any other match runs the handler's execute, which shows a dialog, opens a link or
 * starts payment, and dispatch does nothing more. finishAction lets dialog buttons close or resume
 * the scanner on the caller's behalf.
 */
package com.xiaomi.jr.qrcodescanner;

import android.content.DialogInterface;
import android.text.TextUtils;

import app.payment2.PaymentUtils;

import com.miui.supportlite.app.Activity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.xiaomi.jr.qrcodescanner.ScannerManager.ScanCallback;
import com.xiaomi.jr.qrcodescanner.ScannerManager.ScanResult;

import java.util.ArrayList;
import java.util.List;

public class ScanDispatcher {
    /**
     * Pairs a result type with a match test and an action. The type is what dispatch reports when
     * the caller requested it.
     */
    private static abstract class ScanHandler {
        int type;

        ScanHandler(int type) {
            this.type = type;
        }

        abstract boolean matches(String result);

        abstract void execute(String result, Activity activity, Runnable finishAction);
    }

    /**
     * Order matters because handle stops at the first match. A payment QR link never reaches the
     * URL handlers below it, and the always-matching text handler must stay last.
     */
    private static List<ScanHandler> handlers = new ArrayList<>();

    static {
        handlers.add(new ScanHandler(ScannerManager.ScanResult.TYPE_WECHAT) {
            @Override
            boolean matches(String result) {
                return CodeUtils.isWechatUrl(result);
            }

            @Override
            void execute(String result, Activity activity, Runnable finishAction) {
                // OK launches the chat app and then finishes the activity; back runs finishAction
                // instead.
                CodeUtils.showWechatDialog(activity,
                        (dialog, which) -> {
                            activity.finish();
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        },
                        (dialog, which) -> {
                            finishAction.run();
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        });
            }
        });
        handlers.add(new ScanHandler(ScannerManager.ScanResult.TYPE_MI_QRPAY) {
            @Override
            boolean matches(String result) {
                return CodeUtils.isQrPay(result);
            }

            @Override
            void execute(String result, Activity activity, Runnable finishAction) {
                CodeUtils.openViewIntent(activity, result);
                activity.finish();
            }
        });
        handlers.add(new ScanHandler(ScannerManager.ScanResult.TYPE_SCAN_PAY) {
            @Override
            boolean matches(String result) {
                // Uses ScannerManager's host allowlist. It is checked before the URL checker, so
                // an allowlisted host goes to scan payment rather than to the trusted-URL handler.
                return CodeUtils.isUrl(result) && ScannerManager.isTrustedHost(result);
            }

            @Override
            void execute(String result, Activity activity, Runnable finishAction) {
                // Does nothing when the feature check fails. This handler does not finish the
                // activity itself.
                if (PaymentUtils.isTsmFeatureEnabled(activity)) {
                    PaymentUtils.startScanPay(activity, result);
                }
            }
        });
        handlers.add(new ScanHandler(ScannerManager.ScanResult.TYPE_TRUSTED_URL) {

            @Override
            boolean matches(String result) {
                // ScannerManager.setUrlChecker must have been called before a URL result reaches
                // this handler.
                return CodeUtils.isUrl(result) && ScannerManager.getUrlChecker().isTrusted(result);
            }

            @Override
            void execute(String result, Activity activity, Runnable finishAction) {
                CodeUtils.openDeeplink(activity, result);
                activity.finish();
            }
        });
        handlers.add(new ScanHandler(ScannerManager.ScanResult.TYPE_UNTRUSTED_URL) {

            @Override
            boolean matches(String result) {
                // The exact complement of the previous handler, so every URL that gets this far
                // ends in one of these two.
                return CodeUtils.isUrl(result) && !ScannerManager.getUrlChecker().isTrusted(result);
            }

            @Override
            void execute(String result, Activity activity, Runnable finishAction) {
                CodeUtils.showUntrustedUrl(activity, result);
            }
        });
        handlers.add(new ScanHandler(ScannerManager.ScanResult.TYPE_TEXT) {

            @Override
            boolean matches(String result) {
                // Catch-all: any non-empty text not claimed above is shown as unsupported content.
                return true;
            }

            @Override
            void execute(String result, Activity activity, Runnable finishAction) {
                CodeUtils.showUnsupported(activity, result, (dialog, which) -> {
                    finishAction.run();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                });
            }
        });
    }

    /**
     * Only a returned type, not -1, notifies the stored ScanCallback and finishes the activity. A
     * -1 means the result was handled in place, or was empty, and a dialog or launched screen now
     * owns the flow.
     */
    public static void dispatch(int[] types, String result, Activity activity, Runnable finishAction) {
        int type = handle(types, result, activity, finishAction);

        if (type != -1) {
            ScanCallback callback = ScannerManager.getCallback();
            if (callback != null) {
                callback.onSuccess(new ScanResult(result, type));
            }
            activity.finish();
        }
    }

    private static int handle(int[] types, String result, Activity activity, Runnable finishAction) {
        // TYPE_ALL counts only when it is the sole entry; {TYPE_ALL, 2} is treated as a plain
        // list. Null or empty types leave typeList empty, so every result is handled in place.
        boolean allTypes = false;
        List<Integer> typeList = new ArrayList<>();
        if (types != null && types.length > 0) {
            if (types.length == 1 && types[0] == ScannerManager.ScanResult.TYPE_ALL) {
                allTypes = true;
            } else {
                for (int type : types) {
                    typeList.add(type);
                }
            }
        }

        // Null or empty text shows the failure dialog and returns -1 without consulting any
        // handler.
        if (TextUtils.isEmpty(result)) {
            CodeUtils.showDecodeFailure(activity, R.string.scan_failure_message,
                    (dialog, which) -> {
                        finishAction.run();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    });
        } else {
            for (ScanHandler handler : handlers) {
                if (handler.matches(result)) {
                    // For example, types {4} with a matching chat link returns 4 to the caller,
                    // while types {2} with the same link runs that handler's dialog and returns
                    // -1.
                    if (allTypes || typeList.contains(handler.type)) {
                        return handler.type;
                    } else {
                        handler.execute(result, activity, finishAction);
                        return -1;
                    }
                }
            }
        }
        return -1;
    }
}
