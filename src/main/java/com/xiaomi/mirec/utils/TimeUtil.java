/*
 * Time helpers working in the default time zone and locale. They cover day-boundary tests,
 * media-length formatting from seconds or milliseconds, relative publish-time labels and hour
 * rounding. The relative formatter accepts seconds or milliseconds, and convertToJavaTimeStamp
 * tells them apart by magnitude.
 */
package com.xiaomi.mirec.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    /**
     * 86,400,000 milliseconds.
     */
    public static final long DAY = 24 * 60 * 60 * 1000;

    public static boolean isToday(long ms) {
        long weeOfToday = getWeeOfToday();
        // Half-open window: this midnight counts as today, the next one does not.
        return ms >= weeOfToday && ms < weeOfToday + DAY;
    }

    public static long getWeeOfToday() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    public static boolean isOneDay(long ms, long ms2) {
        if (ms == ms2) return true;
        // Tests whether ms2 lies in the DAY-long window starting at midnight of the day containing
        // ms.
        long weeOfToday = getWeeOf(ms);
        return ms2 >= weeOfToday && ms2 < weeOfToday + DAY;
    }

    public static long getWeeOf(long t) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(t));
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }
    /**
     * 播放时间格式转换函数
     *
     * @param cur_time , 单位秒
     * @return 时间格式: 00:00:00 (小时:分钟:秒) 或 00:00 (分钟:秒)
     */
    public static String formatTime(long cur_time) {
        String ret;
        long hour = 0, min = 0, sec = 0;
        // Input is in seconds. 3725 gives sec 5 and min 62, which splits into hour 1 and min 2,
        // printed "01:02:05"; 125 gives "02:05" with no hour field.
        sec = cur_time % 60;
        min = cur_time / 60;
        if (min >= 60) {
            hour = min / 60;
            min = min % 60;
        }
        if (hour > 0) {
            ret = String.format("%02d:%02d:%02d", hour, min, sec);
        }else {
            ret = String.format("%02d:%02d", min, sec);
        }
        return ret;
    }

    public static String[] splitTime(long mCurrentPosition) {
        String hour = "00";
        String minute = "00";
        String second = "00";
        long sec = 0;
        long min = 0;
        // Input is in milliseconds, and hour stays "00" below an hour; 3,725,000 gives {"01",
        // "02", "05"}.
        sec = (mCurrentPosition / 1000) % 60;
        min = (mCurrentPosition / (1000 * 60));
        if (min >= 60) {
            long hr = min / 60;
            hour = String.format("%02d", hr);
            min = min % 60;
        }
        minute = String.format("%02d", min);
        second = String.format("%02d", sec);
        return new String[]{hour, minute, second};
    }

    public static String formatTimeChinese(long duration) {
        String ret;
        int hour = 0, min = 0, sec = 0;
        // Milliseconds are truncated to whole seconds and the hour is unpadded: 3,725,000 gives
        // "1时02分05秒", and 125,000 gives "02分05秒".
        int time = (int) (duration / 1000);
        sec = time % 60;
        min = time / 60;
        if (min >= 60) {
            hour = min / 60;
            min = min % 60;
        }
        if (hour > 0) {
            ret = String.format("%d时%02d分%02d秒", hour, min, sec);
        } else {
            ret = String.format("%02d分%02d秒", min, sec);
        }
        return ret;
    }

    public static String formatTime(long begin_time_sec, long now_time) {
        // A zero for either argument gives an empty string.
        if (begin_time_sec == 0 || now_time == 0) {
            return "";
        }
        long begin_time = convertToJavaTimeStamp(begin_time_sec);
        long currentTime = convertToJavaTimeStamp(now_time);

        if (currentTime >= begin_time) {
            // Elapsed seconds, at least 1, choose the label. Up to 60 s gives "刚刚"; under an hour,
            // whole minutes; under a day, whole hours; up to three days, whole days; otherwise the
            // begin date as MM-dd. Example: begin 1000 and now 8200, both taken as seconds, differ
            // by 7200 s and give "2小时前".
            int allSeconds = (int) ((currentTime - begin_time) / 1000);
            allSeconds = Math.max(1, allSeconds);
            if (allSeconds <= 60) {
                return "刚刚";
            } else if (allSeconds < 60 * 60) {
                int value = (int) Math.max(1, Math.floor((allSeconds / 60)));
                return value + "分钟前";
            } else if (allSeconds < 60 * 60 * 24) {
                int value = (int) Math.floor((allSeconds / (60 * 60)));
                return value + "小时前";
            } else if (allSeconds > 60 * 60 * 24 && allSeconds < 60 * 60 * 24 * 3) {
                int value = (int) Math.floor((allSeconds / (60 * 60 * 24)));
                return value + "天前";
            } else {
                //非当天
                SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.getDefault());
                return format.format(begin_time);
            }
        }

        //比较年和月
        String dateFormat = "M-dd HH:mm";
        Calendar nowCal = Calendar.getInstance();
        nowCal.setTimeInMillis(begin_time);

        Calendar todayCal = Calendar.getInstance();
        todayCal.setTimeInMillis(currentTime);

        int nowYear = nowCal.get(Calendar.YEAR);
        int todayMonth = todayCal.get(Calendar.YEAR);
        int nowMonth = nowCal.get(Calendar.MONTH);
        int todayYear = todayCal.get(Calendar.MONTH);

        // Despite the names, todayMonth holds the current year and todayYear the current month, so
        // year is compared with year and month with month. Within the same month, a day-of-year
        // gap of 0 or 1 prefixes 今天 or 明天 to HH:mm. Chinese characters in a SimpleDateFormat
        // pattern are copied literally, since only ASCII letters are pattern letters.
        if (nowYear == todayMonth && nowMonth == todayYear) {
            int gap = nowCal.get(Calendar.DAY_OF_YEAR) - todayCal.get(Calendar.DAY_OF_YEAR);
            if (gap == 0) {
                dateFormat = "今天HH:mm";
            } else if (gap == 1) {
                dateFormat = "明天HH:mm";
            } else {
                dateFormat = "M-dd HH:mm";
            }
        }
        SimpleDateFormat format = new SimpleDateFormat(dateFormat, Locale.getDefault());
        return format.format(begin_time);

    }

    public static String formatTimeWithinToday(long begin_time_sec, long now_time) {
        String time = TimeUtil.formatTime(begin_time_sec, now_time);
        // Keeps only the just-now, minutes-ago and hours-ago labels, so anything a day or more
        // old, any future time and a zero input all yield an empty string.
        if (time.contains("刚刚") || time.contains("分钟前") || time.contains("小时前")) {
            return time;
        } else {
            return "";
        }
    }

    //是否到了凌晨0点
    public static boolean isCurrentTimeChange() {
        Calendar mCalendar = Calendar.getInstance();
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = mCalendar.get(Calendar.MINUTE);

        // True for the whole first minute after local midnight, so every call within it returns
        // true.
        return hour == 0 && minute == 0;
    }

    /**
     * Values above 10,000,000,000 or negative pass unchanged as milliseconds; the rest are taken
     * as seconds. A 10-digit value such as 1,500,000,000 becomes 1,500,000,000,000, while a
     * 13-digit value is kept as is.
     */
    public static long convertToJavaTimeStamp(long time) {
        if (isJavaTimeStamp(time)) {
            return time;
        } else {
            return time * 1000;
        }
    }

    public static boolean isJavaTimeStamp(long time) {
        if (time > 10000000000L || time < 0) {
            return true;
        } else {
            return false;
        }
    }

    public static long getCeilHourMills(long hourMills) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(hourMills);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Truncates to the start of the hour and adds one hour, so both 10:30 and exactly 10:00
        // give 11:00.
        return calendar.getTimeInMillis() + 60 * 60 * 1000;
    }

    public static String formatTime(long time, String dateFormat) {
        // A new formatter is built per call with the default locale and time zone; time is in
        // milliseconds.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
        return sdf.format(new Date(time));
    }
}
