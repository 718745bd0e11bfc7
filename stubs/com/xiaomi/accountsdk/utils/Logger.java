// Stand-in for the account SDK's Logger: writes through AccountLogger.
package com.xiaomi.accountsdk.utils;

public class Logger {
    public static void log(String tag, String message) {
        AccountLogger.log(tag, message);
    }
}
