package com.xiaomi.jr.app.flutter;

import android.text.TextUtils;

import com.xiaomi.jr.common.utils.MifiLog;

import java.util.ArrayList;

import app.flutter.FlutterSettingsHandler;

public class FeatureFlags {
    private FeatureFlags() {
    }

    private static class SingletonHolder {
        static final FeatureFlags INSTANCE = new FeatureFlags();
    }

    public static FeatureFlags getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The "log" channel is served by FlutterSettingsHandler. handleMessage is the static entry
     * point into handleLog.
     */
    public void registerChannel(FlutterChannel channel) {
        channel.registerHandler("log", new FlutterSettingsHandler());
    }

    @SuppressWarnings("unchecked")
    private static Object handleLog(Object o, FlutterChannel.ResultSender sender) {
        // Needs a tag and a message. With fewer than two arguments, or either one empty, nothing
        // is logged. Every path answers the call at once with a null result.
        ArrayList<String> args = (ArrayList<String>) o;
        if (args == null || args.size() < 2) {
            return null;
        }
        String tag = args.get(0);
        String message = args.get(1);
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(message)) {
            MifiLog.d(tag, message);
        }
        return null;
    }

    public static Object handleMessage(Object object, FlutterChannel.ResultSender sender) {
        return handleLog(object, sender);
    }

}
