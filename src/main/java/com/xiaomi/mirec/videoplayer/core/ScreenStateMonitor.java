/*
 * Watches screen-on, screen-off and unlock broadcasts and turns them into calls on a
 * ScreenStateListener given at construction. startMonitor registers the inner receiver with the
 * stored Context. stopMonitor unregisters it and drops both the receiver and the listener, so a
 * repeated stopMonitor does nothing and any late broadcast is ignored. The receiver passes
 * screen-on and user-present events only when ScreenStateUtils.isScreenLocked reports no keyguard;
 * screen-off passes straight through.
 */
package com.xiaomi.mirec.videoplayer.core;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import java.lang.reflect.Method;

public class ScreenStateMonitor {
    private static final String TAG = ScreenStateMonitor.class.getSimpleName();

    private Context mContext;
    private ScreenStateListener mScreenStateListener;
    private ScreenStateReceiver mScreenReceiver;

    public ScreenStateMonitor(Context context, ScreenStateListener listener) {
        this.mContext = context;
        this.mScreenStateListener = listener;
        mScreenReceiver = new ScreenStateReceiver();
    }

    /**
     * Registration happens here rather than in the constructor, so no broadcasts are delivered
     * until this is called.
     */
    public void startMonitor() {
        registerReceiver();
    }

    public void stopMonitor() {
        // Clearing the receiver makes a second call a no-op; clearing the listener makes onReceive
        // return early for anything already queued.
        if (mScreenReceiver != null) {
            mContext.unregisterReceiver(mScreenReceiver);
            mScreenReceiver = null;
            mScreenStateListener = null;
        }
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        mContext.registerReceiver(mScreenReceiver, filter);
    }

    private class ScreenStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (mScreenStateListener == null) {
                return;
            }
            // A screen-on while the lock screen is still up is dropped; the USER_PRESENT that
            // follows the unlock is what reports the screen as usable.
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction()) && !ScreenStateUtils.isScreenLocked(context)) {
                mScreenStateListener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                mScreenStateListener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction()) && !ScreenStateUtils.isScreenLocked(context)) {
                mScreenStateListener.onUserPresent();
            }
        }
    }

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }

    public static class ScreenStateUtils {
        /**
         * Looks up isScreenOn by reflection; any failure, including a null pm or a missing method,
         * yields false.
         */
        public static boolean isScreenOn(PowerManager pm) {
            try {
                Method method = PowerManager.class.getMethod("isScreenOn");
                return (Boolean) method.invoke(pm);
            } catch (Exception e) {
            }
            return false;
        }

        /**
         * Same question answered by a direct call on the power service; any exception leaves the
         * result false.
         */
        public static boolean isScreenOn(Context context) {
            boolean result = false;
            try {
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                result = pm.isScreenOn();
            } catch (Exception e) {
            }
            return result;
        }

        /**
         * True while the keyguard restricts input, which both receiver branches use to suppress
         * callbacks.
         */
        public static boolean isScreenLocked(Context context) {
            KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            return km.inKeyguardRestrictedInputMode();
        }
    }
}
