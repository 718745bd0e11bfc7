/*
 * Rejects repeated clicks per tag. Each call stores the current wall-clock time for its tag and
 * reports whether the previous stored time falls within the window, 1000 ms by default.
 */
package com.jalvirex.fxc.open.base.tools;

import android.content.Intent;

import java.util.Calendar;
import java.util.Collections;
import java.util.Map;

/**
 * 防重复选择类
 */
public class ClickUtils {

    private static final int INPUT_TIME_DIVIDER = 1000;
    private static final Map<String, Long> tagCache = Collections.<String, Long> synchronizedMap(new LruCache<String, Long>(10));

    public synchronized static boolean clickTooFast(String tag) {
        return clickTooFast(tag, INPUT_TIME_DIVIDER);
    }

    public synchronized static boolean clickTooFast(String tag, int time) {
        Long lastClickTimeCache = tagCache.remove(tag);
        long lastClickTime;

        if (lastClickTimeCache == null) {
            lastClickTime = 0;
        } else {
            lastClickTime = lastClickTimeCache.longValue();
        }

        long now = Calendar.getInstance().getTimeInMillis();
        // A stored zero means no earlier click, so the first call is never too fast. Example:
        // window 1000, last 5000, now 5600 gives 600 < 1000, so true. The stored time still
        // becomes 5600, so steady rapid clicking keeps being rejected.
        boolean flag = lastClickTime != 0 && (now - lastClickTime) < time;
        tagCache.put(tag, Long.valueOf(now));
        return flag;
    }

    public synchronized static boolean clickTooFast(Intent intent) {
        String tag;

        if (intent.getComponent() != null) {
            tag = intent.getComponent().getClassName();
        } else if (intent.getAction() != null) {
            tag = intent.getAction();
        } else {
            // An intent with neither a component nor an action yields no tag and is always
            // reported as too fast.
            return true;
        }

        return clickTooFast(tag);
    }
}
