/*
 * Shows a bank card binding screen where the user picks a debit or credit card type and, when
 * identity is not yet settled, enters an ID number and real name before confirming. The presenter
 * drives the view through updateContent, updateIDInput, openBankPage, showAgeLimitedDialog and
 * handleProgress, while user actions go back to it through onConfirm and updateCurrentIdCardInfo.
 * doInflateView must bind every lateinit view before any other method runs. Inside updateContent,
 * card types are set before applyVerification, and visibility is set before updateIDInput, which
 * returns early for hidden inputs. selectedCardTypeView and focusedInput are the shared mutable
 * state the click and focus handlers read and write.
 */
package com.dorvoro.bindcard.ui

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dorvoro.base.BaseFragment
import com.dorvoro.bindcard.R
import com.dorvoro.bindcard.component.BindCardCleanableInput
import com.dorvoro.bindcard.component.CheckableCardType
import com.dorvoro.bindcard.data.IDCardInfo
import com.dorvoro.bindcard.data.OneClickBindBankInfo
import com.dorvoro.bindcard.BindCardDialogs
import com.dorvoro.bindcard.presenter.SelectCardTypeContract
import com.dorvoro.bindcard.presenter.SelectCardTypePresenter
import com.dorvoro.common.component.keyboard.SafeKeyboard
import com.dorvoro.common.data.Agreement
import com.dorvoro.common.utils.Image
import com.dorvoro.common.utils.Utils
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.mvp.IPresenter
import com.dorvoro.platform.api.CheckIdentityResponse
import com.norlatix.common.data.FormatterUtils
import com.dorvoro.web.sdk.util.WebUtil

/**
 * Each presenter call goes through a safe cast, so it is skipped silently when the presenter is
 * not a SelectCardTypeContract.Presenter.
 */
class SelectCardTypeFragment : BaseFragment(), SelectCardTypeContract.View {
    /**
     * Click and focus handlers are static and take the fragment as a parameter; the instance
     * lambdas only forward to them.
     */
    companion object {
        const val TAG: String = "SelectCardTypeFragment"

        @JvmStatic
        private fun onBackClick(fragment: SelectCardTypeFragment, view: View) {
            XmpLog.d(SelectCardTypeFragment.TAG, "back view click")
            fragment.doBackPressed()
        }

        @JvmStatic
        private fun onIdentityFocusChanged(fragment: SelectCardTypeFragment,
                                           input: BindCardCleanableInput,
                                           view: View,
                                           focused: Boolean) {
            if (focused) { // gain focused
                // An input using SafeKeyboard gets no system input method here.
                if (!input.isUseSafeKeyboard()) {
                    if (null != fragment.focusedInput) {
                        SafeKeyboard.hide(fragment.focusedInput!!)
                    }
                    Utils.showSoftInputMethod(view.context, view, true)
                }
            } else { // lost focused
                Utils.showSoftInputMethod(view.context, view, false)
                fragment.focusedInput = input
            }
        }

        @JvmStatic
        private fun onConfirmClick(fragment: SelectCardTypeFragment, view: View) {
            if (!fragment.checkInputs()) {
                XmpLog.d(SelectCardTypeFragment.TAG, "input error")
                return
            }
            val identityCard: String
            val realName: String

            if (fragment.nameInput.visibility == View.VISIBLE) {
                realName = fragment.nameInput.formatLessInput
                // This only falls back to an empty ID number when the identity input is hidden; if
                // it were visible and invalid, checkInputs would already have returned false.
                if (fragment.identityInput.isInputValid) {
                    identityCard = fragment.identityInput.formatLessInput
                } else {
                    identityCard = ""
                }
            } else {
                identityCard = ""
                realName = ""
            }
            (fragment.presenter as? SelectCardTypeContract.Presenter)?.onConfirm(
                fragment.getSelectCardType(),
                realName,
                identityCard)
        }

        @JvmStatic
        private fun onHelpClick(fragment: SelectCardTypeFragment, url: String, view: View) {
            WebUtil.openPage(fragment, url)
        }

        @JvmStatic
        private fun onIdCardTypeClick(fragment: SelectCardTypeFragment, idCardTypes: ArrayList<IDCardInfo>, view: View) {
            val activity = fragment.activity
            if (null != activity) {
                val presenter = fragment.presenter as? SelectCardTypeContract.Presenter

                val currentIdCardInfo = presenter?.getCurrentIdCardInfo()

                BindCardDialogs.showIdCardTypeDialog(
                    activity,
                    idCardTypes,
                    currentIdCardInfo) { index, idCardInfo ->
                    if (idCardInfo != currentIdCardInfo) {
                        (fragment.presenter as? SelectCardTypeContract.Presenter)?.updateCurrentIdCardInfo(idCardInfo)
                        fragment.identityInput.cleanInput()
                    }
                }
            }
        }

        const val MODE_IDENTIFIED: Int = 0
        const val MODE_NEW_USER: Int = 1
    }

