/*
 * A button that runs an SMS resend countdown. start() leaves the idle state and hands a weakly
 * held CountDownCallback to RxCountDown. The callback's OnStart, OnProgress and OnCompleted calls
 * recolor the button, write the remaining seconds into the progress text, and finally restore the
 * restart text and the idle state. While idle, a click asks the OnRestartListener to resend; while
 * counting, a click switches the label to progress mode. The fields idle, showProgress and
 * remainingSeconds are shared by the public calls, the click listener and the callback. The text
 * resource ids must be set through their setters before start() runs, since the callback reads
 * them.
 */
package com.norlatix.wallet.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.task.RxCountDown;
import com.norlatix.wallet.platform.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;

@SuppressLint("AppCompatCustomView")
public class SmsCountDownButton extends Button {
    /**
     * Fallback color resources, used when the matching setter has not given a non-negative
     * resource id.
     */
    private static final int defaultResendTextColor = R.color.norlatix_home_action_bar_username_text_color;
    private static final int defaultCountDownTextColor = R.color.norlatix_color_input_hint;
    /**
     * True from construction until start() launches a countdown, and true again after OnCompleted.
     * It decides whether start() launches a new countdown and what a click does.
     */
    private boolean idle;
    private OnRestartListener onRestartListener;  // 发送短信的监听器
    private boolean showProgress;  //是否正在显示的进度条
    private int progressTextRes;  // 进度条显示的文本
    /**
     * Written by each OnProgress call; OnCompleted resets it to totalSeconds.
     */
    private int remainingSeconds;  // 剩下的秒数
    private int totalSeconds;  // 总秒数
    private int restartTextRes;  // 结束后的文本
    private int resendTextColor;  // 重新发送短信文本的颜色
    private int countDownTextColor;  // 倒计时文本的颜色


    public SmsCountDownButton(Context context) {
        this(context, null);
    }

    private boolean isIdle() {  // 返回按钮的状态
        return this.idle;
    }


    private void refreshText() { // 刷新文本
        AppMethodBeat.x(85542);
        if (this.showProgress) {
            // progressTextRes is a format string that takes the seconds as its argument; with 42
            // remaining, 42 is substituted into it. The button stays disabled while progress is
            // shown.
            setText(getResources().getString(this.progressTextRes, this.remainingSeconds));
            setEnabled(false);
            AppMethodBeat.B(85542);
            return;
        }
        // Without progress, the restart text is shown and the button is re-enabled, even while a
        // countdown is still running.
        setText(getResources().getString(this.restartTextRes));
        setEnabled(true);
        AppMethodBeat.B(85542);
    }


    private void startCountDown(int seconds) {  // 开始倒计时
        AppMethodBeat.x(85522);
        // The callback holds the button only through a WeakReference, so the running countdown
        // does not keep a discarded view reachable.
        RxCountDown.startCountDown(seconds, new CountDownCallback(this));
        AppMethodBeat.B(85522);
    }


    private void setIsShowProgress(boolean showProgress) {  // 设置是否显示进度
        AppMethodBeat.x(85527);
        this.showProgress = showProgress;
        refreshText();
        AppMethodBeat.B(85527);
    }

    /**
     * 开始倒计时
     */
    public void start(int seconds, boolean showProgress) {
        AppMethodBeat.x(85520);
        this.showProgress = showProgress;
        // Only an idle button starts a countdown. Calling start() mid-countdown just applies the
        // new showProgress flag to the label and ignores seconds.
        if (isIdle()) {
            this.idle = false;
            this.totalSeconds = seconds;
            startCountDown(seconds);
        } else {
            refreshText();
        }
        AppMethodBeat.B(85520);
    }

