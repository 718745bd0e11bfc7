/*
 * Shows an OnlinePushMessage as a banner that slides in from the top and closes itself. onCreate
 * finishes at once when no message is available. Otherwise it records an AppExpose event with the
 * message's stat map, schedules an auto-close through the Handler, wires taps and upward flings
 * through a GestureDetector, and fills the views. Every close goes through finish, which plays the
 * slide-out animation.
 */
package com.xiaomi.jr.app.mipush;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.app.R;
import com.xiaomi.jr.common.lifecycle.IPopupTransparentBgDialog;
import com.xiaomi.jr.common.utils.ImageUtils;
import com.xiaomi.jr.common.utils.MifiLog;

import app.sensors.SensorsDataManager;

public class TopPushMessageActivity extends BasePushMessageActivity implements Handler.Callback, IPopupTransparentBgDialog {

    private GestureDetector gestureDetector;
    private Handler handler;

    @Override
    protected void bindView() {
        super.bindView();
        TextView solutions = (TextView) findViewById(R.id.subtitle);
        solutions.setText(mOnlineMessage.subtitle);
        // An empty rightIcon falls back to the bundled arrow drawable; otherwise Glide loads the
        // URL resized to mRightIconSize.
        if (TextUtils.isEmpty(mOnlineMessage.rightIcon)) {
            mRightIconView.setBackgroundResource(R.drawable.push_arrow);
        } else {
            Glide.with(this).load(ImageUtils.resizeUrl(mOnlineMessage.rightIcon, mRightIconSize)).into(mRightIconView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the slide-in applies to this activity's opening.
        overridePendingTransition(R.anim.push_top_in, 0);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_top_push_message);
        if (mOnlineMessage == null) {
            MifiLog.v("push info is null", new String[0]);
            finish();
            return;
        }

        handler = new Handler(this);

        SensorsDataManager.getInstance().trackEvent("AppExpose", mOnlineMessage.stat);
        // With a duration of 3000 the banner closes after 3000 ms, while 0 or a negative value
        // uses 5000.
        handler.sendEmptyMessageDelayed(0, mOnlineMessage.duration > 0 ? mOnlineMessage.duration : 5000);
        gestureDetector = new GestureDetector(getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                action();
                finish();
                return super.onSingleTapUp(e);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || e2 == null) {
                    return super.onFling(e1, e2, velocityX, velocityY);
                }

                float diffY = e2.getY() - e1.getY();
                // Only an upward fling of at least 50 pixels closes the banner. A touch down at
                // y=400 and up at y=320 gives diffY = -80, which closes it; a downward fling is
                // ignored.
                if (diffY < 0.0f && -diffY >= 50.0f) {
                    finish();
                    return true;
                }

                return super.onFling(e1, e2, velocityX, velocityY);
            }
        });
        bindView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending auto-close so it cannot call finish after destruction. Without a
        // message onCreate finished before the handler was made.
        if (handler != null) {
            handler.removeMessages(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean handleMessage(Message msg) {
        finish();
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the slide-out replaces the default exit transition.
        overridePendingTransition(0, R.anim.push_top_out);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        AppMethodBeat.n(this, hasFocus);
    }
}
