package com.xiaomi.jr;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.jr.app.mipush.ThirdPushConfigManager;
import com.xiaomi.jr.app.mipush.ThirdPushConfigUtils;
import com.xiaomi.mipush.sdk.PushConfiguration;

/**
 * The app's push settings for the push SDK, through the hooks of ThirdPushConfigUtils.
 */
public class UserFlagStore implements ThirdPushConfigManager.IThirdPushConfigDelegate {

    @Override
    public void configPushInfo() {
        ThirdPushConfigUtils.onDelegateInit(this);
    }

    /**
     * The push SDK asks for no permission of its own; the home screen asks for notifications.
     */
    @Override
    public void requestNotificationPermission(Context context) {
    }

    @Override
    public PushConfiguration getPushConfiguration(Context context) {
        return ThirdPushConfigUtils.createPushConfiguration(this, context);
    }

    @Override
    public void configHmsActivity(Activity activity) {
        ThirdPushConfigUtils.onActivityCreated(this, activity);
    }
}
