package com.xiaomi.jr.feature;

import com.norlatix.bindcard.feature.OneClickBindCard;
import com.norlatix.hybrid.feature.Counter;
import com.norlatix.hybrid.feature.Eid;
import com.norlatix.hybrid.feature.MiPos;
import com.norlatix.hybrid.feature.Tsm;
import com.norlatix.hybrid.feature.UCashier;
import com.xiaomi.jr.alipay.Alipay;
import com.xiaomi.jr.app.features.MiFiAppSystem;
import com.xiaomi.jr.feature.antifraud.AntiFraud;
import com.xiaomi.jr.feature.cardfolder.CardFolder;
import com.xiaomi.jr.feature.codepay.CodePay;
import com.xiaomi.jr.feature.data.Data;
import com.xiaomi.jr.feature.finapplet.FinApplet;
import com.xiaomi.jr.feature.information.Information;
import com.xiaomi.jr.feature.island.DynamicIsland;
import com.xiaomi.jr.feature.permission.Permission;
import com.xiaomi.jr.feature.reload.Reload;
import com.xiaomi.jr.feature.scan.Scan;
import com.xiaomi.jr.feature.security.Security;
import com.xiaomi.jr.feature.sensorsdata.SensorsData;
import com.xiaomi.jr.feature.share.Share;
import com.xiaomi.jr.feature.stats.Stats;
import com.xiaomi.jr.feature.storage.Storage;
import com.xiaomi.jr.feature.webview.WebView;
import com.xiaomi.jr.feature.weixin.WeiXin;
import com.xiaomi.jr.hybrid.BaseFeature;
import com.xiaomi.jr.hybrid.FeaturePermissions;
import com.xiaomi.jr.hybrid.Platform;
import com.xiaomi.jr.hybrid.UrlFeatureInterceptor;
import com.xiaomi.jr.login.alerts.LoginAlerts;
import com.xiaomi.jr.scaffold.configuration.Configuration;
import com.xiaomi.jr.scaffold.configuration.ConfigurationManager;
import com.xiaomi.jr.web.WebManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The features that the app's web pages may call, and the hosts whose pages may call them (and
 * load in the web container). The app's start calls register once.
 */
public class HybridFeatures {
    private static boolean sRulesAdded;

    public static void register() {
        Map<String, Class<? extends BaseFeature>> features = new LinkedHashMap<>();
        features.put("Alipay", Alipay.class);
        features.put("AntiFraud", AntiFraud.class);
        features.put("CardFolder", CardFolder.class);
        features.put("CodePay", CodePay.class);
        features.put("Counter", Counter.class);
        features.put("Data", Data.class);
        features.put("DynamicIsland", DynamicIsland.class);
        features.put("Eid", Eid.class);
        features.put("FinApplet", FinApplet.class);
        features.put("Information", Information.class);
        features.put("LoginAlerts", LoginAlerts.class);
        features.put("MiPos", MiPos.class);
        features.put("OneClickBindCard", OneClickBindCard.class);
        features.put("Permission", Permission.class);
        features.put("Reload", Reload.class);
        features.put("Scan", Scan.class);
        features.put("Security", Security.class);
        features.put("SensorsData", SensorsData.class);
        features.put("Share", Share.class);
        features.put("Stats", Stats.class);
        features.put("Storage", Storage.class);
        features.put("System", MiFiAppSystem.class);
        features.put("Tsm", Tsm.class);
        features.put("UCashier", UCashier.class);
        features.put("WebView", WebView.class);
        features.put("WeiXin", WeiXin.class);
        for (Map.Entry<String, Class<? extends BaseFeature>> entry : features.entrySet()) {
            Platform.registerServiceClz(entry.getKey(), entry.getValue());
        }

        Map<String, List<String>> permissions = new HashMap<>();
        // "*:*" grants every feature to the listed host suffixes.
        List<String> allFeatures = Collections.singletonList("*:*");
        permissions.put(".portal.example", allFeatures);
        permissions.put(".staging.portal.example", allFeatures);
        permissions.put(".pay.example", allFeatures);
        permissions.put(".checkout.example", allFeatures);
        permissions.put(".insurance.example", allFeatures);
        Configuration configuration = ConfigurationManager.getInstance().getConfiguration();
        if (configuration != null && configuration.webFeatures != null) {
            // Configured entries replace built-in entries of the same host.
            permissions.putAll(configuration.webFeatures);
        }
        FeaturePermissions.set(permissions);
        if (!sRulesAdded) {
            sRulesAdded = true;
            // The bind-card pages end on this callback url, which hands the result to the page
            // that opened them.
            UrlFeatureInterceptor.addRule(new OneClickBindCard.CallbackUrlMatcher(), "OneClickBindCard", "returnResult",
                    new OneClickBindCard.UrlParamBuilder());
        }
        // The pages that may call features are the ones the container trusts.
        WebManager.setTrustedDomains(new ArrayList<>(permissions.keySet()));
    }
}
