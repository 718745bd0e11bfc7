/*
 * Runs an Alipay PayTask for the given order string when invoked with a fragment, calling pay on a
 * background coroutine and handing the raw result string to the channel's handlePayResult on the
 * main thread.
 */
package com.dorvoro.channel.alipay

import androidx.fragment.app.Fragment

import com.alipay.sdk.app.PayTask
import com.dorvoro.common.utils.XmpLog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class PayFragmentLambda(
    private val tradeInfo: String,
    private val channel : BaseAlipayChannel,
) : (Fragment) -> Unit {

    override fun invoke(fragment : Fragment) {
        // requireActivity throws if the fragment has no activity; it is read here, before the
        // coroutine starts.
        val activity = fragment.requireActivity()
        GlobalScope.launch {
            val result : String = PayTask(activity).pay(tradeInfo, true)
            XmpLog.d(TAG, "alipay finished")
            withContext(Dispatchers.Main) {
                channel.handlePayResult(result)
            }
        }
    }

    companion object {
        internal const val TAG = "BaseAlipayChannel"
    }
}
