// Stand-in for the account SDK's AccountStatInterface: the statistics sink of the account pages.
// PassportSDK.init picks the implementation by AccountStatType (ONETRACK: OneTrackStatImpl); until
// then events go nowhere.
package com.xiaomi.accountsdk.account.stat;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public abstract class AccountStatInterface {
    public enum AccountStatType {
        NONE, ONETRACK
    }

    private static AccountStatInterface sInstance = new AccountStatInterface() {
        @Override
        public void track(String event, Map<String, Object> properties) {
        }
    };

    public static AccountStatInterface getInstance() {
        return sInstance;
    }

    public static void setInstance(AccountStatInterface instance) {
        sInstance = instance;
    }

    public static Map<String, Object> getDefaultCommonProperty(Context context) {
        Map<String, Object> property = new HashMap<>();
        property.put("package_name", context.getPackageName());
        property.put("model", Build.MODEL);
        return property;
    }

    public abstract void track(String event, Map<String, Object> properties);

    public void statEventWithTip(String event, String tip, String key, String value) {
        Map<String, Object> params = new HashMap<>();
        params.put(key, value);
        statEventWithTip(event, tip, params);
    }

    public void statEventWithTip(String event, String tip, Map<String, Object> params) {
        Map<String, Object> properties = new HashMap<>(params);
        properties.put("tip", tip);
        track(event, properties);
    }

    public void enableNetworkAccess(Context context) {
    }

    public void setCommonProperty(Map<String, Object> property) {
    }

    public void statHttpEvent(String url, Exception exception) {
    }

    public void statHttpEvent(String url, long timeCost) {
    }

    public void trackNetAvailable(NetStatParam statParam) {
    }
}
