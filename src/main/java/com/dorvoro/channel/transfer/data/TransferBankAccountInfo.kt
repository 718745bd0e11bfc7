/*
 * Holds three bank account fields built from a JSON string, and is Serializable so it can be
 * carried wherever Serializable values are accepted.
 */
package com.dorvoro.channel.transfer.data

import com.dorvoro.common.utils.XmpLog

import java.io.Serializable

import org.json.JSONObject

data class TransferBankAccountInfo(
    val id: String,
    val name: String,
    val address: String
) : Serializable {
    companion object {
        private const val TAG = "TransferBankAccountInfo"
        fun parse(jsonStr: String?): TransferBankAccountInfo? {
            // Any exception, such as malformed JSON or a missing key, is logged and becomes a null
            // result instead of propagating.
            return try {
                val json = JSONObject(jsonStr)
                TransferBankAccountInfo(
                    json.getString(TransferConstants.KEY_BANK_ACCOUNT_ID),
                    json.getString(TransferConstants.KEY_BANK_ACCOUNT_NAME),
                    json.getString(TransferConstants.KEY_BANK_ADDRESS)
                )
            } catch (err: Exception) {
                XmpLog.d(TAG, "parse bank account info failed", err)
                null
            }
        }

    }
}
