/*
 * Switches the host activity between full screen and a portrait small screen by requesting screen
 * orientations. Full screen means the activity's current configuration is landscape. The
 * constructor registers a click listener with the shared manager, so the player's screen-change
 * button reaches fullScreenChange; onDestroy must be called to unregister it and drop the pending
 * task. When the configuration leaves landscape, a posted task gives orientation back to the
 * user's setting if the activity is still not landscape. A landscape change cancels that task.
 */
package com.xiaomi.mirec.videoplayer;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;

import com.xiaomi.mirec.videoplayer.listener.PlayerClickListenerManager;
import com.xiaomi.mirec.videoplayer.listener.SimplePlayerClick;
import com.xiaomi.mirec.videoplayer.util.PlayerViewUtil;

public class FullScreenController {
    private static final String TAG = FullScreenController.class.getSimpleName();
    private Activity mActivity;
    private Handler mHandler = new Handler();

    public FullScreenController(Activity activity) {
        mActivity = activity;
        PlayerClickListenerManager.getInstance().register(simplePlayerClick);
        // An activity that is already landscape when the controller is built is forced back to
        // portrait.
        if (isFullScreen()) {
            toSmallScreen();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mHandler.removeCallbacks(mResetTask);
        } else {
            // The check runs as a separate message on the handler, not inside this callback;
            // entering landscape before it runs removes it.
            mHandler.postDelayed(mResetTask, 0);
        }
    }

    private Runnable mResetTask = new Runnable() {
        @Override
        public void run() {
            if (!isFullScreen()) {
                resetSensor();
            }
        }
    };

    // 恢复为用户的方向设置
    private void resetSensor() {
        if (mActivity != null) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        }
    }

    private void toFullScreen() {
        if (mActivity != null) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    private void toSmallScreen() {
        if (mActivity != null) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    public boolean isFullScreen() {
        return mActivity != null && mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void fullScreenChange() {
        // In multi-window mode the toggle does nothing, so orientation is never forced there.
        if (PlayerViewUtil.isInMultiWindowMode(mActivity)) {
            return;
        }

        if (!isFullScreen()) {
            toFullScreen();
        } else {
            toSmallScreen();
        }
    }

    private SimplePlayerClick simplePlayerClick = new SimplePlayerClick() {
        @Override
        public void onChangeScreenClick() {
            fullScreenChange();
        }
    };


    public void onDestroy() {
        PlayerClickListenerManager.getInstance().unRegister(simplePlayerClick);
        mHandler.removeCallbacks(mResetTask);
    }

    /**
     * Returns true only when it consumed the back press by leaving full screen; otherwise the
     * caller handles back as usual.
     */
    public boolean onBackPressed() {
        if (isFullScreen()) {
            toSmallScreen();
            return true;
        }
        return false;
    }

}
