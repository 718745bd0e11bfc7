/*
 * Builds a wallet pay type from JSON. PayType's common parsing runs first, and then each cardList
 * entry becomes a WalletSubPayType whose coupons are resolved through the shared couponInfoMap.
 * Only the first two parsed cards go into subSamplePayTypes, and sampleCheckPosition indexes that
 * short list. selectedPayType and disCountAmount both read the checked card from it.
 */
package com.dorvoro.ucashier.data

import com.dorvoro.common.utils.XmpLog
import org.json.JSONObject

class WalletPayType : PayType() {
  companion object JsonParser {
    private const val TAG = "UCashier_WPT"
    fun parseJson(json: JSONObject): WalletPayType {
      val walletPayType = WalletPayType()
      walletPayType.parseCommon<WalletPayType>(json)
      walletPayType.pwdFree = json.optBoolean("pwdFree", false)
      walletPayType.selectedSubPosition = json.optInt("selectedPosition", 0)
      val couponInfoMap = json.optJSONObject("couponInfoMap")
      val subPayList = json.optJSONArray("cardList")
      // getJSONObject throws if an entry is not an object, and a missing cardList leaves both
      // lists empty.
      if (subPayList != null) {
        val count = subPayList.length()
        for (i in 0 until count) {
          val subPay = subPayList.getJSONObject(i)
          val subPayType = WalletSubPayType.parseJson(subPay, couponInfoMap)
          if (subPayType != null) {
            walletPayType.subPayTypes.add(subPayType)
          }
        }
      }
      // With five parsed cards, the sample list holds cards 0 and 1; two or fewer cards are copied
      // whole.
      if (walletPayType.subPayTypes.size > 2) {
        walletPayType.subSamplePayTypes.addAll(walletPayType.subPayTypes.subList(0, 2))
      } else {
        walletPayType.subSamplePayTypes.addAll(walletPayType.subPayTypes)
      }

      // A position of 3 is reset to 0, so the first card is checked. A negative position is copied
      // as is, which makes selectedPayType null.
      if (walletPayType.selectedSubPosition > 1) {
        // just consider the selectedSubPosition in the first two.
        XmpLog.d(TAG, "defalut sub-xiaomi-pay returned is not the first two")
        walletPayType.selectedSubPosition = 0
        walletPayType.sampleCheckPosition = 0
      } else {
        walletPayType.sampleCheckPosition = walletPayType.selectedSubPosition
      }
      return walletPayType
    }
  }

  var pwdFree = false
  var sampleCheckPosition: Int = -1
  var preSampleCheckPosition: Int = -1
  var selectedSubPosition = 0
  var sampleChangeCouponPosition: Int = -1
  val selectedPayType: WalletSubPayType?
    get() {
      // Any position outside the sample list, including the -1 default, gives null rather than an
      // exception.
      val pos: Int = if (!subSamplePayTypes.isEmpty() && sampleCheckPosition >= 0 && sampleCheckPosition < subSamplePayTypes.size) sampleCheckPosition else return null
      return subSamplePayTypes[pos]
    }
  val changeCouponPayType: WalletSubPayType?
    get() {
      val pos: Int = if (!subSamplePayTypes.isEmpty() && sampleChangeCouponPosition >= 0 && sampleChangeCouponPosition < subSamplePayTypes.size) sampleChangeCouponPosition else return null
      return subSamplePayTypes[pos]
    }
  var subPayTypes: ArrayList<WalletSubPayType> = ArrayList()
  var subSamplePayTypes: ArrayList<WalletSubPayType> = ArrayList()


  /**
   * The getter ignores the stored value. It follows the checked card's selected coupon and is 0
   * when no card is checked.
   */
  override var disCountAmount: Long
    get() {
      val subType = selectedPayType
      return if (subType != null) subType.discountAmount else 0
    }
    set(value) {
      super.disCountAmount = value
    }
}
