/*
 * Runs the card-check step of a bank card binding process. onInit reads the process id and the
 * card-number and identity results from the arguments, picks the ID type and shows them.
 * handleNext stores the typed fields in presenter state, so they can be sent again when a password
 * page (request 16) or an extra-validation entry (request 33) returns OK to handleResult. A
 * successful encrypted card check leads to bindCard, which returns a bindId or opens an SMS page
 * (request 24) and passes its OK result back. Users without a password first upload their ID and
 * phone, then set a password.
 */
package com.dorvoro.bindcard.presenter

import android.app.Activity
import android.os.Bundle
import com.lorvatix.mobile.messagecrypto.CodeException
import com.lorvatix.mobile.messagecrypto.MessageCrypto
import com.norlatix.network.ApiManager
import com.norlatix.network.data.HostManager
import com.norlatix.network.internal.BaseResponse
import com.dorvoro.base.SessionPresenter
import com.dorvoro.bindcard.api.BindBankCardResponse
import com.dorvoro.bindcard.api.BindCardApi
import com.dorvoro.bindcard.api.CheckBankCardInfoResponse
import com.dorvoro.bindcard.api.CheckCardNumberResponse
import com.dorvoro.bindcard.api.QueryBindCardResponse
import com.dorvoro.bindcard.data.IDCardInfo
import com.dorvoro.bindcard.ui.CheckSmsFragment
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.navigator.Navigator
import com.dorvoro.platform.PlatformUtils
import com.dorvoro.platform.ProcessManager
import com.dorvoro.platform.api.CheckIdentityResponse
import com.norlatix.common.data.FormatterUtils
import com.dorvoro.platform.ui.BottomSheetActivity
import com.dorvoro.platform.ui.InputPasswordFragment
import kotlinx.coroutines.launch

/**
 * onInit must run before handleNext, because it sets processId, the card responses and the
 * selected ID type that every later request reads.
 */
