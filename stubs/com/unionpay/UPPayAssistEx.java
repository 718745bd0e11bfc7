// Stand-in for the UnionPay payment SDK's UPPayAssistEx (payment processing is billing and is not
// rebuilt). A payment opens the UnionPay stand-in page, which answers like the UnionPay app with
// "pay_result": "cancel" (unpaid) unless test code has called setPaid(true) ("success"). This
// device has no secure-element pay and no bank apps that UnionPay pays through directly unless
// test code has put them on it (setSecureElement, setDirectApps).
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;

public class UPPayAssistEx {
    public static final int REQUEST_CODE_PAY = 10;
    public static final String KEY_PAY_RESULT = "pay_result";

    private static volatile boolean sPaid;
    private static volatile String[] sSecureElement;
    private static volatile ArrayList<String> sDirectApps;

    /** For tests only: whether the stand-in answers a payment as paid. */
    public static void setPaid(boolean paid) {
        sPaid = paid;
    }

    /** For tests only: the device's secure-element wallet (its name and type), null for none. */
    public static void setSecureElement(String seName, String seType) {
        sSecureElement = seName == null ? null : new String[] {seName, seType};
    }

    /** For tests only: the banks (by abbreviation) whose apps on this device UnionPay pays through. */
    public static void setDirectApps(String... banks) {
        sDirectApps = banks.length == 0 ? null : new ArrayList<>(Arrays.asList(banks));
    }

    static boolean isPaid() {
        return sPaid;
    }

    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        activity.startActivityForResult(new Intent(activity, UPPayStandInActivity.class)
                .putExtra("orderInfo", orderInfo).putExtra("mode", mode), REQUEST_CODE_PAY);
        return 0;
    }

    public static int startSEPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode,
                                 String seType) {
        activity.startActivityForResult(new Intent(activity, UPPayStandInActivity.class)
                .putExtra("orderInfo", orderInfo).putExtra("mode", mode).putExtra("seType", seType), REQUEST_CODE_PAY);
        return 0;
    }

    public static void getSEPayInfo(Context context, final UPQuerySEPayInfoCallback callback) {
        String[] se = sSecureElement;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (se == null) {
                callback.onError("", "", "01", "secure-element pay is not available on this device");
            } else {
                callback.onResult(se[0], se[1], 1, new Bundle());
            }
        });
    }

    public static void getDirectApps(Context context, String spId, String sysProvider, final IUnionCallback callback) {
        ArrayList<String> apps = sDirectApps;
        if (apps == null) {
            callback.onError("-1", "no UnionPay app on this device");
        } else {
            Bundle answer = new Bundle();
            answer.putStringArrayList("directApps", new ArrayList<>(apps));
            callback.onResult(answer);
        }
    }
}