    /**
     * Every lateinit view field is bound here, and the shared focus listener is registered on both
     * inputs. focusChangedListener is a property initializer, so it already exists when this runs.
     */
    override fun doInflateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.xmp_bind_card_select_card_type, container, false)

        backView = view.findViewById<ImageView>(R.id.sct_back)
        infoView = view.findViewById<ImageView>(R.id.sct_info)

        bankLogoView = view.findViewById<ImageView>(R.id.sct_bank_logo)
        bankNameView = view.findViewById<TextView>(R.id.sct_bank_name)

        cardTypeDebitView = view.findViewById<CheckableCardType>(R.id.sct_checkable_debit_card)
        cardTypeCreditView = view.findViewById<CheckableCardType>(R.id.sct_checkable_credit_card)

        identityInput = view.findViewById<BindCardCleanableInput>(R.id.sct_identity_input)
        nameInput = view.findViewById<BindCardCleanableInput>(R.id.sct_name_input)

        agreementView = view.findViewById<TextView>(R.id.sct_agreement)

        confirmButton = view.findViewById<Button>(R.id.sct_confirm_button)

        identityInput.setOnEditTextFocusChangedListener(focusChangedListener)
        nameInput.setOnEditTextFocusChangedListener(focusChangedListener)

        return view
    }

    /**
     * Only back and confirm get listeners here; the info icon and card type views get theirs later
     * in updateContent and setCardTypes.
     */
    override fun doViewCreate(view: View, savedInstanceState: Bundle?) {
        super.doViewCreate(view, savedInstanceState)

        backView.setOnClickListener { v -> onBackClick(this, v) }

        confirmButton.setOnClickListener { v -> onConfirmClick(this, v) }
    }

    override fun onCreatePresenter(): IPresenter {
        return SelectCardTypePresenter()
    }

    /**
     * progressId is ignored: any start shows the progress and any end dismisses it.
     */
    override fun handleProgress(progressId: Int, isStart: Boolean) {
        if (isStart) {
            showProgress("")
        } else {
            dismissProgress()
        }
    }

    /**
     * An empty URL is logged and skipped. The third argument is passed through to WebUtil
     * unchanged.
     */
    override fun openBankPage(url: String) {
        if (url.isEmpty()) {
            XmpLog.d(SelectCardTypeFragment.TAG, "open bank page url is empty")
            return
        }
        WebUtil.openPage(this, url, 17)
    }

    /**
     * The dialog needs an attached activity; without one, the message is only logged.
     */
    override fun showAgeLimitedDialog(message: String) {
        val activity = activity

        if (null != activity) {
            BindCardDialogs.showBindCardFailedDialog(activity, message)
        } else {
            XmpLog.d(SelectCardTypeFragment.TAG, "need show age limit dialog but activity is null")
        }
    }

    /**
     * The order matters. setCardTypes picks the initial card type and may load its agreements.
     * applyVerification then sets input visibility before filling the ID input. A null helpUrl
     * leaves the info icon with no click listener.
     */
    override fun updateContent(oneClickBindBankInfo: OneClickBindBankInfo,
                               isVerified: Boolean,
                               identityInfo: CheckIdentityResponse?,
                               helpUrl: String?,
                               selectCardType: String?) {
        showBankInfo(oneClickBindBankInfo.bankLogo, oneClickBindBankInfo.bankName)

        setCardTypes(oneClickBindBankInfo.cardTypes, selectCardType)

        applyVerification(isVerified, identityInfo, oneClickBindBankInfo)

        helpUrl?.let {
            infoView.setOnClickListener { view -> onHelpClick(this, it, view) }
        }
    }

    /**
     * An empty or null list, or a hidden identity input, leaves the input untouched. The default
     * item wins over the first list entry. With two or more types, a down arrow opens the type
     * dialog; with exactly one, the arrow and its action are removed.
     */
    override fun updateIDInput(idCardTypes: ArrayList<IDCardInfo>?, defaultItem: IDCardInfo?) {
        if (idCardTypes.isNullOrEmpty() || identityInput.visibility != View.VISIBLE) {
            XmpLog.d(SelectCardTypeFragment.TAG, "id Card types is null or identity input is not visible")
            return
        }

        val item = if (null != defaultItem) {
            defaultItem
        } else {
            idCardTypes[0]
        }

        identityInput.setTitle(item.name)

        setIdCardFormat(item)

        identityInput.showKeyboard()

        if (idCardTypes.size > 1) {
            identityInput.showTitleRight(resources.getDrawable(R.drawable.xmp_bind_card_arrow_down_black)) {
                view -> onIdCardTypeClick(this, idCardTypes, view)
            }
        } else {
            identityInput.showTitleRight(null, null)
        }
    }

    /**
     * Only visible inputs are checked, identity first. The first invalid input shows its error and
     * ends the check, so a bad name shows no error until the ID is valid.
     */
    fun checkInputs(): Boolean {
        if (identityInput.visibility == View.VISIBLE) {
            if (!identityInput.isInputValid) {
                identityInput.showError(true)
                return false
            }
        }

        if (nameInput.visibility == View.VISIBLE) {
            if (!nameInput.isInputValid) {
                nameInput.showError(true)
                return false
            }
        }

        return true
    }

    /**
     * Any selection other than the debit view gives "CREDIT_CARD", including a null selection when
     * no card type was ever selected.
     */
    fun getSelectCardType(): String {
        return if (selectedCardTypeView == cardTypeDebitView) {
            "DEBIT_CARD"
        } else {
            "CREDIT_CARD"
        }
    }

    /**
     * The logo loads only when a URL is given and the fragment has an activity. The name is set
     * even when null, which clears the text.
     */
    fun showBankInfo(logoUrl: String?, bankName: String?) {
        logoUrl?.let {
            val activity = getActivity() ?: return@let
            Image.get(activity).load(logoUrl).into(bankLogoView)
        }
        bankNameView.text = bankName
    }

    // card type status: 0 unchecked, 1 checked, 2 disabled
    fun setCardTypes(cardTypes: String, defaultCardType: String?) {
        val debitTitle = getString(R.string.xmp_bank_card_type_debit)
        cardTypeDebitView.setTitle(debitTitle)

        val creditTitle = getString(R.string.xmp_bank_card_type_credit)
        cardTypeCreditView.setTitle(creditTitle)

        cardTypeDebitView.setOnCardTypeSelectedListener(cardTypeSelectedListener)
        cardTypeCreditView.setOnCardTypeSelectedListener(cardTypeSelectedListener)

        // The default is used only when it is non-empty and appears inside cardTypes; otherwise
        // debit is preferred over credit.
        if (defaultCardType.isNullOrEmpty() || !cardTypes.contains(defaultCardType)) {
            if (cardTypes.contains("DEBIT_CARD")) {
                cardTypeDebitView.setStatus(1)
                selectedCardTypeView = cardTypeDebitView

                if (cardTypes.contains("CREDIT_CARD")) {
                    cardTypeCreditView.setStatus(0)
                } else {
                    cardTypeCreditView.setStatus(2)
                }
            } else {
                cardTypeDebitView.setStatus(2)

                if (cardTypes.contains("CREDIT_CARD")) {
                    cardTypeCreditView.setStatus(1)
                    selectedCardTypeView = cardTypeCreditView
                } else {
                    cardTypeCreditView.setStatus(2)
                }
            }
        } else {
            cardTypeDebitView.setStatus(0)
            cardTypeCreditView.setStatus(0)

            if (defaultCardType.contains("DEBIT_CARD")) {
                cardTypeDebitView.setStatus(1)
                selectedCardTypeView = cardTypeDebitView
            } else {
                cardTypeCreditView.setStatus(1)
                selectedCardTypeView = cardTypeCreditView
            }

            // A type missing from cardTypes is disabled last, overwriting the unchecked status set
            // above.
            if (!cardTypes.contains("DEBIT_CARD")) {
                cardTypeDebitView.setStatus(2)
            } else {
                if (!cardTypes.contains("CREDIT_CARD")) {
                    cardTypeCreditView.setStatus(2)
                }
            }
        }

        // Clicks the initial selection, if any; nothing is clicked when neither type is offered.
        selectedCardTypeView?.performClick()
    }

    /**
     * Visibility is set provisionally so updateIDInput sees the right state, then it is settled.
     * Identified with cert type "IC" hides both inputs. Identified with another cert type shows
     * both inputs locked and prefilled, without the type arrow. Identified with null identity ends
     * hidden. Not identified shows both inputs editable.
     */
    fun applyVerification(identified: Boolean, identity: CheckIdentityResponse?, bankInfo: OneClickBindBankInfo) {
        //有证件类型，是已认证用户，且是身份证时，隐藏身份证和姓名输入框
        if (identified && identity?.certType == "IC") {
            setInputsVisibility(MODE_IDENTIFIED)
        } else {
            setInputsVisibility(MODE_NEW_USER)
        }

        updateIDInput(bankInfo.certTypeList,
            (presenter as? SelectCardTypeContract.Presenter)?.getCurrentIdCardInfo());

        if (identified) {

            if (null != identity && identity.certType != "IC") {
                setInputsVisibility(MODE_NEW_USER)

                identityInput.enableInput(false)
                identityInput.showTitleRight(null, null)

                nameInput.enableInput(false)

                identityInput.setInputText(identity.idCard ?: "")
                nameInput.setInputText(identity.realName ?: "")
            } else {
                setInputsVisibility(MODE_IDENTIFIED)
            }
        } else {
            setInputsVisibility(MODE_NEW_USER)
        }
    }

    /**
     * The last input that lost focus; its SafeKeyboard is hidden when a system-keyboard input
     * gains focus.
     */
    private var focusedInput: BindCardCleanableInput? = null

    /**
     * This choice drives the focus handler: type "IC" gets the ID card formatter and SafeKeyboard,
     * and any other type gets no formatter and the system input method.
     */
    fun setIdCardFormat(idCardInfo: IDCardInfo) {
        if (idCardInfo.type == "IC") {
            identityInput.setFormatter(FormatterUtils.FormatterType.TYPE_ID_CARD)
            identityInput.useSafeKeyboard(true)
        } else {
            identityInput.setFormatter(null)
            identityInput.useSafeKeyboard(false)
        }
    }

    /**
     * A null or empty list leaves the previous agreement text in place. The clickable span covers
     * the first occurrence of the agreement name inside the formatted title.
     */
    fun updateAgreement(agreementList: ArrayList<Agreement>?) {
        if (agreementList.isNullOrEmpty()) {
            return
        }
        val agreeName = getString(R.string.xmp_bind_card_license_title)

        val agreeTitle = getString(R.string.xmp_oneclick_bind_card_license, agreeName)

        val span: SpannableStringBuilder = SpannableStringBuilder(agreeTitle)
        val index = span.toString().indexOf(agreeName)

        span.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = resources.getColor(com.dorvoro.common.R.color.xmp_button_bg_color)
            }

            @SensorsDataInstrumented
            override fun onClick(widget: View) {
                XmpLog.d(SelectCardTypeFragment.TAG, "agreement clicked")
                if (agreementList.isEmpty()) {
                    XmpLog.d(SelectCardTypeFragment.TAG, "agreement list is empty")
                } else if (agreementList.size == 1) {
                    val agreement = agreementList.get(0)
                    WebUtil.openPage(this@SelectCardTypeFragment, agreement.url)
                } else {
                    BindCardDialogs.showAgreementDialog(this@SelectCardTypeFragment, agreementList)
                }
            }
        }, index, index + agreeName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // A transparent highlight hides the pressed-link background. LinkMovementMethod is needed
        // for the ClickableSpan to receive taps.
        agreementView.highlightColor = Color.TRANSPARENT
        agreementView.movementMethod = LinkMovementMethod.getInstance()

        agreementView.text = span
    }

    /**
     * 为identityInput和nameInput设置焦点改变监听
     */
    private val focusChangedListener = BindCardCleanableInput.OnEditTextFocusChangedListener { editText, view, focused ->
        onIdentityFocusChanged(this, editText, view, focused)
    }

    /**
     * Null until setCardTypes finds an offered type; it is not reset between calls.
     */
    private var selectedCardTypeView: CheckableCardType? = null

    /**
     * Choosing a new view unchecks the previous one only if it still reports an enabled status, so
     * a disabled view keeps status 2. Agreements are reloaded on every call, even when the same
     * view is chosen again. A null list from the presenter keeps the current text.
     */
    private val cardTypeSelectedListener: CheckableCardType.OnCardTypeSelectedListener = object : CheckableCardType.OnCardTypeSelectedListener {
        override fun onSelected(view: CheckableCardType) {
            if (view != selectedCardTypeView) {
                if (null != selectedCardTypeView && selectedCardTypeView!!.isStatusEnabled()) {
                    selectedCardTypeView!!.setStatus(0)
                }
                selectedCardTypeView = view
                selectedCardTypeView!!.setStatus(1)
            }

            val agreementList: ArrayList<Agreement>?

            agreementList = if (getSelectCardType() == "DEBIT_CARD") {
                (presenter as? SelectCardTypeContract.Presenter)?.getDebitAgreements()
            } else {
                (presenter as? SelectCardTypeContract.Presenter)?.getCreditAgreements()
            }

            if (null != agreementList) {
                updateAgreement(agreementList);
            }
        }
    }

    /**
     * All view fields below are assigned in doInflateView; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var backView: ImageView
    private lateinit var infoView: ImageView

    private lateinit var bankLogoView: ImageView
    private lateinit var bankNameView: TextView

    private lateinit var cardTypeDebitView: CheckableCardType
    private lateinit var cardTypeCreditView: CheckableCardType

    private lateinit var identityInput: BindCardCleanableInput
    private lateinit var nameInput: BindCardCleanableInput

    private lateinit var agreementView: TextView

    private lateinit var confirmButton: Button

    /**
     * The identity and name inputs always change together; a mode other than the two constants
     * changes nothing.
     */
    fun setInputsVisibility(mode: Int) {
        when(mode) {
            MODE_NEW_USER -> {
                identityInput.visibility = View.VISIBLE
                nameInput.visibility = View.VISIBLE
            }

            MODE_IDENTIFIED -> {
                identityInput.visibility = View.GONE
                nameInput.visibility = View.GONE
            }
        }
    }
}
