/*
 * Gives short haptic feedback through the system Vibrator, only while the vibration switch in
 * NewsSettings is on; the no-argument call uses a 20 ms pulse.
 */
package com.xiaomi.mirec.utils;

import android.content.Context;
import android.os.Vibrator;

import com.xiaomi.mirec.settings.NewsSettings;

/**
 * 震动工具类
 */
public class VibratorUtil {

    /**
     * 震动毫秒数
     */
    private static final long VIBRATOR_MILLISECONDS = 20;

    public static void vibrate() {
        vibrate(VIBRATOR_MILLISECONDS);
    }

    public static void vibrate(long milliseconds) {
        if (!NewsSettings.getVibratorSwitch()) {
            return;
        }
        Context context = ApplicationStatus.getApplicationContext();
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Devices without a vibrator are skipped silently.
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(milliseconds);
        }
    }

}
