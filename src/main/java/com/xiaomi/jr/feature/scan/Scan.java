package com.xiaomi.jr.feature.scan;

import android.app.Activity;

import com.xiaomi.jr.hybrid.FeatureResponder;
import com.xiaomi.jr.hybrid.BaseFeature;
import com.xiaomi.jr.hybrid.HybridContext;
import com.xiaomi.jr.hybrid.HybridResponse;
import com.xiaomi.jr.hybrid.annotation.Action;
import com.xiaomi.jr.hybrid.annotation.Feature;
import com.xiaomi.jr.permission.GrantState;
import com.xiaomi.jr.qrcodescanner.ScannerManager;

@Feature("Scan")
public class Scan extends BaseFeature {

    @Action(paramClazz = int[].class)
    public HybridResponse startScan(HybridContext<int[]> context)
            throws NoSuchMethodException {
        Activity topActivity = FeatureResponder.getActivity(context);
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
        // permissions are requested by the NeedPermission aspect around this call
        ScannerManager.startScan(topActivity, callerChargeTypes, scanCallback, new GrantState[0]);
        return HybridResponse.EMPTY;
    }
}
