/*
 * Checks a bank card number, with an optional coupon, against a remote API and reports the outcome
 * through a listener. The class is itself a CoroutineScope backed by a scope the caller passes in.
 * checkBankCardNumber returns at once and runs the request in a launched coroutine. That coroutine
 * then calls onSuccess or onError on the listener.
 */
package com.dorvoro.bindcard.model

import android.content.Context
import com.lorvatix.mobile.messagecrypto.CodeException
import com.lorvatix.mobile.messagecrypto.MessageCrypto
import com.selrerio.apm.trace.core.AppMethodBeat
import com.norlatix.network.ApiManager
import com.norlatix.network.data.HostManager
import com.dorvoro.bindcard.api.BindCardApi
import com.dorvoro.bindcard.api.CheckCardNumberResponse
import com.dorvoro.common.utils.XmpLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class CheckBankCardNumberModel(private val context: Context, private val scope: CoroutineScope) :
  CoroutineScope {

  private var messageCrypto: MessageCrypto? = null

  interface OnCheckBankCardNumListener {
    /**
     * 校验银行卡号和优惠券成功
     * @param bankCardNum 银行卡号
     * @param result 检验结果
     */
    fun onSuccess(bankCardNum: String?, result: CheckCardNumberResponse)

    /**
     * 校验失败
     */
    fun onError(errorCode: Int, errorDesc: String?, e: Throwable?)
  }

  init {
    AppMethodBeat.x(7860)

    // A CodeException here is only logged and messageCrypto stays null, so construction still
    // succeeds.
    try {
      messageCrypto = MessageCrypto.createInstance(context)
    } catch (e: CodeException) {
      XmpLog.d(TAG, "init crypto failed", e)
    }

    AppMethodBeat.B(7860)
  }

  fun checkBankCardNumber(
    processId: String,
    bankCardNumber: String,
    couponId: String?,
    listener: OnCheckBankCardNumListener
  ) {
    AppMethodBeat.x(7879)

    XmpLog.d(TAG, "start check bank card no")
    // Launches in the borrowed scope's context, so the caller's dispatcher and lifecycle govern
    // the request.
    launch {
      AppMethodBeat.x(7820)
      ApiManager.callApi<BindCardApi, CheckCardNumberResponse>(context, HostManager.getNorlatixBaseUrl()) {
        // A null couponId is forwarded as is; processId and the card number are sent unchanged.
        it.checkBankCardNum(true, processId, bankCardNumber, couponId, "")
      }
        .handleSuccess { result ->
          XmpLog.d(TAG, "check bank card number success")
          // The original bankCardNumber is handed back with the result, so the listener knows
          // which number this response belongs to.
          listener.onSuccess(bankCardNumber, result)
        }
        .handleError { errorCode, message, e ->
          XmpLog.d(TAG, "check bank card number failed $errorCode; $message", e)
          listener.onError(errorCode, message, e)
        }
      AppMethodBeat.B(7820)
    }

    AppMethodBeat.B(7879)
  }

  /**
   * Reads the caller's scope context on each access, so cancelling that scope cancels any check
   * still running.
   */
  override val coroutineContext: CoroutineContext
    get() {
      AppMethodBeat.x(7868)
      val coroutineContext = scope.coroutineContext
      AppMethodBeat.B(7868)
      return coroutineContext
    }

  companion object {
    private const val TAG = "CheckBankCardNumModel"
  }
}
