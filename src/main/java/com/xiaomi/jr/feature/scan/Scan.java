/*
 * Exposes a hybrid "Scan" action that opens the QR scanner from the page's current activity and
 * answers the page asynchronously. startScan builds a callback that turns a scan result or error
 * code into a response for the same context. It asks for the permissions declared on
 * ScannerManager.startScan. Whether they are granted or denied, it then starts the scan and passes
 * the outcome as a GrantState.
 */
package com.xiaomi.jr.feature.scan;

import android.app.Activity;

import com.xiaomi.jr.hybrid.FeatureResponder;
import com.xiaomi.jr.hybrid.BaseFeature;
import com.xiaomi.jr.hybrid.HybridContext;
import com.xiaomi.jr.hybrid.HybridResponse;
import com.xiaomi.jr.hybrid.annotation.Action;
import com.xiaomi.jr.hybrid.annotation.Feature;
import com.xiaomi.jr.permission.GrantState;
import com.xiaomi.jr.permission.NeedPermission;
import com.xiaomi.jr.permission.PermissionManager;
import com.xiaomi.jr.permission.Request;
import com.xiaomi.jr.qrcodescanner.ScannerManager;

@Feature("Scan")
public class Scan extends BaseFeature {

    @Action(paramClazz = int[].class)
    public HybridResponse startScan(HybridContext<int[]> context)
            throws NoSuchMethodException {
        Activity topActivity = FeatureResponder.getActivity(context);
        // The charge types from the page are passed through unchanged to the scanner in both
        // permission branches.
        int[] callerChargeTypes = (int[]) context.getData();
        ScannerManager.ScanCallback scanCallback = new ScannerManager.ScanCallback() {
            @Override
            public void onSuccess(ScannerManager.ScanResult result) {
                FeatureResponder.sendResponse(context,
                        new HybridResponse(result));
            }

            @Override
            public void onFailure(String errCode) {
                FeatureResponder.sendResponse(context, new HybridResponse.ExceptionResponse(
                        context, errCode));
            }
        };
        // The permissions that startScan declares are asked for first; it is told the outcome.
        NeedPermission needPermission = ScannerManager.class.getMethod("startScan", Activity.class, int[].class,
                ScannerManager.ScanCallback.class, GrantState[].class).getAnnotation(NeedPermission.class);
        // The lookup above must name ScannerManager.startScan's exact parameter types, or
        // getMethod throws NoSuchMethodException out of this action. A denial does not stop the
        // scan; ScannerManager receives the denied list and decides what to do.
        PermissionManager.requestPermissions(topActivity, needPermission.value(), new Request.Callback() {
            @Override
            public void onGranted() {
                ScannerManager.startScan(topActivity, callerChargeTypes, scanCallback, grantState(GrantState.GRANTED, null));
            }

            @Override
            public void onDenied(String[] deniedPermissions) {
                ScannerManager.startScan(topActivity, callerChargeTypes, scanCallback, grantState(GrantState.DENIED, deniedPermissions));
            }
        });
        // Returned before the scan finishes; the page gets the result or error later through the
        // callback's sendResponse.
        return HybridResponse.EMPTY;
    }

    /**
     * Packs a permission outcome for ScannerManager; the granted branch passes null as the denied
     * list.
     */
    private static GrantState grantState(int status, String[] deniedPermissions) {
        GrantState state = new GrantState();
        state.status = status;
        state.deniedPermission = deniedPermissions;
        return state;
    }
}
