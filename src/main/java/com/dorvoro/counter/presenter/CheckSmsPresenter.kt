/*
 * Runs the SMS code step of a payment. Init needs a phone tail number. Confirm adds the code to
 * the trade fields and pays. Resend asks the server for a new code for the same process id. Resend
 * then reports progress, countdown and error state back to the view.
 */
package com.dorvoro.counter.presenter

import android.os.Bundle
import com.norlatix.network.ApiManager
import com.norlatix.network.internal.BaseResponse
import com.norlatix.network.data.HostManager
import com.dorvoro.common.utils.Utils
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.counter.api.CounterApi
import kotlinx.coroutines.launch

/**
 * The same countdown length is given to the view on init and restarted after each successful
 * resend.
 */
private const val COUNT_DOWN_SECONDS = 60

class CheckSmsPresenter : PayPresenter<CheckSmsContract.View>(
    CheckSmsContract.View::class.java
), CheckSmsContract.Presenter {
    companion object {
        private const val TAG = "checkSmsPresenter"
    }

    override fun onInit(args: Bundle?) {
        super.onInit(args)
        val phoneNumberTail = arguments.getString("tailNo")
        if (phoneNumberTail.isNullOrEmpty()) {
            XmpLog.d(TAG, "init but tail number is empty")
            // A missing or empty tail number closes the page at once instead of showing it.
            navigateBack(0, null)
        } else {
            view.initView(phoneNumberTail, COUNT_DOWN_SECONDS)
        }
    }

    override fun confirmCheck(captcha: String) {
        // Only the captcha length is logged, not its value.
        XmpLog.d(TAG, "confirm button clicked, captcha len: ${captcha.length}, start pay")
        val extra = tradeInfo.asMap()
        extra["smsCaptcha"] = captcha
        doPay(extra)
    }

    override fun resendSms() {
        // Progress 100 is turned on here and turned off in both the success and error branches, so
        // the indicator ends on either outcome.
        view.handleProgress(100, true)
        // The request runs in a coroutine, so the log line after this block can run before the
        // result arrives.
        launch {
            ApiManager.callApi<CounterApi, BaseResponse>(context, HostManager.getNorlatixBaseUrl()) {
                it.sendSmsCaptcha(tradeInfo.processId)
            }.handleSuccess {
                view.handleProgress(100, false)
                XmpLog.d(TAG, "resend sms success")
                view.doMarkNormal()
                view.startCountDown(COUNT_DOWN_SECONDS)
            }.handleError { code, errorDesc, ex ->
                view.handleProgress(100, false)
                // the pay process has expired on the server side
                if (code == 2000004) {
                    XmpLog.d(TAG, "resend sms process expired")
                    view.showProcessExpiredDialog()
                } else {
                    // Any other failure logs the code, marks the input as in error and shows the
                    // description as a toast.
                    XmpLog.d(TAG, "resend sms failed code : $code ; errDesc : $errorDesc", ex)
                    view.doMarkError(code, errorDesc)
                    Utils.showToast(context, errorDesc)
                }
            }
        }
        XmpLog.d(TAG, "on resend sms")
    }

    override fun getHelpUrl(): String {
        return tradeInfo.faqUrl
    }

    override fun onPayErrorMessage(msg: String) {
        // A pay error message is shown as the input's status text.
        view.updateInputStatus(msg)
    }
}
