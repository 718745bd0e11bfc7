/*
 * Receives the mini program's return through its intent data URI, reads errCode and errStr, passes
 * a result code to BaseUmsChannel.returnResult, and then closes itself.
 */
package com.dorvoro.channel.ums

import android.app.Activity
import android.os.Bundle

import com.dorvoro.common.utils.XmpLog

class AlipayMiniProgramCallbackActivity : Activity() {
    companion object {
        private const val TAG = "alipay_minipro"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            // With no data URI nothing is reported, but the activity still finishes.
            intent.data?.let {
                val errCode = it.getQueryParameter("errCode")
                val errStr = it.getQueryParameter("errStr")
                XmpLog.d(TAG, "alipay minpro pay result: $errCode")
                // map the mini program's errCode to the pay result code
                val retCode = when (errCode) {
                    "1000" -> 0

                    "0000" -> -1

                    else -> 1
                }
                // A missing errStr becomes an empty message, and a missing errCode falls to the
                // else branch and yields 1.
                BaseUmsChannel.returnResult(
                    retCode,
                    errStr.orEmpty(),
                    ""
                )
            }
        } catch (e: Exception) {
            e.stackTrace
        }

        finish()
    }
}
