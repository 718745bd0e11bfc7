/*
 * Reads payment result Bundles and builds response Bundles that share the keys "code" and
 * "message", plus an optional "tradeId". needSms and needCvv2 first require isPayThrottled to pass
 * and then compare "payThrottingErrorCode" against a fixed value. Success responses use code 0,
 * cancel responses use code 2, and trade errors get their code from mapServerErrorCode.
 */
package com.dorvoro.counter

import android.os.Bundle

import com.selrerio.apm.trace.core.AppMethodBeat

internal object CounterUtils {
  /** 是否发生了安全验证 */
  private fun isPayThrottled(resultCode: Int, resultData: Bundle?): Boolean {
    AppMethodBeat.x(84046)
    // resultCode must be exactly 0, and a missing flag reads as false, so a throttle flag that
    // comes with a nonzero code is ignored.
    val ret = resultCode == 0 && resultData?.getBoolean("needPayThrotting", false) == true
    AppMethodBeat.B(84046)
    return ret
  }

  /** 是否需要短信验证 */
  fun needSms(resultCode: Int, resultData: Bundle?): Boolean {
    AppMethodBeat.x(84082)
    // takeIf yields null for a null or unthrottled bundle, and the final "?: false" turns that
    // into false. A missing error code reads as 0 and also gives false.
    val ret = resultData?.takeIf { isPayThrottled(resultCode, it) }
      ?.run { getInt("payThrottingErrorCode") == 3000002 }
    AppMethodBeat.B(84082)
    return ret ?: false
  }

  /** 是否需要输入 cvv2 */
  fun needCvv2(resultCode: Int, resultData: Bundle?): Boolean {
    AppMethodBeat.x(84088)
    val ret = resultData?.takeIf { isPayThrottled(resultCode, it) }
      ?.run { getInt("payThrottingErrorCode") == 3000003 }
    AppMethodBeat.B(84088)
    return ret ?: false
  }

  fun buildPaySuccess(tradeId: String?): Bundle {
    AppMethodBeat.x(84060)
    val result = Bundle().apply {
      putInt("code", 0)
      putString("message", "success")
      // The "tradeId" key is only added when the value is non-null, so readers must treat a
      // missing key as no trade id.
      tradeId?.let {
        putString("tradeId", tradeId)
      }
    }
    AppMethodBeat.B(84060)
    return result
  }

  /**
   * 组建订单错误响应体
   */
  fun buildTradeError(errorCode: Int, errorDesc: String?, tradeId: String? = null): Bundle {
    AppMethodBeat.x(84068)
    val result = Bundle().apply {
      putInt("code", mapServerErrorCode(errorCode))
      // A null description becomes "", so "message" is always present as a string.
      putString("message", errorDesc ?: "")
      tradeId?.let {
        putString("tradeId", tradeId)
      }
    }
    AppMethodBeat.B(84068)
    return result
  }

  /**
   * 组建取消响应体
   */
  fun buildCancelResult(tradeId: String? = null): Bundle {
    AppMethodBeat.x(84075)
    val result = Bundle().apply {
      putInt("code", 2)
      putString("message", "cancel")
      tradeId?.let {
        putString("tradeId", tradeId)
      }
    }
    AppMethodBeat.B(84075)
    return result
  }

  /** 转译Server支付错误码 */
  private fun mapServerErrorCode(serverErrorCode: Int): Int {
    // Branches are checked in order, so 2000002 gives 8 before its range would give 2. For
    // example, 2500000 and 350000000 give 2, 1500000 gives 6, and 500 is returned unchanged.
    return when {
      serverErrorCode == 2000002 -> 8
      2000000 <= serverErrorCode && serverErrorCode < 3000000 -> 2
      200000000 <= serverErrorCode && serverErrorCode < 300000000 -> 2
      3000000 <= serverErrorCode && serverErrorCode < 4000000 -> 2
      300000000 <= serverErrorCode && serverErrorCode < 400000000 -> 2
      1000000 <= serverErrorCode && serverErrorCode < 2000000 -> 6
      else -> serverErrorCode
    }
  }
}
