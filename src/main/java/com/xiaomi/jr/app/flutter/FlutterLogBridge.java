package com.xiaomi.jr.app.flutter;

import com.xiaomi.jr.common.utils.MifiLog;

import java.util.List;

import app.flutter.FlutterSettingsHandler;

/**
 * Writes the Dart side's "log" calls to the app's log: arguments [level, tag, message], level
 * one of d, i, w, e (any other level logs as d).
 */
public class FlutterLogBridge {
    private static final FlutterLogBridge INSTANCE = new FlutterLogBridge();

    public static FlutterLogBridge getInstance() {
        return INSTANCE;
    }

    public void registerChannel(FlutterChannel channel) {
        channel.registerHandler("log", new FlutterSettingsHandler());
    }

    public static Object handleLog(Object arguments, FlutterChannel.ResultSender sender) {
        if (!(arguments instanceof List) || ((List<?>) arguments).size() < 3) {
            return new FlutterChannel.ErrorInfo("-1", "illegal log arguments");
        }
        List<?> args = (List<?>) arguments;
        String level = String.valueOf(args.get(0));
        String tag = String.valueOf(args.get(1));
        String message = String.valueOf(args.get(2));
        switch (level) {
            case "e":
                MifiLog.e(tag, message);
                break;
            case "w":
                MifiLog.w(tag, message);
                break;
            case "i":
                MifiLog.i(tag, message);
                break;
            default:
                MifiLog.d(tag, message);
                break;
        }
        return null;
    }
}
