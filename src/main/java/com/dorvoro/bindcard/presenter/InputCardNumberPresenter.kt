/*
 * Runs the card-number entry step of a card-binding flow, keyed by a processId taken from the
 * screen arguments. On init it starts an identity check and, unless disabled, a supported-banks
 * query; their responses are cached in fields and later packed into bundles for the next screens.
 * A typed number is validated through CheckBankCardNumberModel, and a separate card-type lookup
 * sends parameters encrypted with MessageCrypto. handleResult routes results back from child
 * screens by request code, either passing them up through the view or re-running the identity
 * check.
 */
package com.dorvoro.bindcard.presenter

import android.app.Activity
import android.os.Bundle
import com.lorvatix.mobile.messagecrypto.CodeException
import com.lorvatix.mobile.messagecrypto.MessageCrypto
import com.norlatix.network.ApiManager
import com.norlatix.network.data.HostManager
import com.dorvoro.base.SessionPresenter
import com.dorvoro.bindcard.api.BindCardApi
import com.dorvoro.bindcard.api.CardTypeResponse
import com.dorvoro.bindcard.api.CheckCardNumberResponse
import com.dorvoro.bindcard.api.QuerySupportBanksResponse
import com.dorvoro.bindcard.data.OneClickBindBankInfo
import com.dorvoro.bindcard.model.CheckBankCardNumberModel
import com.dorvoro.bindcard.ui.BindCardActivity
import com.dorvoro.bindcard.ui.CheckCardInfoFragment
import com.dorvoro.bindcard.ui.SelectCardTypeFragment
import com.dorvoro.common.utils.Utils
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.navigator.Navigator
import com.dorvoro.platform.PlatformUtils
import com.dorvoro.platform.api.CheckIdentityResponse
import com.dorvoro.platform.api.PlatformApi
import kotlinx.coroutines.launch

