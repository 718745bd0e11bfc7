/*
 * Hosts one UnionPay SDK payment in a translucent activity. On a fresh create it reads order info,
 * secure-element type and pay type from the intent and starts the secure-element or plain UnionPay
 * flow; bad input finishes it with no result set. The SDK's answer arrives in doActivityResult,
 * which copies it onto this activity's result and finishes.
 */
package com.dorvoro.channel.union

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent

import com.unionpay.UPPayAssistEx
import com.dorvoro.base.TranslucentStatusActivity
import com.dorvoro.common.utils.StatusBarUtils
import com.dorvoro.common.utils.XmpLog

class UnionPayActivity : TranslucentStatusActivity() {
    // 调起支付时间
    private var mStartTime: Long = 0

    private val TAG = "UPaySdk_UnionPayAc"

    override fun getTAG(): String = TAG

    private fun startSEPay(tradeInfo: String?, seType: String?) {
        if (tradeInfo.isNullOrEmpty() || seType.isNullOrEmpty()) {
            XmpLog.d(TAG, "tradeInfo or seType is empty, do return")
            finish()
            return
        }
        val result = UPPayAssistEx.startSEPay(this, null, null, tradeInfo, UnionConstants.MODE_PRODUCT, seType)
        XmpLog.d(TAG, "startSEPay : $result")
        // Stamped only after a successful launch, so onTouchEvent ignores taps during the first
        // second.
        mStartTime = System.currentTimeMillis()
    }

    private fun startPay(tradeInfo: String?) {
        if (tradeInfo.isNullOrEmpty()) {
            XmpLog.d(TAG, "tradeInfo is empty, do return")
            finish()
            return
        }
        val result = UPPayAssistEx.startPay(this, null, null, tradeInfo, UnionConstants.MODE_PRODUCT)
        XmpLog.d(TAG, "startPay : $result")
        mStartTime = System.currentTimeMillis()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    /**
     * Passes the SDK's resultCode and data through unchanged, so the caller reads the UnionPay
     * result from this activity's result.
     */
    override fun doActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.doActivityResult(requestCode, resultCode, data)
        XmpLog.d(TAG, "doActivityResult req : $requestCode; res : $resultCode")
        setResult(resultCode, data) // 设置支付返回码
        finish()
    }

    override fun handleCreate(savedInstanceState: Bundle?) {
        super.handleCreate(savedInstanceState)
        XmpLog.d(TAG, "handle create, ${savedInstanceState == null}")
        // A restored instance returns here, so a recreated activity does not start a second
        // payment.
        if (savedInstanceState != null) return
        StatusBarUtils.setStatusColor(this, true, true, -1)
        val intent = intent
        val tradeInfo = intent.getStringExtra(UnionConstants.KEY_UPPAY_EXTRAS_ORDER_INFO)
        val seType = intent.getStringExtra(UnionConstants.KEY_UPPAY_EXTRAS_SETYPE)
        val type = intent.getIntExtra(UnionConstants.KEY_UPPAY_EXTRAS_TYPE, 0)
        when (type) {
            UnionConstants.PAY_TYPE_SE -> startSEPay(tradeInfo, seType)
            UnionConstants.PAY_TYPE_UNION -> startPay(tradeInfo)
            else -> {
                finish()
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A tap released more than 1000 ms after launch closes the activity. If launched at
        // t=5000, a release at 5800 falls through to super, while one at 6200 finishes.
        if (event.action == MotionEvent.ACTION_UP &&
            System.currentTimeMillis() - mStartTime > 1000L) {
            XmpLog.d(TAG, "click finish")
            finish()
            return true
        }
        return super.onTouchEvent(event)
    }
}
