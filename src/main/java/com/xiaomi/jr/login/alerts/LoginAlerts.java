/*
 * Exposes a check action to the hybrid layer under the feature name LoginAlerts. When an account
 * is logged in, it passes the extracted request parameter to BeldeMexAlerts.checkLoginDevices.
 */
package com.xiaomi.jr.login.alerts;

import com.xiaomi.jr.account.XiaomiAccountManager;
import com.xiaomi.jr.hybrid.annotation.Action;
import com.xiaomi.jr.hybrid.annotation.Feature;
import com.xiaomi.jr.hybrid.BaseFeature;
import com.xiaomi.jr.hybrid.FeatureResponder;
import com.xiaomi.jr.hybrid.HybridContext;
import com.xiaomi.jr.hybrid.HybridResponse;

import app.beldemex.BeldeMexAlerts;

@Feature("LoginAlerts")
public class LoginAlerts extends BaseFeature {

    @Action
    public HybridResponse check(HybridContext context) {
        if (XiaomiAccountManager.getInstance().isLogin()) {
            BeldeMexAlerts.checkLoginDevices(FeatureResponder.extractParam(context));
        }
        // Returned whether or not the check ran.
        return HybridResponse.EMPTY;
    }
}
