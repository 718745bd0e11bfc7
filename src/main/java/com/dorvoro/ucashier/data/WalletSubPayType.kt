/*
 * Parses one wallet card entry into a WalletSubPayType, attaching coupons looked up by id in a map
 * shared by all cards. selectedCouponPosition indexes couponList, and selectedCoupon and
 * discountAmount are derived from it. The is…Type getters classify the entry by typeId, and isSame
 * compares two entries field by field.
 */
package com.dorvoro.ucashier.data

import android.text.TextUtils
import com.dorvoro.common.data.Agreement
import com.dorvoro.common.utils.XmpLog
import org.json.JSONObject
import java.io.Serializable

class WalletSubPayType : Serializable {
  companion object JsonParser {
    private const val TAG = "UCashier_WalletSubPT"
    // bound bank card
    const val TYPE_BANKCARD = 1
    const val TYPE_BALANCE = 2
    // bind card
    const val TYPE_BIND_CARD = 3
    const val TYPE_RECOMMEND_BIND_CARD = 4

    fun parseJson(json: JSONObject?, couponInfoMap: JSONObject?): WalletSubPayType? {
      if (json == null) {
        return null
      }

      val subType = WalletSubPayType()
      // bindId and cardType are required: getString throws JSONException when either is missing,
      // while the opt reads below fall back to defaults.
      subType.typeId = json.getString("bindId")
      subType.title = json.getString("cardType")
      subType.summary = json.optString("summary")
      subType.iconUrl = json.optString("icon")
      subType.specialIconUrl = json.optString("specialIconUrl")
      // A missing amount gives 0 here, so the -1 default of balance survives only on objects not
      // built by this parser.
      subType.balance = json.optLong("amount")
      subType.availableAmount = json.optLong("availableAmount")
      // An absent available flag means the card is usable, unlike the field's false default.
      subType.isAvailable = json.optBoolean("available", true)
      subType.reason = json.optString("reason", "")
      subType.selectedCouponPosition = json.optInt("selectedPosition", 0)
      subType.cardItemType = json.optInt("cardItemType", 0)
      subType.norlatixPayType = json.optString("norlatixPayType")
      subType.bankId = json.optString("bankId")
      subType.bankCardType = json.optString("norlatixCardType")

      val couponIds = json.optJSONArray("couponList")
      // Coupons are attached only when both the id list and the map exist, and each id must be a
      // key of couponInfoMap or getJSONObject throws.
      if (couponIds != null && couponInfoMap != null) {
        val count = couponIds.length()
        for (i in 0 until count) {
          val jsonObj = couponInfoMap.getJSONObject(couponIds.getString(i))
          val couponInfo = CouponInfo.parse(jsonObj)
          // A coupon that parses to null is skipped and later ones shift down: with ids a, b, c
          // and b dropped, selectedPosition 1 points at c.
          if (couponInfo != null) {
            subType.couponList.add(couponInfo)
          }
        }
      }

      subType.agreements = Agreement.parseFromJson(json)
      return subType
    }
  }
  var typeId: String? = null
  var balance = -1L
  var title: String? = null
  var summary: String= ""
    set(value) {
      field = value
    }
    get() {
      return field
    }
  var iconUrl: String=""
    set(value) {
      field = value
    }

    get() {
      return field
    }
  var specialIconUrl: String=""
    set(value){
      field = value
    }

    get() {
      return field
    }
  var isAvailable = false
  var availableAmount = 0L
  var reason: String = ""
    set(value) {
      field = value
    }

    get() {
      return field
    }
  val couponList = ArrayList<CouponInfo>()
  var selectedCouponPosition = 0
  var cardItemType = 0
  var norlatixPayType: String=""
    set(value) {
      field = value
    }

    get() {
      return field
    }
  var bankId: String=""
    set(value) {
      field = value
    }

    get() {
      return field
    }
  var bankCardType: String = ""
    set(value) {
      field = value
    }

    get() {
      return field
    }
  var agreements: ArrayList<Agreement>? = null
  /**
   * parseJson never sets this, so it stays false unless a caller sets it; when it is true,
   * isBankCardType is false.
   */
  var isMoreBt = false

  val discountAmount: Long
    get() {
      val couponInfo = selectedCoupon
      // The discount is 0 when no coupon is selected or the position is out of range.
      return couponInfo?.couponAmount ?: 0
    }
  val selectedCoupon: CouponInfo?
    get() {
      return if (couponList.isEmpty() || selectedCouponPosition < 0 || selectedCouponPosition >= couponList.size) null else couponList[selectedCouponPosition]
    }

  /**
   * There is no bounds check here: a position outside couponList makes selectedCoupon null and
   * discountAmount 0.
   */
  fun setSelectedCouponPos(preSelectedCouponPosition: Int) {
    selectedCouponPosition = preSelectedCouponPosition
  }

  /**
   * Uses the same bounds check as selectedCoupon: with two coupons, position 2 or -1 gives null.
   */
  val selectedCouponInfo: CouponInfo?
    get() {
      return if (couponList.isEmpty() || selectedCouponPosition < 0 || selectedCouponPosition >= couponList.size) null else couponList[selectedCouponPosition]
    }
  val isBalanceType: Boolean
    get() {
      return TextUtils.equals(typeId, "1")
    }
  val isBindCardType: Boolean
    get() {
      return TextUtils.equals(typeId, "0")
    }
  /**
   * Any non-empty typeId other than "0" and "1" counts, for example "abc", unless isMoreBt is set.
   */
  val isBankCardType: Boolean
    get() {
      return !isMoreBt && !isBindCardType && !isBalanceType && !TextUtils.isEmpty(typeId)
    }

  /**
   * A null typeId is never the same, even against itself. Coupons, selected coupon,
   * availableAmount, norlatixPayType and agreements are not compared.
   */
  fun isSame(walletSubPayType: WalletSubPayType): Boolean {
    if (typeId == null) {
      XmpLog.d(TAG, "typeId is null")
      return false
    }
    return typeId == walletSubPayType.typeId && title == walletSubPayType.title && summary == walletSubPayType.summary && iconUrl == walletSubPayType.iconUrl && specialIconUrl == walletSubPayType.specialIconUrl && balance == walletSubPayType.balance && isAvailable == walletSubPayType.isAvailable && reason == walletSubPayType.reason && cardItemType == walletSubPayType.cardItemType && bankId == walletSubPayType.bankId && bankCardType == walletSubPayType.bankCardType
  }
}
