/*
 * Tracks how many milliseconds are accumulated today between start and stop, for a single shared
 * instance. The total is persisted in CommonPref as a JSON pair of the save time in wall-clock
 * millis and the accumulated millis. A saved total counts only if its save time falls on the
 * current day, so a new day reads back as zero. While it is running, a countdown to midnight
 * restarts counting for the new day. A chain of timers is also armed to fire as today's total
 * crosses each of three configured thresholds. start does nothing during the novice task or when
 * already running.
 */
package com.xiaomi.mirec.manager;

import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.reflect.TypeToken;
import com.xiaomi.mirec.settings.CommonPref;
import com.xiaomi.mirec.utils.GsonUtil;
import com.xiaomi.mirec.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class TimeSpentManager {
    private TimeSpentManager() {

    }

    public static TimeSpentManager getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static TimeSpentManager INSTANCE = new TimeSpentManager();
    }

    /**
     * Holds the milliseconds saved for today before the current session. The running session's
     * time is added from startTime.
     */
    private long lastSaveTime = 0;
    private CountDownTimer countDownTimer;
    private CountDownTimer toastTimer;
    private AtomicBoolean isStart = new AtomicBoolean(false);

    // 线上任务时间信息
    private static long[] times;

    /**
     * Uses elapsedRealtime so that wall-clock changes do not distort the session length.
     */
    private long startTime;

    public void start() {
        if (CommonPref.isInNoviceTask()) {
            return;
        }

        if (isStart.get()) {
            return;
        }

        isStart.set(true);
        lastSaveTime = getSavedTime();

        startTime = SystemClock.elapsedRealtime();

        // Counts down to the next midnight, measured from the start of today plus 24 hours. The
        // tick interval is one hour, but ticks do nothing.
        setAlertWhenDayEnd(TimeUtil.getWeeOfToday() + 24 * 60 * 60 * 1000 - System.currentTimeMillis());

        beginToastTimer();
    }

    /**
     * The timers are cancelled even when not running. The session length is added to the total and
     * saved only if a start had begun.
     */
    public void stop() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (toastTimer != null) {
            toastTimer.cancel();
        }

        if (!isStart.get()) {
            return;
        }

        isStart.set(false);

        lastSaveTime += SystemClock.elapsedRealtime() - startTime;
        CommonPref.setTimeSpentEveryday(GsonUtil
                .toJson(new Pair<>(System.currentTimeMillis(), lastSaveTime)));
    }

    /**
     * Writes a total of zero for today, but only if a session is running. The timers are cancelled
     * in either case.
     */
    public void reset() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (toastTimer != null) {
            toastTimer.cancel();
        }

        if (!isStart.get()) {
            return;
        }

        isStart.set(false);

        lastSaveTime = 0;
        CommonPref.setTimeSpentEveryday(GsonUtil
                .toJson(new Pair<>(System.currentTimeMillis(), lastSaveTime)));
    }

    /**
     * Stops the timers and clears the running flag without saving, so time since the last save is
     * not written.
     */
    public void cancel() {
        isStart.set(false);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (toastTimer != null) {
            toastTimer.cancel();
        }
    }

    private void setAlertWhenDayEnd(long endTime) {
        countDownTimer = new CountDownTimer(endTime, 60 * 60 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // At midnight, a cancel followed by start reloads the saved total. Because the
                // last save is from the previous day, it reads back as zero.
                TimeSpentManager.getInstance().cancel();
                TimeSpentManager.getInstance().start();
            }
        };
        countDownTimer.start();
    }

    private void beginToastTimer() {
        int index = 0;
        setToastTimer(index);
    }

    /**
     * Skips every threshold that today's total has already passed and arms a one-shot timer for
     * the next one. Example: 10 minutes spent with thresholds of 3, 25 and 60 minutes gives index
     * 1 and a timer of 15 minutes.
     */
    private void setToastTimer(int index) {
        long timeSpentToday = getTimeSpentToday();
        long[] times = getTimes();
        // The comparison is a strict "less than", so a threshold exactly equal to the time spent
        // is not skipped and gets a zero-length timer.
        while (index < times.length && times[index] < timeSpentToday) {
            index++;
        }
        if (index == times.length) {
            return;
        }
        long duration = times[index] - timeSpentToday;
        int finalIndex = index;
        toastTimer = new CountDownTimer(duration, duration) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                toastTimer.cancel();
                // Moves on to the next threshold. Today's total is recomputed at that point, so
                // the following delay is measured from the current time spent.
                setToastTimer(finalIndex + 1);
            }
        };
        toastTimer.start();
    }

    private long getSavedTime() {
        // Today's saved total is re-read from the preferences. Anything missing, or saved on
        // another day, gives 0.
        lastSaveTime = 0;
        Pair<Long, Long> timeSpentPair = GsonUtil
                .fromJson(CommonPref.getTimeSpentEveryday(), new TypeToken<Pair<Long, Long>>() {
                }.getType());
        if (timeSpentPair != null) {
            if (TimeUtil.isOneDay(System.currentTimeMillis(), timeSpentPair.first)) {
                lastSaveTime = timeSpentPair.second;
            }
        }
        return lastSaveTime;
    }

    public long getTimeSpentToday() {
        // While running, the total is the saved millis plus the time elapsed since start.
        // Otherwise it is read from storage.
        if (isStart.get()) {
            return lastSaveTime + SystemClock.elapsedRealtime() - startTime;
        }

        return getSavedTime();
    }

    private long[] getTimes() {
        // The thresholds are parsed once and cached in a static field for the life of the process.
        if (times == null) {
            times = getOnlineTaskTimeArray();
        }
        return times;
    }

    private long[] getOnlineTaskTimeArray() {

        long[] times = parseOnlineTaskTimeInfo(CommonPref.getOnlineTaskTimeInfo());
        // Anything other than exactly three values falls back to 180000, 1500000 and 3600000 ms,
        // which are 3, 25 and 60 minutes.
        if (times == null || times.length != 3) {
            // 给定默认值
            times = parseOnlineTaskTimeInfo("[180000, 1500000, 3600000]");
        }

        return times;
    }

    private long[] parseOnlineTaskTimeInfo(String timeInfo) {
        if (TextUtils.isEmpty(timeInfo)) {
            return null;
        }

        // The config is a JSON array of integers, and each value is widened to a long in the same
        // order.
        List<Integer> stringList = GsonUtil
                .fromJson(timeInfo, new TypeToken<ArrayList<Integer>>() {
                }.getType());
        long[] times = new long[stringList.size()];
        for (int i = 0; i < stringList.size(); i++) {
            times[i] = stringList.get(i);
        }
        return times;
    }
}
