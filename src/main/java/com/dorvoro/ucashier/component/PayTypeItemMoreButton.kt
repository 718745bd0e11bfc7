/*
 * Shows a row that never holds a checked state: each tap passes the bound PayType to the listener
 * given to bind, and setCheck and update are ignored.
 */
package com.dorvoro.ucashier.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.dorvoro.common.listener.SimpleClickListener
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.ucashier.data.PayType
import com.dorvoro.ucashier.listener.OnPayTypeSelectedListener

class PayTypeItemMoreButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IItemView<PayType> {

    override fun getView(): View {
        return this
    }

    override fun setCheck(check: Boolean) {}

    override fun update(updateType: Int) {}

    private fun setCheckListener(listener: OnClickListener) {
        this.setOnClickListener(listener)
    }

    /**
     * Each bind replaces the click listener, so taps report the most recently bound PayType. A
     * null listener makes taps do nothing beyond logging.
     */
    override fun bind(data: PayType, listener: OnPayTypeSelectedListener<PayType>?) {
        XmpLog.d(TAG, "bind data, listener is null: ${listener == null}")
        setCheckListener(MoreButtonClickListener(listener, data))
    }

    private class MoreButtonClickListener(
        private val selectListener: OnPayTypeSelectedListener<PayType>?,
        private val payType: PayType
    ) : SimpleClickListener() {

        override fun doClick(view: View?) {
            selectListener?.onSelected(payType)
            XmpLog.d(TAG, "item click")
        }
    }

    companion object {
        private const val TAG = "UPaySdk_MoreButto"
    }
}
