/*
 * Hook points for third-party push configuration. createPushConfiguration ignores the delegate and
 * the context and returns a new default PushConfiguration, while onActivityCreated,
 * onDelegateCreated and onDelegateInit have empty bodies.
 */
package com.xiaomi.jr.app.mipush;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.mipush.sdk.PushConfiguration;

public final class ThirdPushConfigUtils {
    public static PushConfiguration createPushConfiguration(ThirdPushConfigManager.IThirdPushConfigDelegate iThirdPushConfigDelegate, Context context) {
        return new PushConfiguration();
    }

    public static void onActivityCreated(ThirdPushConfigManager.IThirdPushConfigDelegate iThirdPushConfigDelegate, Activity activity) {
    }

    public static void onDelegateCreated(ThirdPushConfigManager.IThirdPushConfigDelegate iThirdPushConfigDelegate, Context context) {
    }

    public static void onDelegateInit(ThirdPushConfigManager.IThirdPushConfigDelegate iThirdPushConfigDelegate) {
    }
}
