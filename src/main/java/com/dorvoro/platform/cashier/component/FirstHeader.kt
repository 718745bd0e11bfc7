/*
 * Displays a cashier header with a struck-through original price, the real amount, an order
 * description and an optional payment countdown, all inflated from one layout in the constructor.
 * Callers set amounts through update and start the countdown with setExpireTime, which gives a
 * CountDownHelper a weakly held callback. Ticks rewrite the count text. The end, or a non-positive
 * start value, shows the completion text and forwards onFinish to the caller's listener. The
 * pause, resume, cancel and query methods act on the latest helper and do nothing until one
 * exists.
 */
package com.dorvoro.platform.cashier.component

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dorvoro.common.component.XmpAmountView
import com.dorvoro.common.utils.CountDownHelper
import com.dorvoro.common.utils.CountDownHelper.CountDownListenerImpl
import com.dorvoro.common.utils.CountDownHelper.Listener
import com.dorvoro.common.utils.Utils
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.platform.cashier.R
import java.lang.ref.WeakReference

class FirstHeader : LinearLayout {
    private val mOrderDescView: TextView
    private val mUnitView: TextView
    private val mCountView: TextView
    private val mCountTipView: TextView
    private val mRealAmountView: XmpAmountView
    private val mOriginAmountView: TextView
    private val mCountLayout: View
    private val mRealAmountContainer: View
    private var mCountDownHelper: CountDownHelper? = null
    /**
     * Kept so both the immediate finish in setExpireTime and the callback's onFinish can reach the
     * caller's listener.
     */
    private var mCountDownListener: CountDownListenerImpl? = null

    // 默认显示
    private var mNeedShowCountView = true

    constructor(context: Context?) : this(context, null) {}
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, -1)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val rootView: View = inflate(context, R.layout.xmp_cashier_header_first, this)

        mRealAmountContainer = rootView.findViewById<View>(R.id.rl_real_amount_container_first)
        mRealAmountView = rootView.findViewById<XmpAmountView>(R.id.tv_real_amount_first)
        mUnitView = rootView.findViewById<TextView>(R.id.tv_unit_header_first)
        mOriginAmountView = rootView.findViewById<TextView>(R.id.tv_original_amount_header_first)
        mCountLayout = rootView.findViewById<View>(R.id.ll_count_view_header_first)
        mCountView = rootView.findViewById<TextView>(R.id.tv_count_header_first)
        mCountTipView = rootView.findViewById<TextView>(R.id.tv_count_tip_header_first)
        mOrderDescView = rootView.findViewById<TextView>(R.id.tv_order_desc_first)
        // Assigning the flags replaces every other paint flag on this view with strike-through
        // plus anti-aliasing, which crosses out the original price.
        mOriginAmountView.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    }

    /**
     * Before setExpireTime has created a helper this does nothing. After cancelling, the reference
     * is kept, so isCounting and isPaused still ask that helper.
     */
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
     * A null listener returns before any view changes. count is in seconds: 90 becomes a 90000 ms
     * duration with a 1000 ms step. A count of 0 or less creates no helper and finishes at once.
     */
    fun setExpireTime(count: Long, listener: CountDownListenerImpl?) {
        XmpLog.d(TAG, "set expire time : $count")
        if (listener == null) {
            return
        }
        mCountDownListener = listener
        // This only ever shows the layout, so setCountdownVisible must be called before this
        // method to have any effect.
        if (mNeedShowCountView) {
            mCountLayout.visibility = VISIBLE
        }
        if (count <= 0) {
            mCountTipView.visibility = GONE
            mCountView.setText(R.string.xmp_cashier_order_count_complete)
            if (mCountDownListener != null) {
                mCountDownListener!!.onFinish()
            }
            return
        }
        val countDownHelper = CountDownHelper(count * 1000, 1000, CountCallback(this))
        countDownHelper.start()
        mCountDownHelper = countDownHelper
    }

    fun setNumColor(color: Int) {
        mRealAmountView.setNumColor(color)
        mUnitView.setTextColor(color)
    }

    fun setOrderDesc(desc: String?) {
        mOrderDescView.text = desc
    }

    /**
     * With total 100.0 and real 80.0, the struck-through 100.0 appears beside 80.0. A real amount
     * equal to the total, or negative such as -1.0, hides the original. The test uses exact double
     * equality.
     */
    fun update(totalAmount: Double, realAmount: Double) {
        if (realAmount >= 0 && realAmount != totalAmount) {
            mOriginAmountView.visibility = VISIBLE
            mOriginAmountView.text = Utils.getFormattedPrice(totalAmount)
        } else {
            mOriginAmountView.visibility = GONE
        }
        // Screen readers announce the container as the full real price followed by the currency
        // unit string.
        mRealAmountContainer.contentDescription =
            Utils.getFullPrice(realAmount) + resources.getString(com.dorvoro.common.R.string.xmp_rmb_unit)
        mRealAmountView.setAmount(realAmount)
    }

    /**
     * The header is held through a WeakReference so a running helper does not keep the view
     * reachable; once the header is collected, ticks and finish do nothing.
     */
    private class CountCallback(uCashierHeader: FirstHeader) : Listener {
        private val weakReference: WeakReference<FirstHeader>
        override fun onStart(millisUntilFinished: Long) {

        }

        override fun onFinish() {
            val uCashierHeader = weakReference.get()
            if (uCashierHeader != null) {
                uCashierHeader.mCountTipView.visibility = GONE
                uCashierHeader.mCountView.setText(R.string.xmp_cashier_order_count_complete)
                if (uCashierHeader.mCountDownListener != null) {
                    uCashierHeader.mCountDownListener!!.onFinish()
                }
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            val uCashierHeader = weakReference.get()
            if (uCashierHeader != null && uCashierHeader.mCountView != null) {
                uCashierHeader.mCountView.text =
                    Utils.toMinuteSecond(uCashierHeader.mCountView.getContext(), millisUntilFinished)
            }
        }

        override fun onCancel() {
        }

        init {
            weakReference = WeakReference(uCashierHeader)
        }
    }

    /**
     * Only stores the flag; it is read at the next setExpireTime call.
     */
    fun setCountdownVisible(visible: Boolean) {
        mNeedShowCountView = visible
    }

    companion object {
        private const val TAG = "UCashier_PayTypeItemHeader"
    }
}
