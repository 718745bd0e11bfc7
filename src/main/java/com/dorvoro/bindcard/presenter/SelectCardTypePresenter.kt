/*
 * Drives the screen where the user picks a card type and enters name and ID for a one-click bank
 * card binding. onInit must run first: it reads the launch arguments, picks the bank and default
 * certificate type, builds the agreement lists, fills the view and creates the message crypto.
 * onConfirm stores the typed name, ID and card type in fields, then either opens the password
 * sheet or goes straight to requesting the bank page URL. handleResult picks the flow back up from
 * those stored fields, after the password sheet or after the bank page returns a callback JSON.
 * That JSON is then polled against the server until a bind result arrives.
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
import com.dorvoro.bindcard.api.OneClickBindCallbackResponse
import com.dorvoro.bindcard.api.QueryOpenBankUrlResponse
import com.dorvoro.bindcard.api.QuerySupportBanksResponse
import com.dorvoro.bindcard.data.IDCardInfo
import com.dorvoro.bindcard.data.OneClickBindBankInfo
import com.dorvoro.common.data.Agreement
import com.dorvoro.common.utils.Utils
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.navigator.Navigator
import com.dorvoro.platform.PlatformUtils
import com.dorvoro.platform.ProcessManager
import com.dorvoro.platform.api.CheckIdentityResponse
import com.norlatix.common.data.FormatterUtils
import com.dorvoro.platform.ui.BottomSheetActivity
import com.dorvoro.platform.ui.InputPasswordFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class SelectCardTypePresenter : SessionPresenter<SelectCardTypeContract.View>(
    SelectCardTypeContract.View::class.java
), SelectCardTypeContract.Presenter {

    private var processId: String = ""
    /**
     * Assigned only in onInit, so any path that reads it before onInit has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var supportBanksResponse: QuerySupportBanksResponse
    private lateinit var mOneClickBindBankInfo: OneClickBindBankInfo
    /**
     * Filled once by collectAgreements and handed out as-is by the getters, so callers see and
     * share this same list object.
     */
    private var debitAgreements: ArrayList<Agreement> = ArrayList<Agreement>()
    private var creditAgreements: ArrayList<Agreement> = ArrayList<Agreement>()

    /**
     * Stays null when the chosen bank has no certTypeList. The URL request then sends an empty id
     * type, and the password bundle leaves out certType.
     */
    private var currentIdCardInfo: IDCardInfo? = null
    /**
     * Left null when MessageCrypto.createInstance throws; that null is still passed to
     * encryptParams later.
     */
    private var messageCrypto: MessageCrypto? = null

    /**
     * userName, idCardNo and cardType are written in onConfirm and read again in handleResult once
     * the password sheet returns.
     */
    private var userName: String = ""
    private var idCardNo: String = ""
    private var cardType: String = ""

    override fun onInit(bundle: Bundle?) {
        super.onInit(bundle)
        val arguments = this.arguments
        processId = arguments.getString("processId") ?: ""
        val identityInfo =
            arguments.getSerializable("identityInfo") as CheckIdentityResponse?
        val supportBanksResponse =
            arguments.getSerializable("supportBanksTaskResult") as QuerySupportBanksResponse
        this.supportBanksResponse = supportBanksResponse
        // Position in mSupportOneClickBindBanks, defaulting to 0. An index out of range throws
        // before the require check below.
        val index: Int = arguments.getInt("index", 0)

        val supportOneClickBindBanks = supportBanksResponse.mSupportOneClickBindBanks
        val oneClickBindBankInfo = if (supportOneClickBindBanks != null) {
            supportOneClickBindBanks[index]
        } else {
            null
        }
        // Throws IllegalArgumentException when the response carries no one-click bank list.
        require(oneClickBindBankInfo != null)
        mOneClickBindBankInfo = oneClickBindBankInfo
        val certTypeList: ArrayList<IDCardInfo>? = oneClickBindBankInfo.certTypeList
        if (certTypeList != null) {
            val selectedCertType: String? = identityInfo?.certType
            // Without an identity certType the first entry is used. With one, such as a type
            // matching the second entry, that entry is selected, and an unknown type also falls
            // back to entry 0. An empty certTypeList throws in either branch.
            if (identityInfo == null || selectedCertType == null) {
                currentIdCardInfo = certTypeList[0]
            } else {
                currentIdCardInfo = findCardTypeInfo(certTypeList, selectedCertType)
            }
        }

        collectAgreements(
            supportBanksResponse.mPayAgreement,
            supportBanksResponse.mPrivacyAgreement,
            oneClickBindBankInfo
        )

        val view: SelectCardTypeContract.View = view
        view.updateContent(
            mOneClickBindBankInfo,
            supportBanksResponse.mIsVerify,
            identityInfo,
            supportBanksResponse.mHelpUrl,
            supportBanksResponse.mSelectedCardType
        )

        // Done last, so a CodeException here is only logged and leaves the rest of the screen
        // usable.
        try {
            messageCrypto = MessageCrypto.createInstance(context)
        } catch (e: CodeException) {
            XmpLog.d(
                TAG,
                "init crypto failed",
                e
            )
        }
    }

    override fun handleResult(
        requestCode: Int,
        resultCode: Int,
        arguments: Bundle?
    ) {
        super.handleResult(requestCode, resultCode, arguments)
        XmpLog.d(
            TAG,
            "handleResult requestCode " + requestCode + " resultCode " + resultCode
        )
        // Request codes other than the two below are handled by super only.
        when (requestCode) {
            REQUEST_CODE_PASSWORD -> {
                // A cancelled password sheet does nothing, and the user stays on this screen.
                if (resultCode == Activity.RESULT_OK) {
                    queryOnclickBindBankUrl(
                        processId,
                        userName,
                        idCardNo,
                        currentIdCardInfo?.type ?: "", mOneClickBindBankInfo.bankId ?: "", cardType
                    )
                }
            }
            // A missing arguments bundle and a missing "result" string are both only logged, and
            // no query runs.
            REQEST_CODE_ONECLICK_BIND_CARD -> if (arguments != null) {
                val result = arguments.getString("result")
                if (result != null) {
                    XmpLog.d(
                        TAG,
                        "oneClick bind card success, start query bind result"
                    )
                    queryOneClickBindCardResult(result)
                } else XmpLog.d(
                    TAG,
                    "handleResult oneClick bind card error, result is empty"
                )
            } else XmpLog.d(TAG, "handleResult oneClick bind card error, result is empty")
        }
    }

    /**
     * Polls oneClickBindCallback with the parsed callback as parameters, up to eight times. Before
     * each call it waits the next delay, so all the waits together add up to 1+2+3+5+8+5+2+1 = 27
     * seconds. Each response either ends the screen or lets polling go on.
     */
    private fun queryOneClickBindCardResult(callbackJson: String) {
        launch {
            view.handleProgress(-1, true)

            // Delays in seconds before each query of the bind result
            val timeOuts = listOf(1, 2, 3, 5, 8, 5, 2, 1)
            val iterator = timeOuts.iterator()
            var stopQuery = false

            // Unparsable JSON becomes an empty map, and polling still goes ahead with no
            // parameters.
            val callbackParams = try {
                Utils.convertJson2Map(JSONObject(callbackJson)) ?: HashMap<String, Any>()
            } catch (e: JSONException) {
                HashMap<String, Any>()
            }

            // stopQuery is set inside the success and error handlers, so the next delay only
            // starts if the last response asked to keep polling.
            while (iterator.hasNext() && !stopQuery) {
                delay(iterator.next() * 1000L)

                ApiManager.callApi<BindCardApi, OneClickBindCallbackResponse>(
                    context,
                    HostManager.getNorlatixBaseUrl()
                ) {
                    it.oneClickBindCallback(callbackParams)
                }.handleSuccess { result ->
                    view.handleProgress(-1, false)
                    stopQuery = true
                    val data = Bundle()
                    data.putString(
                        "processId",
                        processId
                    )
                    data.putString(
                        "bindId",
                        result.mBriefBankCard?.mBindId
                    )
                    // A success whose mBriefBankCard or mBindId is null or empty finishes with
                    // result code 2. Only a non-empty bind id gives RESULT_OK, and the same bind
                    // id is carried in data.
                    finishWithResult(
                        if (result.mBriefBankCard?.mBindId.isNullOrEmpty()) {
                            2
                        } else {
                            Activity.RESULT_OK
                        }, data
                    )
                    stopQuery = true
                }.handleError { code, msg, _ ->
                    XmpLog.d(TAG, "query error : $code, $msg")
                    // 6010008 keeps polling, any other error ends the query
                    stopQuery = code != 6010008
                    // Any error code other than 6010008 cancels the screen at once with no data.
                    if (stopQuery) {
                        view.handleProgress(-1, false)
                        finishWithResult(Activity.RESULT_CANCELED, null)
                    }
                }
            }

            view.handleProgress(-1, false)
            // Reached with stopQuery still false only after all eight delays pass without a
            // stopping response, and it then finishes as cancelled.
            if (!stopQuery) {
                XmpLog.d(
                    TAG,
                    "query timeout"
                )
                finishWithResult(
                    Activity.RESULT_CANCELED, null
                )
            }
        }
    }

    /**
     * isPassSet tells the password sheet whether to verify an existing password (true) or set a
     * new one (false). The collected identity and bank fields go along in a nested bundle.
     */
    private fun navigatePassword(isPassSet: Boolean) {
        XmpLog.d(
            TAG,
            "navigatePassword isPassSet $isPassSet"
        )
        val params = Bundle()
        params.putString("processId", processId)
        params.putBoolean("isPassSet", isPassSet)
        val oneClickBindCardInfo = Bundle()
        oneClickBindCardInfo.putString("userName", userName)
        oneClickBindCardInfo.putString("idCard", idCardNo)
        if (currentIdCardInfo != null) {
            val type = currentIdCardInfo!!.type
            if (type != null) {
                oneClickBindCardInfo.putString("certType", type)
            }
        }
        oneClickBindCardInfo.putString("bankId", mOneClickBindBankInfo.bankId)
        oneClickBindCardInfo.putString("cardType", cardType)
        params.putBundle(PARAM_ONECLICK_BIND_CARD_INFO, oneClickBindCardInfo)

        // REQUEST_CODE_PASSWORD routes the sheet's result back to handleResult, which then
        // requests the bank URL.
        val navigator = Navigator.createBundleNavigator(
            InputPasswordFragment::class.java,
            BottomSheetActivity::class.java,
            params,
            REQUEST_CODE_PASSWORD
        )
        view.navigate(navigator)
    }

    /**
     * Requests the bank page URL and asks the view to open it. Failures show either the age-limit
     * dialog or a toast with the message and code.
     */
    private fun queryOnclickBindBankUrl(
        processId: String,
        userName: String,
        idCardNo: String,
        idType: String,
        bankId: String,
        cardType: String
    ) {
        view.handleProgress(-1, true)
        launch {
            ApiManager.callApi<BindCardApi, QueryOpenBankUrlResponse>(
                context,
                HostManager.getNorlatixBaseUrl()
            ) {
                // name and ID are sent plain when there is no session. With a session they go
                // through encryptParams, and if that returns null the plain map is sent anyway.
                val params = mutableMapOf("userName" to userName, "idCard" to idCardNo)
                it.queryOpenBankUrl(
                    processId,
                    idType,
                    bankId,
                    cardType,
                    cardInfo = if (getSession() == null) {
                        params
                    } else {
                        PlatformUtils.encryptParams(processId, params, messageCrypto) ?: params
                    }
                )
            }.handleSuccess { result ->
                XmpLog.d(TAG, "queryOnclickBindBankUrl success")
                view.handleProgress(-1, false)
                view.openBankPage(result.mUrl)
            }.handleError { code, msg, e ->
                XmpLog.d(
                    TAG,
                    "queryOnclickBindBankUrl error $code, $msg",
                    e
                )
                view.handleProgress(-1, false)
                // Only this error code shows the age-limit dialog. Every other code shows a toast
                // like "msg [code]".
                if (code == 2010033) {
                    view.showAgeLimitedDialog(msg)
                } else {
                    Utils.showToast(context, "$msg [$code]")
                }
            }
        }
    }

    /**
     * Saves the inputs first, since every branch below, including the later handleResult path,
     * reads them from the fields.
     */
    override fun onConfirm(
        cardType: String,
        name: String,
        id: String
    ) {
        this.cardType = cardType
        userName = name
        // The ID is cleaned with the ID-card formatter only when the current certificate type is
        // mainland; any other or null type keeps the text as entered.
        idCardNo =
            if (currentIdCardInfo != null && currentIdCardInfo!!.isChinaMainland) {
                FormatterUtils.clean(
                    id,
                    FormatterUtils.FormatterType.TYPE_ID_CARD
                )
            } else {
                id
            }
        // Unknown process or no password set leads to the set-password flow. A password that must
        // be bound leads to verification. Otherwise the URL is requested directly.
        val processInfo = ProcessManager.get(processId)
        if (processInfo == null || !processInfo.mIsPassSet) {
            XmpLog.d(TAG, "handleNext new User")
            navigatePassword(false)
        } else if (processInfo.mNeedBindPass) {
            XmpLog.d(
                TAG,
                "handleNext start checkPayPass"
            )
            navigatePassword(true)
        } else {
            XmpLog.d(
                TAG,
                "handleNext no need set or verify pass"
            )
            queryOnclickBindBankUrl(processId, userName, idCardNo, currentIdCardInfo?.type ?: "", mOneClickBindBankInfo.bankId ?: "", cardType)
        }
    }

    override fun getCurrentIdCardInfo(): IDCardInfo? {
        return currentIdCardInfo
    }

    override fun getDebitAgreements(): ArrayList<Agreement>? {
        return debitAgreements
    }

    override fun getCreditAgreements(): ArrayList<Agreement>? {
        return creditAgreements
    }

    /**
     * Also refreshes the ID input, so the view shows the new type against the bank's full
     * certTypeList.
     */
    override fun updateCurrentIdCardInfo(idCardInfo: IDCardInfo?) {
        currentIdCardInfo = idCardInfo
        view.updateIDInput(mOneClickBindBankInfo.certTypeList, idCardInfo)
    }

    /**
     * The pay and privacy agreements, when present, go into both lists first. Bank agreements are
     * then added by bankType, and types other than DEBIT_CARD and CREDIT_CARD are skipped. The
     * lists are never cleared, so a second call would add duplicates.
     */
    private fun collectAgreements(
        payAgreement: Agreement?,
        privacyAgreement: Agreement?,
        cardInfo: OneClickBindBankInfo
    ) {
        if (payAgreement != null) {
            debitAgreements.add(payAgreement)
            creditAgreements.add(payAgreement)
        }
        if (privacyAgreement != null) {
            debitAgreements.add(privacyAgreement)
            creditAgreements.add(privacyAgreement)
        }
        cardInfo.getAgreements()?.forEach { agreement ->
            when (agreement.bankType) {
                "DEBIT_CARD" -> {
                    debitAgreements.add(agreement)
                }
                "CREDIT_CARD" -> {
                    creditAgreements.add(agreement)
                }
            }
        }
    }

    /**
     * The result is set before finish so it is attached when the screen closes.
     */
    private fun finishWithResult(
        resultCode: Int,
        data: Bundle?
    ) {
        view.setResult(resultCode, data)
        view.finish()
    }

    /**
     * Returns the first entry whose type equals token, otherwise entry 0. An empty list throws
     * IndexOutOfBoundsException.
     */
    private fun findCardTypeInfo(
        idCardInfos: ArrayList<IDCardInfo>,
        token: String
    ): IDCardInfo {
        idCardInfos.forEach {
            if (it.type == token) {
                return it
            }
        }
        return idCardInfos[0]
    }

    companion object {
        private const val TAG = "SelectCardTypePresenter"
        /**
         * The two request codes must differ, since handleResult tells the password result and the
         * bank callback apart only by them.
         */
        private const val REQUEST_CODE_PASSWORD = 16
        private const val REQEST_CODE_ONECLICK_BIND_CARD = 17
        private const val PARAM_ONECLICK_BIND_CARD_INFO = "oneClickBindCardInfo"
    }
}
