/*
 * Keeps one static IThirdPushConfigDelegate through which other code reaches push setup:
 * configuring push info, requesting notification permission, building the SDK's PushConfiguration
 * and configuring an activity.
 */
package com.xiaomi.jr.app.mipush;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.mipush.sdk.PushConfiguration;

/**
 *
 * 提供第三方推送配置的管理，将初始化数据和通过第三方推送sdk进行的操作集合在一个代理接口里
 */
public class ThirdPushConfigManager {

    /**
     * Null until setDelegate runs; getDelegate returns whatever was last set.
     */
    private static IThirdPushConfigDelegate delegate;

    /**
     * 第三方初始化配置的代理
     */
    public interface IThirdPushConfigDelegate {
        /**
         * 配置推送信息
         */
        void configPushInfo();

        /**
         * 申请通知权限
         */
        void requestNotificationPermission(Context context);

        /**
         * 获取推送配置
         * @param context context
         * @return 推送配置
         */
        PushConfiguration getPushConfiguration(Context context);

        void configHmsActivity(Activity activity);
    }

    public static IThirdPushConfigDelegate getDelegate() {
        return delegate;
    }

    public static void setDelegate(IThirdPushConfigDelegate delegate) {
        ThirdPushConfigManager.delegate = delegate;
    }
}
