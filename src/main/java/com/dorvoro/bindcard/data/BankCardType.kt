/*
 * Turns a response's "cardTypeDesc" object into a list of card types. Each key becomes cardType
 * and its string value becomes cardTypeDesc. JSON errors are rethrown as ResultException.
 */
package com.dorvoro.bindcard.data

import com.norlatix.network.exception.ResultException
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

/**
 * 银行卡类型信息
 */
class BankCardType(val cardType: String, val cardTypeDesc: String) : Serializable {

    companion object {

        const val TYPE_CREDIT_CARD = "CREDIT_CARD"
        const val TYPE_DEBIT_CARD = "DEBIT_CARD"

        fun parseList(jsonObject: JSONObject): ArrayList<BankCardType> {
            val cardTypeList = ArrayList<BankCardType>()
            try {
                // getJSONObject throws when the field is absent, so a missing object raises
                // ResultException, while an empty object returns an empty list.
                val cardTypeDescJson = jsonObject.getJSONObject("cardTypeDesc")
                val it: Iterator<*> = cardTypeDescJson.keys()
                while (it.hasNext()) {
                    val key = it.next() as String
                    val descValue = cardTypeDescJson.getString(key)
                    cardTypeList.add(BankCardType(key, descValue))
                }
            } catch (e: JSONException) {
                throw ResultException(e)
            }

            return cardTypeList
        }
    }
}