    private View.OnClickListener clickListener = new OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            AppMethodBeat.x(85416);
            // Idle: the click only notifies the listener. Nothing here restarts the countdown, so
            // start() has to be called from outside.
            if (SmsCountDownButton.this.isIdle()) {
                if (SmsCountDownButton.this.onRestartListener != null) {
                    SmsCountDownButton.this.onRestartListener.onRestart();
                }
            } else {
                // Counting: a click forces the progress label, which keeps the button disabled
                // until OnCompleted.
                SmsCountDownButton.this.setIsShowProgress(true);
            }
            // The click is reported to the analytics helper after handling, and each exit pairs
            // AppMethodBeat.x with AppMethodBeat.B using the same number.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.B(85416);
        }
    };

    public SmsCountDownButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SmsCountDownButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        AppMethodBeat.x(85503);
        // -1 marks both colors as unset, so the callbacks fall back to the default resources.
        this.resendTextColor = -1;
        this.countDownTextColor = -1;
        // A new button starts idle, so its first click goes to the OnRestartListener.
        this.idle = true;
        setOnClickListener(this.clickListener);
        AppMethodBeat.B(85503);
    }

    public void setCountDownTextColor(int color) { // 设置文本颜色
        this.countDownTextColor = color;
    }

    public void setOnRestartListener(OnRestartListener onRestartListener) { // 回调接口
        this.onRestartListener = onRestartListener;
    }

    public void setProgressText(int textRes) {  // 设置进度文本
        this.progressTextRes = textRes;
    }

    public void setResendTextColor(int color) {
        this.resendTextColor = color;
    }

    public void setRestartText(int textRes) {
        this.restartTextRes = textRes;
    }

    private static class CountDownCallback implements RxCountDown.ICountDownListener { // 监听器
        /**
         * Cleared once the button is garbage collected; each callback then returns without
         * touching the view.
         */
        private WeakReference<SmsCountDownButton> buttonRef;

        private CountDownCallback(SmsCountDownButton smsCountDownButton) {
            AppMethodBeat.x(85425);
            this.buttonRef = new WeakReference<>(smsCountDownButton);
            AppMethodBeat.B(85425);
        }

        @Override
        public void OnStart() {
            AppMethodBeat.x(85439);
            SmsCountDownButton smsCountDownButton = this.buttonRef.get();
            if (smsCountDownButton == null) {
                AppMethodBeat.B(85439);
                return;
            }
            // A negative value, including the constructor's -1, falls back to the default
            // resource. Otherwise the value is resolved as a color resource id.
            smsCountDownButton.setTextColor(smsCountDownButton.countDownTextColor >= 0 ? smsCountDownButton.getResources().getColor(smsCountDownButton.countDownTextColor) : smsCountDownButton.getResources().getColor(SmsCountDownButton.defaultCountDownTextColor));
            smsCountDownButton.refreshText();
            AppMethodBeat.B(85439);
        }

        @Override
        public void OnProgress(Long l) {
            AppMethodBeat.x(85473);
            SmsCountDownButton smsCountDownButton = this.buttonRef.get();
            if (smsCountDownButton == null) {
                AppMethodBeat.B(85473);
                return;
            }
            // Only the stored count changes while progress is hidden; refreshText reads it later
            // if progress is switched on.
            smsCountDownButton.remainingSeconds = l.intValue();
            if (smsCountDownButton.showProgress) {
                smsCountDownButton.setText(smsCountDownButton.getResources().getString(smsCountDownButton.progressTextRes, smsCountDownButton.remainingSeconds));
            }
            AppMethodBeat.B(85473);
        }

        @Override
        public void OnError(Throwable th) {
        }

        @Override
        public void OnCompleted() {
            AppMethodBeat.x(85463);
            SmsCountDownButton smsCountDownButton = this.buttonRef.get();
            if (smsCountDownButton == null) {
                AppMethodBeat.B(85463);
                return;
            }
            // Like countDownTextColor, resendTextColor is resolved here as a color resource id.
            // The -1 default falls back to the default resource.
            smsCountDownButton.setTextColor(smsCountDownButton.resendTextColor >= 0 ? smsCountDownButton.getResources().getColor(smsCountDownButton.resendTextColor) : smsCountDownButton.getResources().getColor(SmsCountDownButton.defaultResendTextColor));
            smsCountDownButton.setText(smsCountDownButton.getResources().getString(smsCountDownButton.restartTextRes));
            smsCountDownButton.setEnabled(true);
            // Back to idle, so the next click notifies the OnRestartListener and the next start()
            // launches a fresh countdown.
            smsCountDownButton.idle = true;
            // Resets the count to the last start() value, for example 60, so a progress label
            // shown before the next OnProgress reads the full duration.
            smsCountDownButton.remainingSeconds = smsCountDownButton.totalSeconds;
            AppMethodBeat.B(85463);
        }
    }

    public interface OnRestartListener { // 重新发送短信监听器
        void onRestart();
    }
}