class InputCardNumberPresenter : SessionPresenter<InputCardNumberContract.View>(InputCardNumberContract.View::class.java),
    InputCardNumberContract.Presenter {
    companion object {
        private const val TAG = "InputCardNumberPresenter"
    }

    /**
     * Stays null if createInstance throws, and checkCardType then hands that null to
     * PlatformUtils.encryptParams.
     */
    private var messageCrypto: MessageCrypto? = null
    /**
     * Empty until onInit reads it; an empty value ends initialisation early.
     */
    private var processId: String = ""
    private var faqUrl: String = ""
    private var identityInfo: CheckIdentityResponse? = null
    private var supportBanksResult: QuerySupportBanksResponse? = null
    private var cardNumberModel: CheckBankCardNumberModel ?= null

    override fun onInit(bundle: Bundle?) {
        super.onInit(bundle)

        // A crypto failure is only logged so the rest of initialisation still runs.
        try {
            messageCrypto = MessageCrypto.createInstance(context)
        } catch (e: CodeException) {
            XmpLog.d(TAG, "init crypto failed", e)
        }

        arguments.run {
            processId = getString("processId") ?: ""
            if (processId.isEmpty()) {
                // Because run is inline, this return leaves onInit itself, so no identity check or
                // bank query starts without a processId.
                view.returnResult(2, null)
                return
            }

            faqUrl = getString("faqUrl") ?: ""
            view.showActionRight(faqUrl)
            // The identity check runs alongside the bank query, so identityInfo may still be null
            // when the user moves on; bundles therefore add it only when present.
            checkIdentity(processId)

            // The flag defaults to true when the key is absent.
            if (getBoolean("showSupportBanks", true)) {
                // Requests support type "1" with no bank, card type or coupon filter, not direct
                // one-click, and term 0.
                doQuerySupportBanks(processId, "1", null, null, false, null, 0)
            } else {
                view.updateRecommendBankList(null)
            }
        }
    }

    override fun checkCardNumber(cardNumber: String) {
        // The model is built once, on first use, and reused for later checks.
        if (cardNumberModel == null) {
            cardNumberModel = CheckBankCardNumberModel(context, this)
        }

        // Progress id 32 marks this check and is switched off in both callbacks; the identity
        // check uses 31 the same way.
        view.handleProgress(32, true)
        cardNumberModel?.checkBankCardNumber(processId, cardNumber, null, object: CheckBankCardNumberModel.OnCheckBankCardNumListener {
            override fun onError(errorCode: Int, errorInfo: String?, throwable: Throwable?) {
                XmpLog.d(TAG, "check bank card number error, errorDesc: $errorInfo", throwable)
                view.showCardNumberError(errorInfo ?: "")
                view.handleProgress(32, false)
            }

            override fun onSuccess(sessionId: String?, response: CheckCardNumberResponse) {
                XmpLog.v(TAG, "check bank card number success")
                view.handleProgress(32, false)
                // Inside run, this is the new Bundle, which becomes the navigator's arguments;
                // request code 20 is the one handleResult matches when the screen returns.
                Bundle().run {
                    putString("processId", processId)
                    putSerializable("cardNumInfo", response)
                    identityInfo?.let {
                        putSerializable("identityInfo", it)
                    }
                    putString("faqUrl", faqUrl)
                    view.navigate(
                        Navigator.createBundleNavigator(
                            CheckCardInfoFragment::class.java, BindCardActivity::class.java, this, 20))
                }
            }
        })
    }

    override fun checkCardType(cardNumber: String) {
        launch {
            XmpLog.d(TAG, "check card type")
            ApiManager.callApi<BindCardApi, CardTypeResponse>(context, HostManager.getNorlatixBaseUrl()) {
                it.checkCardBin(
                    PlatformUtils.encryptParams(
                        processId,
                        mutableMapOf("cardNo" to cardNumber),
                        messageCrypto
                    )
                )
            }.handleSuccess {
                XmpLog.d(TAG, "check card type success")
                // Name and type are joined with no separator, so name "ABC" and type "Debit" show
                // as "ABCDebit".
                view.showCardType(it.bankIconUrl, it.name + it.type)
            }.handleError { code, message, throwable ->
                XmpLog.e(TAG, "check card type error, code: $code, message: $message", throwable)
            }
        }
    }

    override fun onClickBankItem(bankInfo: OneClickBindBankInfo) {
        val args = Bundle()
        args.putString("processId", processId)

        // index is null when the bank list has not loaded, and -1 when the clicked item is not in
        // it; require then throws IllegalArgumentException in either case.
        val index = supportBanksResult?.mSupportOneClickBindBanks?.indexOf(bankInfo)
        require(index != null && index >= 0)
        args.putInt("index", index)
        // The whole cached response goes along with the index so the next screen can find the
        // chosen bank in the list.
        supportBanksResult?.let {
            args.putSerializable("supportBanksTaskResult", it)
        }
        identityInfo?.let {
            args.putSerializable("identityInfo", it)
        }

        // Request code 29 is matched in handleResult when the card type screen returns.
        view.navigate(
            Navigator.createBundleNavigator(
                SelectCardTypeFragment::class.java, BindCardActivity::class.java, args, 29))
        XmpLog.d(TAG, "bank item click start navigator")
    }

    fun checkIdentity(processId: String) {
        XmpLog.d(TAG, "start check identity")
        launch {
            view.handleProgress(31, true)
            ApiManager.callApi<PlatformApi, CheckIdentityResponse>(context, HostManager.getNorlatixBaseUrl()) {
                it.checkIdentity(processId)
            }.handleSuccess {
                XmpLog.d(TAG, "check identity success")
                identityInfo = it
                view.handleProgress(31, false)
            }.handleError { code, message, throwable, response ->
                XmpLog.e(TAG, "check identity error, code: $code, message: $message", throwable)
                view.handleProgress(31, false)
                // Only 2000004 and 2010023 get a dedicated dialog; 2010021 is ignored, and any
                // other code shows "message [code]" and returns that code as the result.
                when (code) {
                    2000004 -> {
                        view.showProcessErrorDialog()
                    }

                    2010023 -> {
                        val tradeId = arguments.getString("tradeId") ?: ""
                        // title and summary come from the error response body, falling back to
                        // empty strings when it is absent.
                        val title = response?.title ?: ""
                        val summary = response?.summary ?: ""
                        view.showVerifyIdentityError(
                            this@InputCardNumberPresenter.processId, tradeId, title, summary)
                    }

                    2010021 -> {
                        // nothing to do for this code
                    }

                    else -> {
                        Utils.showToast(context, "$message [$code]")
                        view.returnResult(code, null)
                    }
                }
            }
        }
    }

    override fun handleResult(requestCode: Int, resultCode: Int, args: Bundle?) {
        super.handleResult(requestCode, resultCode, args)
        XmpLog.d(TAG, "handle result requestCode: $requestCode, resultCode: $resultCode")

        // 20: back from the card info screen, 29: back from the card type screen,
        // 22: an OK result re-runs the identity check
        when (requestCode) {
            20,
            29 -> {
                // A non-OK return from either child screen leaves the user on this screen and is
                // only logged.
                if (resultCode == Activity.RESULT_OK) {
                    view.returnResult(resultCode, args)
                } else {
                    XmpLog.d(TAG, "return from ${if (requestCode == 20) "check card info" else "select card type"} ")
                }
            }

            22 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Re-checks with the stored processId; a failure here goes through the same
                    // error handling as the first check.
                    checkIdentity(processId)
                } else {
                    view.returnResult(resultCode, args)
                }
            }
        }
    }

    /**
     * Passes its filters straight to the request, with couponId and termNum sent as the named
     * arguments couponId and installmentNum.
     */
    fun doQuerySupportBanks(processId: String,
                            supportType: String,
                            bankId: String?,
                            cardType: String?,
                            isDirectOnclickBind: Boolean,
                            couponId: String?,
                            termNum: Int) {
        launch {
            ApiManager.callApi<BindCardApi, QuerySupportBanksResponse>(context, HostManager.getNorlatixBaseUrl()) {
                it.querySupportBanks(
                    processId, supportType, bankId, cardType, isDirectOnclickBind,
                    couponId = couponId, installmentNum = termNum)
            }.handleSuccess {
                // Cached before the list is shown so onClickBankItem can look up the index of any
                // displayed bank.
                supportBanksResult = it
                XmpLog.d(TAG, "query support banks success")
                view.updateRecommendBankList(
                    it.mSupportOneClickBindBanks)
            }.handleError { code, message, throwable ->
                XmpLog.e(TAG, "query support banks error, code: $code, message: $message", throwable)
                // On failure the list is cleared with null, the same call used when the bank list
                // is turned off.
                view.updateRecommendBankList(null)
            }
        }
    }
}
