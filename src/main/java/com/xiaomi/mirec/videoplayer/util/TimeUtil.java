package com.xiaomi.mirec.videoplayer.util;

public class TimeUtil {

    /**
     * Milliseconds as a play time, "mm:ss" or "h:mm:ss".
     */
    public static String getFormatTimeStr(long millis) {
        return ViewUtils.formatVideoTimeLength(millis);
    }
}
