package com.xiaomi.mirec.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeUtil {

    public static String formatTime(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }

    /**
     * millis is a number in text, such as a value read back from preferences.
     */
    public static String formatTime(String millis, SimpleDateFormat format) {
        return formatTime(Long.parseLong(millis), format);
    }
}
