/*
 * Runs the SMS check for binding a bank card: it reads the card tail number and a process id from
 * the screen arguments, lets the user resend the code, and submits the typed code to bind the
 * card. processId is set in onInit and passed to every API call here, so onInit must run before
 * sendCaptchaSms or verifySms. Each call shows a progress indicator under its own id (101 for
 * resend, 21 for verify) and hides it on success and on error. Error code 2000004 opens a
 * process-expired dialog in both calls.
 */
package com.dorvoro.bindcard.presenter

import android.app.Activity
import android.os.Bundle
import com.norlatix.network.ApiManager
import com.norlatix.network.data.HostManager
import com.norlatix.network.internal.BaseResponse
import com.dorvoro.base.SessionPresenter
import com.dorvoro.bindcard.api.BindBankCardResponse
import com.dorvoro.bindcard.api.BindCardApi
import com.dorvoro.bindcard.api.QueryBindCardResponse
import com.dorvoro.bindcard.data.BriefBankCard
import com.dorvoro.common.utils.Utils
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.entry.EntryData
import com.dorvoro.navigator.Navigator
import kotlinx.coroutines.launch

class CheckSmsPresenter :
    SessionPresenter<CheckSmsContract.View>(CheckSmsContract.View::class.java), CheckSmsContract.Presenter {
    /**
     * Stays empty until onInit reads it, and an empty value makes onInit cancel the screen.
     */
    private var processId: String

    override var helpUrl: String = ""

    init {
        processId = ""
    }

    override fun onInit(bundle: Bundle?) {
        super.onInit(bundle)
        arguments.let {
            val tailNumber = it.getString("tailNo")
            processId = it.getString("processId") ?: ""
            // If either value is missing, the screen closes with RESULT_CANCELED and initView is
            // never called.
            if (tailNumber.isNullOrEmpty() || processId.isEmpty()) {
                XmpLog.d(TAG, "init but tail number or processId is empty")
                this.view.setResult(Activity.RESULT_CANCELED)
                this.view.finish()
                return
            } else {
                // A missing faqUrl leaves helpUrl as an empty string.
                helpUrl = it.getString("faqUrl") ?: ""
                this.view.initView(tailNumber, 60)
            }
        }
    }

    override fun sendCaptchaSms() {
        // Progress id 101 belongs only to the resend call and is hidden again in both handlers
        // below.
        this.view.handleProgress(101, true)

        launch {
            ApiManager.callApi<BindCardApi, BaseResponse>(context, HostManager.getNorlatixBaseUrl()) {
                it.sendSms(processId)
            }.handleSuccess {
                this@CheckSmsPresenter.view.handleProgress(
                    101,
                    false
                )
                XmpLog.d(TAG, "resend sms success")
                // On success the error mark is cleared and a 60 countdown starts again.
                this@CheckSmsPresenter.view.doMarkNormal()
                this@CheckSmsPresenter.view.startCountDown(60)
            }.handleError { code, desc, e ->
                this@CheckSmsPresenter.view.handleProgress(
                    101,
                    false
                )
                if (2000004 == code) {
                    XmpLog.d(TAG, "resend sms process expired")
                    this@CheckSmsPresenter.view.showProcessExpiredDialog()
                } else {
                    XmpLog.d(TAG, "resend sms failed code : $code ; errDesc : $desc", e)
                    this@CheckSmsPresenter.view.doMarkError(code, desc)
                    Utils.showToast(context, "$desc [$code]")
                }
            }
        }

        XmpLog.d(TAG, "on resend sms")
    }

    override fun verifySms(captcha: String) {
        this.view.handleProgress(21, true)
        launch {
            ApiManager.callApi<BindCardApi, BaseResponse>(context, HostManager.getNorlatixBaseUrl()) {
                // Both requests run inside one callApi block, so the success handler gets either
                // the bind response or the query response.
                val bindBankCardResponse = it.bindBankCard(processId, captcha)
                // The bind result is not final yet and has to be queried separately
                if (bindBankCardResponse.needQuery) {
                    return@callApi it.queryBindCardResult(processId)
                }
                return@callApi bindBankCardResponse
            }.handleSuccess {
                XmpLog.d(TAG, "bindBankCard success")
                this@CheckSmsPresenter.view.handleProgress(
                    21,
                    false
                )
                val bankCard: BriefBankCard?
                val entryData: EntryData?
                if (it is BindBankCardResponse) {
                    bankCard = it.bankCard
                    entryData = it.entryData
                } else {
                    // Any response that is not a BindBankCardResponse is cast to
                    // QueryBindCardResponse, and the cast throws if it is neither.
                    it as QueryBindCardResponse
                    bankCard = it.mBankCard
                    entryData = it.mEntryData
                }

                // When entry data is present, navigation is requested before the screen finishes.
                entryData?.let {
                    this@CheckSmsPresenter.view.navigate(
                        Navigator.createEntryNavigator(
                            it, -1, null
                        )
                    )
                }

                // If bankCard is null, the result is still RESULT_OK but the bundle is empty.
                val bundle = Bundle()
                bankCard?.let {
                    bundle.putString("bindId", it.mBindId)
                    bundle.putSerializable("bankCard", it)
                }
                this@CheckSmsPresenter.view.setResult(Activity.RESULT_OK, bundle)
                this@CheckSmsPresenter.view.finish()
            }.handleError { code: Int, desc: String, e, _ ->
                XmpLog.d(TAG, "bindBankCard failed $code, $desc", e)
                this@CheckSmsPresenter.view.handleProgress(
                    21,
                    false
                )
                if (2000004 == code) {
                    this@CheckSmsPresenter.view.showProcessExpiredDialog()
                } else {
                    // Other errors go to the view's general handler with a null third argument.
                    this@CheckSmsPresenter.view.handleError(code, desc, null)
                }
            }
        }
    }

    companion object {
        private const val TAG = "checkSmsPresenter"
    }
}