class CheckCardInfoPresenter :
    SessionPresenter<CheckCardInfoContract.View>(CheckCardInfoContract.View::class.java),
    CheckCardInfoContract.Presenter {
    /**
     * onInit requires this to be non-empty. It keys every API call, the ProcessManager lookup and
     * every bundle sent to later pages.
     */
    private var processId = ""
    /**
     * Stays null if creation throws CodeException, and that null is passed to
     * PlatformUtils.encryptParams.
     */
    private var messageCrypto: MessageCrypto? = null
    private var cardNumberResponse: CheckCardNumberResponse? = null
    private var identityResponse: CheckIdentityResponse? = null
    /**
     * name through phone hold the last values from handleNext, so handleResult can run the card
     * check again after another page returns.
     */
    private var name = ""
    private var idNumber = ""
    private var validDate = ""
    private var cvv2 = ""
    private var phone = ""
    /**
     * Empty when the argument is absent. It is passed to error dialogs and to the SMS page.
     */
    private var faqUrl = ""

    /**
     * The selected ID type. Its type string is sent as certType, and it decides whether
     * uploadIdInfo cleans the ID number.
     */
    private var currentIdCardInfo: IDCardInfo? = null

    override fun getCurrentIdCardInfo(): IDCardInfo? = currentIdCardInfo
    private var validDateRequired = false

    override fun onInit(args: Bundle?) {
        super.onInit(args)
        try {
            // A crypto failure is only logged, so init goes on without an encryptor.
            messageCrypto = MessageCrypto.createInstance(context)
        } catch (e: CodeException) {
            XmpLog.d("BindCardCheckInfoPre", "init crypto failed", e)
        }
        val bundle = arguments
        processId = bundle.getString("processId") ?: ""
        // Throws IllegalArgumentException when processId is missing or empty, so no request is
        // made.
        require(processId.isNotEmpty())
        cardNumberResponse = bundle.getSerializable("cardNumInfo") as CheckCardNumberResponse
        identityResponse = bundle.getSerializable("identityInfo") as CheckIdentityResponse?

        val cardNumberResponse = requireNotNull(cardNumberResponse)
        // Both responses must be present. These local copies shadow the fields for the rest of
        // init.
        val identityResponse = requireNotNull(identityResponse)
        // The view shows the expiry input on the same flag, so the typed date is sent when shown.
        validDateRequired = cardNumberResponse.mNeedValidPeriod == true
        // With no type list, currentIdCardInfo stays null, so the card check sends an empty
        // certType and the upload sends a null idType.
        val cardTypes = cardNumberResponse.mIDCardTypes
        if (cardTypes != null) {
            val idType = identityResponse.certType
            if (idType != null) {
                currentIdCardInfo = findCardByType(cardTypes, idType)
            } else {
                // No certificate type given: default to the first supported ID card type
                currentIdCardInfo = cardTypes.firstOrNull()
            }
        }
        faqUrl = bundle.getString("faqUrl") ?: ""
        this.cardNumberResponse!!.mIDCardTypes
        view.showContent(cardNumberResponse, identityResponse)
    }

    /**
     * Returns the first entry whose type equals the given type, or else the first entry. For types
     * [A, B], "B" gives B and "C" gives A. The list must not be empty, or the fallback index
     * throws.
     */
    private fun findCardByType(
        cardInfos: ArrayList<IDCardInfo>,
        type: String
    ): IDCardInfo {
        for (cardInfo in cardInfos) {
            if (cardInfo.type == type) {
                return cardInfo
            }
        }
        return cardInfos[0]
    }

    /**
     * Called when the user picks another ID type. The view gets the full list and the choice so it
     * can redraw the ID input.
     */
    override fun updateCurrentIdCardInfo(selectIdCardInfo: IDCardInfo) {
        currentIdCardInfo = selectIdCardInfo
        val cardNumberResponse = cardNumberResponse
        view.updateIDInput(cardNumberResponse?.mIDCardTypes, selectIdCardInfo)
    }

    /**
     * Stores the input first, because the password path comes back through handleResult, which
     * reads these fields rather than the arguments.
     */
    override fun handleNext(
        name: String,
        id: String,
        validDate: String,
        cvv2: String,
        phone: String
    ) {
        this.name = name
        this.idNumber = id
        this.validDate = validDate
        this.cvv2 = cvv2
        this.phone = phone
        val process = ProcessManager.get(processId)
        // A missing process counts as one without a password and takes the new-user path.
        if (process?.mIsPassSet != true) {
            XmpLog.d("BindCardCheckInfoPre", "handleNext new User")
            uploadIdInfo(id, phone)
        } else {
            // The stored password is verified first, and the card check runs only when request 16
            // returns OK.
            if (process.mNeedBindPass) {
                XmpLog.d("BindCardCheckInfoPre", "handleNext start checkPayPass")
                navigateToPasswordPage(true)
            } else {
                XmpLog.d("BindCardCheckInfoPre", "handleNext start check card info")
                checkBankCardInfoWithServer(name, id, validDate, cvv2, phone)
            }
        }
    }

    /**
     * isPassSet tells the password page whether to verify an existing password (true) or set a new
     * one (false). Request code 16 sends its result back to handleResult.
     */
    private fun navigateToPasswordPage(isPassSet: Boolean) {
        val bundle = Bundle().apply {
            putBoolean("isPassSet", isPassSet)
            putString("processId", processId)
        }
        val navigator = Navigator.createBundleNavigator(
            InputPasswordFragment::class.java,
            BottomSheetActivity::class.java,
            bundle,
            16
        )
        view.navigate(navigator)
    }

    private fun checkBankCardInfoWithServer(
        name: String,
        id: String,
        validDate: String,
        cvv2: String,
        phone: String
    ) {
        // Progress code 20 is cleared with the same code in both the success and the error branch.
        view.handleProgress(20, true)
        XmpLog.d("BindCardCheckInfoPre", "checkBankCardInfo")
        val certType = currentIdCardInfo?.type ?: ""
        var realValidMonth = ""
        var realValidYear = ""
        // validDate must have at least two characters here. "0927" and "09/27" both give month
        // "09" and year "27". When the date is not required, both stay empty strings.
        if (validDateRequired) {
            realValidMonth = validDate.substring(0, 2)
            realValidYear = validDate.substring(validDate.length - 2)
        }
        val realName = name
        val idCard = id
        val cvv2Info = cvv2
        val mobileNo = phone
        val params = mutableMapOf(
            "realName" to realName,
            "idCard" to idCard,
            "cvv2" to cvv2Info,
            "mobileNo" to mobileNo,
            "validMonth" to realValidMonth,
            "validYear" to realValidYear
        )
        // All six fields are encrypted together under processId. processId and certType go in the
        // request unencrypted.
        val map = PlatformUtils.encryptParams(
            processId,
            params,
            messageCrypto
        )

        launch {
            ApiManager.callApi(context, HostManager.getNorlatixBaseUrl()) { api: BindCardApi ->
                api.checkBankCardInfo(processId, certType, cardInfo = map)
            }.handleSuccess { response: CheckBankCardInfoResponse ->
                XmpLog.d("BindCardCheckInfoPre", "checkBankCardInfo success")
                view.handleProgress(20, false)
                // Binding starts only after the server accepts the card details.
                bindCard()
            }.handleError { code: Int, message: String, e: Throwable?, response: CheckBankCardInfoResponse? ->
                XmpLog.d("BindCardCheckInfoPre", "checkBankCardInfo failed $code, $message", e)
                view.handleProgress(20, false)
                when (code) {
                    2000004 -> view.showProcessErrorDialog()
                    2010033 -> view.showAgeLimitedDialog(message)
                    // Without entry data only an error is shown. With it, the entry page opens
                    // under request 33 with the name, ID and type, and an OK result sends the
                    // stored fields for checking again.
                    3000006 -> {
                        val entryData = response?.mEntryData
                        if (entryData == null) {
                            view.showErrorWithFaq(code, message, null, faqUrl)
                        } else {
                            val bundle = Bundle().apply {
                                putString("processId", processId)
                                putString("userName", name)
                                putString("idCard", id)
                                putString("certType", currentIdCardInfo?.type)
                            }
                            val navigator = Navigator.createEntryNavigator(
                                entryData,
                                33,
                                bundle
                            )
                            view.navigate(navigator)
                        }
                    }
                    else -> view.showErrorWithFaq(code, message, response?.mEntryData, faqUrl)
                }
            }
        }
    }

    /**
     * Only IC-type IDs have their formatting removed, while the phone is always cleaned. Success
     * and failure are only logged, and onFinally opens the password-setting page in both cases.
     */
    private fun uploadIdInfo(
        idNumber: String,
        phone: String
    ) {
        var unFormatId = idNumber
        var unFormatPhone = phone
        XmpLog.d("BindCardCheckInfoPre", "uploadIdInfo")
        val idType = currentIdCardInfo?.type
        if ("IC" == idType) {
            unFormatId = FormatterUtils.clean(
                idNumber,
                FormatterUtils.FormatterType.TYPE_ID_CARD
            )
        }
        unFormatPhone = FormatterUtils.clean(phone, FormatterUtils.FormatterType.TYPE_PHONE)

        launch {
            ApiManager.callApi(context, HostManager.getNorlatixBaseUrl()) { api: BindCardApi ->
                api.uploadIdInfo(
                    processId,
                    idType,
                    mutableMapOf("idCard" to unFormatId, "mobileNo" to unFormatPhone)
                )
            }.handleSuccess {
                XmpLog.d("BindCardCheckInfoPre", "uploadIdInfo success")
            }.handleError { code: Int, message: String, e: Throwable? ->
                XmpLog.d("BindCardCheckInfoPre", "uploadIdInfo failed $code, $message", e)
            }.onFinally { _, _ ->
                navigateToPasswordPage(false)
            }
        }
    }

    /**
     * When the bind response sets needQuery, the lambda returns the query response instead. The
     * success handler therefore gets either a BindBankCardResponse or a QueryBindCardResponse and
     * casts by type.
     */
    private fun bindCard() {
        view.handleProgress(21, true)
        launch {
            ApiManager.callApi(context, HostManager.getNorlatixBaseUrl()) { api: BindCardApi ->
                val response = api.bindBankCard(processId)
                // The bind result may have to be queried separately
                if (response.needQuery) {
                    api.queryBindCardResult(processId)
                } else {
                    response
                }
            }.handleSuccess { response: BaseResponse ->
                XmpLog.d("BindCardCheckInfoPre", "bindBankCard success")
                view.handleProgress(21, false)
                val isBindResponse = response is BindBankCardResponse
                val bankCard = if (isBindResponse) {
                    (response as BindBankCardResponse).bankCard
                } else {
                    (response as QueryBindCardResponse).mBankCard
                }
                val entryData = if (isBindResponse) {
                    (response as BindBankCardResponse).entryData
                } else {
                    (response as QueryBindCardResponse).mEntryData
                }
                // The entry page opens with request code -1, and RESULT_OK is still returned right
                // after, so both happen.
                if (entryData != null) {
                    val navigator = Navigator.createEntryNavigator(entryData, -1, null)
                    view.navigate(navigator)
                }
                // bindId is added only when the response carries a bank card. Otherwise an empty
                // bundle is returned.
                val bundle = Bundle()
                bankCard?.let {
                    bundle.putString("bindId", it.mBindId)
                }
                view.returnResult(Activity.RESULT_OK, bundle)
            }.handleError { code: Int, message: String, e: Throwable?, response: BaseResponse? ->
                XmpLog.d("BindCardCheckInfoPre", "bindBankCard failed $code, $message", e)
                view.handleProgress(21, false)
                when (code) {
                    2000004 -> view.showProcessErrorDialog()
                    // Opens the SMS check page under request 24 with the last four phone digits,
                    // so "5550001234" gives "1234". The phone must have at least four characters.
                    3000002 -> {
                        val phone = phone?.substring(phone.length - 4)
                        val bundle = Bundle().apply {
                            putString("processId", processId)
                            putString("tailNo", phone)
                            putString("faqUrl", faqUrl)
                        }
                        val navigator = Navigator.createBundleNavigator(
                            CheckSmsFragment::class.java,
                            BottomSheetActivity::class.java,
                            bundle,
                            24
                        )
                        view.navigate(navigator)
                    }
                    else -> view.handleError(code, message, null)
                }
            }
        }
    }

    /**
     * Each request code matches a page opened in this class. Results other than RESULT_OK are only
     * logged, so the user stays on this screen.
     */
    override fun handleResult(
        requestCode: Int,
        resultCode: Int,
        result: Bundle?
    ) {
        super.handleResult(requestCode, resultCode, result)
        when (requestCode) {
            // An OK from the password page sends the fields stored in handleNext for the card
            // check.
            16 -> {
                if (resultCode == Activity.RESULT_OK) {
                    XmpLog.d("BindCardCheckInfoPre", "pass set/verify success")
                    checkBankCardInfoWithServer(name, idNumber, validDate, cvv2, phone)
                } else {
                    XmpLog.d("BindCardCheckInfoPre", "pass set/verify failed $resultCode")
                }
            }
            // An OK from the SMS check passes its result bundle unchanged to this screen's caller.
            24 -> {
                if (resultCode == Activity.RESULT_OK) {
                    view.returnResult(resultCode, result)
                } else {
                    XmpLog.d("BindCardCheckInfoPre", "check sms failed resultCode : $resultCode")
                }
            }
            // An OK from the extra-validation entry sends the stored fields for checking again,
            // the same as after the password page.
            33 -> {
                if (resultCode == Activity.RESULT_OK) {
                    checkBankCardInfoWithServer(name, idNumber, validDate, cvv2, phone)
                } else {
                    XmpLog.d(
                        "BindCardCheckInfoPre",
                        "extra validate failed resultCode : $resultCode"
                    )
                }
            }
        }
    }

    companion object
}
