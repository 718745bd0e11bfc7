/*
 * Starts a wallet payment in one of two ways, chosen by the isPreOrder flag in extra. On the
 * pre-order path, parseOrder turns the JSON trade info into a Bundle, stores a ProcessData in
 * ProcessManager under processId and sets isActiveAccountProcess, and pay then opens
 * CounterEntryActivity with a request code chosen by that flag. Otherwise tradeInfo goes unchanged
 * to the NorlatixFactory payer. handleResult reports result 3 for request 118 with RESULT_OK and
 * passes every other result to the base class, while release tears down the base class first and
 * then NorlatixFactory.
 */
package com.dorvoro.channel.counter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.dorvoro.channel.base.CHANNEL
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.counter.ui.CounterEntryActivity
import com.dorvoro.navigator.DialogInfo
import com.dorvoro.platform.ProcessData
import com.dorvoro.platform.ProcessManager
import com.dorvoro.web.sdk.NorlatixFactory
import org.json.JSONObject

/**
 * norlatix counter 渠道
 */
internal class NorlatixChannel : BaseNorlatixChannel() {
    /**
     * Written only by parseOrder and read by pay right after parsing to pick the request code; if
     * parsing throws before it is assigned, it keeps the value from the previous call.
     */
    private var isActiveAccountProcess = false

    /**
     * The opt* getters return "", false or 0 for missing keys instead of throwing, so a partial
     * order still parses. Example: {"processId":"p1"} gives processType "", isPassSet false and
     * norlatixErrCode 0. Only invalid JSON or an exception from DialogInfo.parse or ProcessManager
     * reaches the catch, which returns an empty Bundle.
     */
    private fun parseOrder(payInfo: String): Bundle {
        try {
            val jsonObject = JSONObject(payInfo)
            val processId = jsonObject.optString("processId")
            val processType = jsonObject.optString("processType")
            val pubKey = jsonObject.optString("pubKey")
            val encryptPriority = jsonObject.optString("encryptPriority")
            val serverRandom = jsonObject.optString("serverRandom")
            val tradeId = jsonObject.optString("tradeId")
            val isPassSet = jsonObject.optBoolean("isPassSet")
            val needPayPass = jsonObject.optBoolean("needPayPass")
            val needBindPass = jsonObject.optBoolean("needBindPass")
            val chargeQueryUrl = jsonObject.optString("chargeQueryUrl")
            val norlatixErrCode = jsonObject.optInt("norlatixErrCode")
            // Parsed only when dialogInfo is present as a JSON object; when it is null the bundle
            // gets no dialogInfo key.
            val dialogInfo =
                jsonObject.optJSONObject("dialogInfo")?.let { DialogInfo.parse(it) }
            // ProcessData holds only a subset of the order; tradeId, needPayPass, chargeQueryUrl
            // and the error code go only into the returned Bundle.
            ProcessManager.put(
                processId,
                ProcessData(
                    processType,
                    pubKey,
                    encryptPriority,
                    serverRandom,
                    isPassSet,
                    needBindPass
                )
            )
            // True only for error code 1010015; any other value, including 0 from a missing key,
            // sets it false.
            isActiveAccountProcess = norlatixErrCode == 1010015

            // Bundle keys match the JSON key names.
            return Bundle().apply {
                putString("processId", processId)
                putString("processType", processType)
                putString("pubKey", pubKey)
                putString("encryptPriority", encryptPriority)
                putString("serverRandom", serverRandom)
                putString("tradeId", tradeId)
                putBoolean("isPassSet", isPassSet)
                putBoolean("needPayPass", needPayPass)
                putBoolean("needBindPass", needBindPass)
                putString("chargeQueryUrl", chargeQueryUrl)
                putInt("norlatixErrCode", norlatixErrCode)
                dialogInfo?.let { putSerializable("dialogInfo", it) }
            }
        } catch (e: Exception) {
            XmpLog.d(TAG, "parse order error", e)
            return Bundle()
        }
    }

    /**
     * Only request 118 with RESULT_OK is handled here; 118 with any other result code, and every
     * other request, goes to the base class.
     */
    override fun handleResult(requestCode: Int, resultCode: Int, data: Intent?) {
        XmpLog.d(TAG, "handleResult, resultCode: $resultCode")
        if (requestCode == 118 && Activity.RESULT_OK == resultCode) {
            payContracts?.onPayResult(3, "", "")
        } else {
            super.handleResult(requestCode, resultCode, data)
        }
    }

    override fun pay(tradeInfo: String, extra: Bundle) {
        XmpLog.d(TAG, "start pay norlatix-wallet")

        payContracts?.let { bridgeObject ->
            bridgeObject.startUI { fragment ->
                val isPreOrder = extra.getBoolean(KEY_IS_PRE_ORDER)
                XmpLog.d(TAG, "norlatix isPreOrder:$isPreOrder")
                if (isPreOrder) {
                    val intent =
                        Intent(fragment.activity, CounterEntryActivity::class.java)
                    // extra is added first and the parsed order second, so on a shared key the
                    // order's value overwrites the one from extra.
                    intent.putExtras(extra)
                    parseOrder(tradeInfo).let {
                        // An empty bundle means parsing failed; the activity is still started,
                        // carrying only extra.
                        if (!it.isEmpty) {
                            intent.putExtras(it)
                        }
                    }
                    // Uses 118, the code handleResult checks for, only when the order carried
                    // error code 1010015; otherwise 424.
                    fragment.startActivityForResult(
                        intent,
                        if (isActiveAccountProcess) 118 else 424
                    )
                } else {
                    // The H5 flag defaults to false when extra lacks it.
                    val useNorlatixH5 = extra.getBoolean(KEY_USE_NORLATIX_H5, false)
                    val varArgs = getPayArgs(extra)
                    NorlatixFactory.get(fragment.activity, useNorlatixH5).pay(fragment, tradeInfo, varArgs)
                }
                XmpLog.d(TAG, "open norlatix-wallet counter, preOrder:$isPreOrder")
            }
        }
    }

    override fun release() {
        super.release()

        XmpLog.d(TAG, "release")
        // Failures while tearing down NorlatixFactory are only logged, so release() still finishes
        // after super.release().
        try {
            NorlatixFactory.onAccountChanged()
            NorlatixFactory.release()
        } catch (e: Exception) {
            XmpLog.d(TAG, "release norlatix web failed : " + e.message, e)
        }
    }

    companion object {
        private const val KEY_IS_PRE_ORDER = "isPreOrder"
    }

    override fun getChannel(): CHANNEL {
        return CHANNEL.NORLATIX
    }
}
