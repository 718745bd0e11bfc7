/*
 * Runs the work needed when the app starts: clearing the temporary login flag, recording the
 * my-center config check time, refreshing the general config at most once a day, and refreshing
 * device and user config through ConfigUpdateManager. A static flag lets only the first
 * initOnStart call in a process do anything. The first-launch variants read the
 * "first_time_into_app" preference, which defaults to true, to decide whether to run init or
 * register push.
 */
package com.xiaomi.mirec.utils.net;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.mirec.manager.ConfigUpdateManager;
import com.xiaomi.mirec.push.PushManager;
import com.xiaomi.mirec.settings.CommonPref;
import com.xiaomi.mirec.settings.NewsSettings;
import com.xiaomi.mirec.utils.TimeUtil;

/**
 * desc   : App启动的时候处理的事情
 */

public class InitActionOnStartUtil {

    /**
     * The flag is set before any work starts, so a second call returns at once even if the first
     * one threw partway through.
     */
    private static boolean hasInited = false;

    /**
     * 首次启动APP，initOnStart方法不调用
     */
    public static void initOnStartIfFirstStart(final Context context) {
        // The preference defaults to true, so while it has never been written this returns without
        // initializing.
        if (CommonPref.getBoolean("first_time_into_app", true)) {
            return;
        }
        initOnStart(context);
    }

    public static void initOnStart(final Context context) {
        if (hasInited) {
            return;
        }
        hasInited = true;



        if (CommonPref.getLoginTemp()) {
            CommonPref.setLoginTemp(false);
        }


        //更新我的页面配置检查时间
        ConfigUpdateManager.getInstance().updateMyCenterItemConfigCheckTime();
        updateConfigEveryDay();


        //更新设备配置信息
        ConfigUpdateManager.getInstance().updateDeviceConfigInfo();


        //更新用户配置信息
        ConfigUpdateManager.getInstance().updateUserConfigInfo();





    }


    /**
     * This checks the opposite case from initOnStartIfFirstStart: push is registered here only
     * while the first-launch flag is still true.
     */
    public static void registerPushManagerIfFirstStart() {
        if (CommonPref.getBoolean("first_time_into_app", true)) {
            registerPushManagerIfPushOpened();
        }
    }

    public static void registerPushManagerIfPushOpened() {

        if (NewsSettings.isOpenPush()) {
            PushManager.register();
        }
    }

    /**
     * Reads a stored "version|time" value. With "-1|<a time earlier today>" the update is skipped.
     * Any version other than -1 replaces the time with 0 before the check, and an empty value
     * leaves update true.
     */
    private static void updateConfigEveryDay() {
        boolean update = true;
        String lastCheckConfigVersionAndTime = CommonPref.getLastCheckConfigVersionAndTime();
        if (!TextUtils.isEmpty(lastCheckConfigVersionAndTime)) {
            try {
                String[] split = lastCheckConfigVersionAndTime.split("\\|");
                int channelConfigVersionCode = Integer.parseInt(split[0]);
                long lastCheckConfigTime = Long.parseLong(split[1]);
                if (channelConfigVersionCode != -1) {
                    lastCheckConfigTime = 0L;
                }

                //时间晚于当前时间为不正常的数据，仍需更新
                if (lastCheckConfigTime <= System.currentTimeMillis() && TimeUtil.isToday(lastCheckConfigTime)) {
                    update = false;
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }


        if (update) {
            //更新config文件
            ConfigUpdateManager.getInstance().updateConfig();
        }

    }



    private static String getCookie(String domain, String key, String value) {
        // With key "k", value "v" and domain "d", this returns "k=v; domain=d; path=/".
        return String.format("%s=%s; domain=%s; path=/", key, value, domain);
    }


}
