// Stand-in for the MiPush SDK's Logger: the app installs its LoggerInterface; the SDK stand-in logs through it.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class Logger {
    private static LoggerInterface logger;

    public static void setLogger(Context context, LoggerInterface newLogger) {
        logger = newLogger;
    }

    static void log(String message) {
        if (logger != null) {
            logger.log(message);
        }
    }
}
