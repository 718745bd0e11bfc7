/*
 * A base for UMS payment channels. Inside getPayContracts' startUI callback, pay builds a request
 * from the subclass's type string and the trade info and hands it to AccessibilityUtils2, or shows
 * the subclass's toast if the app is missing. The result arrives later, from outside this object,
 * through the static returnResult, which reaches the PayContracts saved during pay. release tears
 * down the AccessibilityUtils2 instance and drops that link.
 */
package com.dorvoro.channel.ums

import android.content.Context
import android.os.Bundle

import com.dorvoro.channel.IChannel
import com.dorvoro.channel.IQuery
import com.dorvoro.channel.PayContracts
import com.dorvoro.common.utils.Client
import com.dorvoro.common.utils.Utils
import com.dorvoro.common.utils.XmpLog

import java.lang.ref.WeakReference

import umspay.AccessibilityUtils2
import umspay.BaseListAdapter

abstract class BaseUmsChannel : IChannel(), IQuery {
    companion object {
        const val TAG = "BaseUmsChannel"

        /**
         * Static so a separate component, such as the callback activity, can report back; weak so
         * it does not keep the PayContracts alive.
         */
        private var sPayActionRef: WeakReference<PayContracts>? = null

        fun returnResult(code: Int, message: String, result: String) {
            XmpLog.d(TAG, "return result $code $message")
            // If no pay has run, or the reference was cleared or collected, the result is dropped
            // silently.
            sPayActionRef?.get()?.onPayResult(code, message, result)
        }
    }

    override fun pay(tradeInfo: String, extra: Bundle) {
        getPayContracts()?.startUI {
            sPayActionRef = WeakReference(getPayContracts())
            val ctx = it.requireActivity()
            if (isAppInstalled(ctx)) {
                val request = BaseListAdapter()
                request.payType = getUmsType()
                request.payData = tradeInfo

                AccessibilityUtils2.getInstance(ctx).pay(request)
            } else {
                XmpLog.d(TAG, "app not installed, channel not available")
                Utils.showToast(
                    ctx,
                    getToastMsg(ctx)
                )
            }
        }
    }

    protected abstract fun getUmsType(): String

    protected abstract fun getToastMsg(context: Context): String

    protected abstract fun isAppInstalled(context: Context): Boolean

    override fun release() {
        super.release()
        try {
            AccessibilityUtils2.getInstance(Client.getApplicationContext()).release()
        } catch (e: Exception) {
            XmpLog.d(TAG, "release ums failed ${e.message}", e)
        }
        sPayActionRef?.clear()
    }

    override fun getResultCacheKey(tradeId: String): String {
        return tradeId
    }
}
