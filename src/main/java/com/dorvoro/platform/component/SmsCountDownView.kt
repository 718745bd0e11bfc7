/*
 * Runs a countdown on a button for resending SMS codes. start launches a CountDownTimer that ticks
 * once a second, dims the button and can show the seconds left through a format string. When the
 * timer finishes, the button returns to full opacity, uses the resend colour and restart text, and
 * is enabled again. countDownComplete decides the state: start creates a new timer only after the
 * previous one finished or was cancelled, and otherwise just refreshes the text. A click calls the
 * restart listener when the countdown is complete, and otherwise switches the button to showing
 * progress. The text resources must be set before start, because both default to 0.
 */
package com.dorvoro.platform.component

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import com.selrerio.apm.trace.core.AppMethodBeat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dorvoro.common.R
import com.dorvoro.common.listener.SimpleClickListener

class SmsCountDownView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle:Int = 0
) : AppCompatButton(context, attrs, defStyle) {

    companion object {
        private val DEFAULT_RESEND_TEXT_COLOR = R.color.xmp_button_bg_color
        private val DEFAULT_COUNT_DOWN_TEXT_COLOR = R.color.xmp_text_color_main_title
    }

    private var countDownTimer: CountDownTimer? = null
    /**
     * The value -1 means unset; any colour resource id >= 0 replaces the default, and the same
     * rule applies to countDownTextColor.
     */
    private var resendTextColor = -1
    private var countDownTextColor = -1
    /**
     * Starts as true, so the first start call creates a timer.
     */
    private var countDownComplete = true
    private var remainingSeconds = 0

    private var showProgress = false

    private var progressTextRes = 0
    private var restartTextRes = 0

    private var restartListener: OnRestartListener? = null

    private fun startCountDown(seconds: Int) {
        AppMethodBeat.x(54968)
        setTextColor(resources.getColor(if (countDownTextColor >= 0) countDownTextColor else DEFAULT_COUNT_DOWN_TEXT_COLOR))
        alpha = 0.3f
        // Int times Long gives a Long, so 60 seconds becomes 60000 ms without Int overflow, with a
        // tick every 1000 ms.
        countDownTimer = object : CountDownTimer(seconds * 1000.toLong(), 1000) {
            override fun onFinish() {
                AppMethodBeat.x(54907)
                alpha = 1f
                setTextColor(resources.getColor(if (resendTextColor >= 0) resendTextColor else DEFAULT_RESEND_TEXT_COLOR))
                text = resources.getString(restartTextRes)
                isEnabled = true
                countDownComplete = true
                // Resets to the full count, so a later updateText in progress mode shows the
                // starting value.
                remainingSeconds = seconds
                AppMethodBeat.B(54907)
            }

            override fun onTick(l: Long) {
                AppMethodBeat.x(54889)
                // The milliseconds left are floored by integer division; for example, 59400 ms
                // gives 59.
                remainingSeconds = (l / 1000).toInt()
                if (showProgress) {
                    text = resources.getString(progressTextRes, remainingSeconds)
                }
                AppMethodBeat.B(54889)
            }
        }
        countDownTimer!!.start()
        AppMethodBeat.B(54968)
    }

    private fun isCountDownComplete(): Boolean {
        return countDownComplete
    }

    private fun updateText() {
        AppMethodBeat.x(54987)
        // Progress mode disables the button so clicks cannot restart it mid-count; restart mode
        // enables it.
        if (showProgress) {
            text = resources.getString(progressTextRes, remainingSeconds)
            isEnabled = false
        } else {
            text = resources.getString(restartTextRes)
            isEnabled = true
        }
        AppMethodBeat.B(54987)
    }

    private fun setIsShowProgress(isShowProgress: Boolean) {
        AppMethodBeat.x(54973)
        showProgress = isShowProgress
        updateText()
        AppMethodBeat.B(54973)
    }

    fun cancelCountDown() {
        AppMethodBeat.x(55056)
        // CountDownTimer.cancel does not call onFinish, so alpha and text stay as they were; the
        // flag still lets the next start create a new timer.
        countDownTimer?.cancel()
        countDownComplete = true
        AppMethodBeat.B(55056)
    }

    fun setCountDownTextColor(countDownTextColor: Int) {
        this.countDownTextColor = countDownTextColor
    }

    fun setOnRestartListener(listener: OnRestartListener) {
        AppMethodBeat.x(55043)
        restartListener = listener
        AppMethodBeat.B(55043)
    }

    fun setProgressText(resId: Int) {
        progressTextRes = resId
    }

    fun setResendTextColor(resendTextColor: Int) {
        this.resendTextColor = resendTextColor
    }

    fun setRestartText(resId: Int) {
        restartTextRes = resId
    }

    fun start(count: Int, isShowProgress: Boolean) {
        AppMethodBeat.x(55049)
        showProgress = isShowProgress
        // While a timer is running, a repeated start only redraws the text in the chosen mode and
        // leaves the timer as it is.
        if (isCountDownComplete()) {
            countDownComplete = false
            startCountDown(count)
        } else {
            updateText()
        }
        AppMethodBeat.B(55049)
    }

    interface OnRestartListener {
        fun onRestart()
    }

    /**
     * A click after the countdown asks the listener to restart; a click during it turns on
     * progress text. Both cases report the click to the Sensors Data analytics helper.
     */
    private val clickListener = object : SimpleClickListener() {
        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            AppMethodBeat.x(54862)
            if (isCountDownComplete()) {
                restartListener?.onRestart()
            } else {
                setIsShowProgress(true)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            AppMethodBeat.B(54862)
        }
    }

    /**
     * clickListener is declared above this block, so it is already initialised when it is
     * registered here.
     */
    init {
        setOnClickListener(clickListener)
    }
}
