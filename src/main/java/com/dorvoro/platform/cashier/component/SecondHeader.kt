/*
 * Displays a cashier header with an order description, a paid amount, a pending amount and a
 * payment countdown, inflated from one layout with the pending amount preset to zero.
 * setExpireTime cancels any running helper. It then either finishes at once for a non-positive
 * time or starts a new CountDownHelper. That helper's weakly held callback updates the countdown
 * text each tick and forwards onFinish to the caller's listener. The pause, resume, cancel and
 * query methods act on the latest helper and do nothing before one exists.
 */
package com.dorvoro.platform.cashier.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorvoro.common.component.XmpAmountView
import com.dorvoro.common.component.XmpDigitTextView
import com.dorvoro.common.utils.CountDownHelper
import com.dorvoro.common.utils.CountDownHelper.CountDownListenerImpl
import com.dorvoro.common.utils.CountDownHelper.Listener
import com.dorvoro.common.utils.Utils
import com.dorvoro.platform.cashier.R
import java.lang.ref.WeakReference

class SecondHeader : ConstraintLayout {
    private val mOrderDescView: TextView
    private val mCountdownView: TextView
    private val mPendingPaymentView: XmpAmountView
    private val mPaidAmountView: XmpDigitTextView
    private val mCountdownTipsView: View
    private val mCountdownContainer: View
    private var mCountDownHelper: CountDownHelper? = null
    private var mCountdownListener: CountDownListenerImpl? = null

    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs,0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val rootView: View = inflate(context, R.layout.xmp_cashier_header_second, this)
        mOrderDescView = rootView.findViewById<TextView>(R.id.tv_order_desc_header_second)
        mPaidAmountView = rootView.findViewById<XmpDigitTextView>(R.id.tv_paid_amount_header_second)
        mPendingPaymentView = rootView.findViewById<XmpAmountView>(R.id.real_amount_second)
        mCountdownView = rootView.findViewById<TextView>(R.id.tv_count_second)
        mCountdownTipsView = rootView.findViewById<View>(R.id.tv_count_tip_second)
        mCountdownContainer = rootView.findViewById<View>(R.id.ll_countdown_second)

        // Sets the pending amount's text and content description before any caller update.
        setPendingFee(0.0)
    }

    fun cancelPayCount() {
        if (mCountDownHelper != null) {
            mCountDownHelper!!.cancel()
        }
    }

    fun isCounting(): Boolean {
        return mCountDownHelper != null && mCountDownHelper!!.isRunning()
    }

    fun isPaused(): Boolean {
        return mCountDownHelper != null && mCountDownHelper!!.isPaused()
    }

    fun pause() {
        if (mCountDownHelper != null) {
            mCountDownHelper!!.pause()
        }
    }

    fun resume() {
        if (mCountDownHelper != null) {
            mCountDownHelper!!.resume()
        }
    }

    /**
     * Applies immediately to the whole countdown container, whether or not a countdown is running.
     */
    fun setCountdownVisible(visible: Boolean) {
        mCountdownContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * expireTime is in seconds: 300 becomes a 300000 ms duration ticking every 1000 ms. A null
     * listener returns before anything changes, leaving any running countdown untouched.
     */
    fun setExpireTime(expireTime: Long, listener: CountDownListenerImpl?) {
        if (listener == null) {
            return
        }
        mCountdownListener = listener
        // Cancels the earlier helper so only the new countdown writes to the views and calls the
        // listener.
        mCountDownHelper?.cancel()
        // At 0 or below, no helper is created, the completion text shows, and onFinish runs before
        // this method returns. mCountDownHelper still refers to the cancelled helper.
        if (expireTime <= 0) {
            mCountdownTipsView.setVisibility(GONE)
            mCountdownView.setText(R.string.xmp_cashier_order_count_complete)
            if (mCountdownListener != null) {
                mCountdownListener!!.onFinish()
            }
            return
        }
        val countDownHelper = CountDownHelper(expireTime * 1000, 1000, CountCallback(this))
        countDownHelper.start()
        mCountDownHelper = countDownHelper
    }

    fun setOrderDesc(desc: CharSequence?) {
        mOrderDescView.text = desc
    }

    /**
     * 已付金额
     */
    fun setPaidFee(amount: Double) {
        // The spoken description uses the full price plus the currency unit, while the visible
        // text uses the formatted price.
        mPaidAmountView.contentDescription =
            Utils.getFullPrice(amount) + resources.getString(com.dorvoro.common.R.string.xmp_rmb_unit)
        mPaidAmountView.text = Utils.getFormattedPrice(amount)
    }

    /**
     * 待付金额
     */
    fun setPendingFee(amount: Double) {
        // Uses the same description rule as setPaidFee.
        mPendingPaymentView.contentDescription =
            Utils.getFullPrice(amount) + resources.getString(com.dorvoro.common.R.string.xmp_rmb_unit)
        mPendingPaymentView.setAmount(amount)
    }

    /**
     * The weak reference lets the header be collected while the helper runs; after that, ticks and
     * finish are ignored.
     */
    private class CountCallback(secondHeader: SecondHeader) : Listener {
        private val weakReference: WeakReference<SecondHeader>
        override fun onStart(millisUntilFinished: Long) {

        }

        override fun onFinish() {
            val uCashierOrderHeader = weakReference.get()
            if (uCashierOrderHeader != null) {
                uCashierOrderHeader.mCountdownTipsView.setVisibility(GONE)
                uCashierOrderHeader.mCountdownView.setText(R.string.xmp_cashier_order_count_complete)
                if (uCashierOrderHeader.mCountdownListener != null) {
                    uCashierOrderHeader.mCountdownListener!!.onFinish()
                }
            }
        }

        /**
         * Each tick replaces the text with the remaining milliseconds, converted by
         * Utils.toMinuteSecond with the view's context.
         */
        override fun onTick(millisUntilFinished: Long) {
            val uCashierOrderHeader = weakReference.get()
            if (uCashierOrderHeader != null && uCashierOrderHeader.mCountdownView != null) {
                uCashierOrderHeader.mCountdownView.setText(
                    Utils.toMinuteSecond(
                        uCashierOrderHeader.mCountdownView.getContext(), millisUntilFinished
                    )
                )
            }
        }

        override fun onCancel() {
        }

        init {
            weakReference = WeakReference<SecondHeader>(secondHeader)
        }
    }
}
