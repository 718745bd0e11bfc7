/*
 * Shows the screen where a user enters identity, name, phone, valid date and CVV details for a
 * bank card and passes them on to the presenter. The presenter calls showContent, which picks the
 * inputs to show and fills in the bank card, any known identity, and the agreement text.
 * onNextClick checks the visible inputs in a fixed order and hands their unformatted values to
 * handleNext. A global layout listener is added in doViewCreate and removed in doDestroyView; on
 * each layout pass it scrolls the focused input above the agreement text, after a delay. A focus
 * listener keeps track of the last input that lost focus, so its safe keyboard can be hidden when
 * the system keyboard is used.
 */
package com.dorvoro.bindcard.ui

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dorvoro.bindcard.BindCardDialogs
import com.dorvoro.bindcard.R
import com.dorvoro.bindcard.api.CheckCardNumberResponse
import com.dorvoro.bindcard.component.BindCardCleanableInput
import com.dorvoro.bindcard.data.BriefBankCard
import com.dorvoro.bindcard.data.IDCardInfo
import com.dorvoro.bindcard.presenter.CheckCardInfoContract
import com.dorvoro.bindcard.presenter.CheckCardInfoPresenter
import com.dorvoro.common.component.XmpAlertDialog
import com.dorvoro.common.component.keyboard.SafeKeyboard
import com.dorvoro.common.data.Agreement
import com.dorvoro.common.utils.Image
import com.dorvoro.common.utils.Utils
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.entry.EntryData
import com.dorvoro.entry.EntryManager
import com.dorvoro.mvp.IPresenter
import com.dorvoro.platform.api.CheckIdentityResponse
import com.norlatix.common.data.FormatterUtils
import com.dorvoro.platform.ui.BasePaymentFragment
import com.dorvoro.web.sdk.util.WebUtil
import java.util.ArrayList

/**
 * 输入银行卡信息的页面
 */
class CheckCardInfoFragment : BasePaymentFragment(), CheckCardInfoContract.View {

    /**
     * These are assigned only in doInflateView, so any access before inflation throws.
     */
    lateinit var backButton: ImageView
    lateinit var nameInput: BindCardCleanableInput
    lateinit var phoneInput: BindCardCleanableInput
    lateinit var validDateInput: BindCardCleanableInput
    lateinit var cvvInput: BindCardCleanableInput
    lateinit var identityInput: BindCardCleanableInput
    lateinit var agreementView: TextView
    lateinit var bankIconView: ImageView
    lateinit var bankNameView: TextView
    lateinit var bankNoView: TextView
    lateinit var confirmButton: Button
    lateinit var scrollView: ScrollView

    /**
     * Holds the input that most recently lost focus, set by focusChangedListener; it stays null
     * until the first focus loss.
     */
    private var lastFocusedInput: BindCardCleanableInput? = null

    /**
     * One instance is kept so that doDestroyView can remove the same object that doViewCreate
     * added.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { onLayoutChanged() }

    override fun doInflateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.xmp_bind_card_check_info, container, false)

        backButton = view.findViewById<ImageView>(R.id.ibi_back)
        backButton.setOnClickListener { onBackClick(it) }

        scrollView = view.findViewById<ScrollView>(R.id.ibi_scroll)

        bankIconView = view.findViewById<ImageView>(R.id.ibi_bank_logo)
        bankNameView = view.findViewById<TextView>(R.id.ibi_bank_name)
        bankNoView = view.findViewById<TextView>(R.id.ibi_bank_number)
        identityInput = view.findViewById<BindCardCleanableInput>(R.id.ibi_identity_input)
        // focusChangedListener is declared below, but property initializers run at construction,
        // before doInflateView, so it is already set here.
        identityInput.setOnEditTextFocusChangedListener(focusChangedListener)
        nameInput = view.findViewById<BindCardCleanableInput>(R.id.ibi_name_input)
        nameInput.setOnEditTextFocusChangedListener(focusChangedListener)

        phoneInput = view.findViewById<BindCardCleanableInput>(R.id.ibi_phone_input)
        phoneInput.setOnEditTextFocusChangedListener(focusChangedListener)
        validDateInput = view.findViewById<BindCardCleanableInput>(R.id.ibi_valid_data_input)
        validDateInput.setOnEditTextFocusChangedListener(focusChangedListener)
        cvvInput = view.findViewById<BindCardCleanableInput>(R.id.ibi_cvv_input)
        cvvInput.setOnEditTextFocusChangedListener(focusChangedListener)

        agreementView = view.findViewById<TextView>(R.id.ibi_agreement)

        confirmButton = view.findViewById<Button>(R.id.ibi_confirm_button)
        confirmButton.setOnClickListener { onNextClick(it) }

        return view
    }

    /**
     * When focus is gained by an input that uses the system keyboard, the safe keyboard of the
     * previously unfocused input is hidden and the system keyboard is shown; inputs that use the
     * safe keyboard get no action here. On focus loss the system keyboard is hidden and the input
     * is remembered.
     */
    private val focusChangedListener = BindCardCleanableInput.OnEditTextFocusChangedListener { bindCardCleanableInput, edit, hasFocus ->
        if (hasFocus) {
            if (!bindCardCleanableInput.isUseSafeKeyboard()) {
                lastFocusedInput?.let { SafeKeyboard.hide(it) }
                Utils.showSoftInputMethod(edit.context, edit, true)
            }
        } else {
            Utils.showSoftInputMethod(edit.context, edit, false)
            lastFocusedInput = bindCardCleanableInput
        }
    }

    /**
     * The scroll runs 100 ms later and only if the fragment still has an activity;
     * scrollAboveKeyboard checks again, because the fragment may be detached by then.
     */
    private fun scrollToFocusedInput() {
        activity?.let { ctx ->
            scrollView.postDelayed({ scrollAboveKeyboard(ctx) }, 100)
        }
    }

    /**
     * Keeps at least two input heights between the top of the focused view and the top of the
     * agreement text. For example, with a phoneInput height of 120 the minimum gap is 240; focus
     * at y=900 and agreement at y=1000 give a gap of 100, so the view scrolls down by 140. A gap
     * of 240 or more causes no scroll.
     */
    private fun scrollAboveKeyboard(activity: FragmentActivity) {
        if (!isAdded || activity.isFinishing) return
        // If no view in the window has focus, nothing scrolls.
        activity.window.decorView.findFocus()?.let {
            val inputHeight = 2 * phoneInput.height
            val inputLoc = IntArray(2)
            it.getLocationOnScreen(inputLoc)
            val agreementLoc = IntArray(2)
            agreementView.getLocationOnScreen(agreementLoc)
            val scrollOffset = inputHeight - (agreementLoc[1] - inputLoc[1])
            if (scrollOffset > 0) {
                scrollView.smoothScrollBy(0, scrollOffset)
            }
        }
    }

    override fun doViewCreate(view: View, savedInstanceState: Bundle?) {
        super.doViewCreate(view, savedInstanceState)

        // Any global layout pass, such as a keyboard resizing the window, goes through
        // onLayoutChanged to scrollToFocusedInput.
        scrollView.rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun doDestroyView() {
        // The view has already left the window here, so the listener is removed from the
        // window's observer, where it was added.
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        super.doDestroyView()
    }

    override fun onCreatePresenter(): IPresenter {
        return CheckCardInfoPresenter()
    }

    /**
     * The code is appended in brackets, so "Network error" with code 1001 shows "Network error
     * [1001]".
     */
    override fun handleError(code: Int, message: String, e: Throwable?) {
        activity?.let {
            Utils.showToast(it, message + " [" + code + "]")
        }
    }

    override fun handleProgress(progressId: Int, isStart: Boolean) {
        // progressId is ignored, so overlapping requests share one progress indicator with an
        // empty message.
        if (isStart) showProgress("") else dismissProgress()
    }

    override fun returnResult(resultCode: Int, data: Bundle?) {
        XmpLog.d(TAG, "returnResult resultCode : $resultCode")
        // The result is set before finish so the caller receives resultCode and data.
        setResult(resultCode, data)
        finish()
    }

    /**
     * Without an activity the dialog is skipped and only a log line is written.
     */
    override fun showAgeLimitedDialog(message: String) {
        activity?.let {
            BindCardDialogs.showBindCardFailedDialog(it, message)
        } ?: XmpLog.d(TAG, "need show age limit dialog but activity is null")
    }

    /**
     * The order matters: updateIDInput may add the id type arrow, and the prefill block below
     * clears it again for a known non-"IC" identity.
     */
    override fun showContent(checkCardNumberResponse: CheckCardNumberResponse, identityResponse: CheckIdentityResponse?) {
        checkCardNumberResponse.mBankCard?.let {
            showBankCard(it)
        }
        if (checkCardNumberResponse.mIdentityVisible) {
            setNameIdentityVisible(true)
            // When the presenter has no current id type, updateIDInput falls back to the first
            // listed type.
            updateIDInput(checkCardNumberResponse.mIDCardTypes, (presenter as? CheckCardInfoPresenter)?.getCurrentIdCardInfo())
        } else {
            setNameIdentityVisible(false)
        }
        // A null flag counts as false, so the input is hidden.
        showCvv(checkCardNumberResponse.mNeedCvv2 == true)
        showValidDate(checkCardNumberResponse.mNeedValidPeriod == true)
        identityResponse?.certType?.let {
            // Only a non-empty certType other than "IC" locks the identity input; null fields are
            // filled as empty text.
            if (it.isNotEmpty() && it != "IC") {
                identityInput.showTitleRight(null, null)
                identityInput.enableInput(false)
                nameInput.setInputText(identityResponse.realName ?: "")
                phoneInput.setInputText(identityResponse.mobileNo ?: "")
                identityInput.setInputText(identityResponse.idCard ?: "")
            }
        }
        // The phone question icon is set on every showContent call and opens a fixed explanatory
        // dialog.
        phoneInput.showTitleRight(resources.getDrawable(R.drawable.xmp_bind_card_input_faq_icon)) {
            onPhoneFaqClick(it)
        }

        checkCardNumberResponse.mAgreements?.let {
            // With no bank card the credit card wording is used.
            val isDebitCard = (checkCardNumberResponse.mBankCard?.isDebitCard()) ?: false
            showAgreements(it, isDebitCard)
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must pick either the FAQ button or the return
     * button.
     */
    override fun showErrorWithFaq(code: Int, message: String, entryData: EntryData?, helpUrl: String?) {
        activity?.let {
            val title = getString(R.string.xmp_bind_card_failed_title)
            XmpAlertDialog.Builder(it)
                    .setTitle(title)
                    .setMessage(message)
                    .setNegativeButton(R.string.xmp_bind_card_button_faq) { _, _ ->
                        enterFaq(entryData, helpUrl)
                    }
                    .setPositiveButton(com.dorvoro.common.R.string.xmp_return) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .setAlertDialogType(1)
                    .setCancelable(false)
                    .create()
                    .show()
        }
    }

    override fun updateIDInput(idCardTypes: ArrayList<IDCardInfo>?, defaultItem: IDCardInfo?) {
        // A null or empty list returns without changing the identity input.
        if (idCardTypes.isNullOrEmpty()) {
            XmpLog.d(TAG, "id Card types is null")
            return
        }

        val item = defaultItem ?: idCardTypes[0]

        identityInput.setTitle(item.name)
        applyIdCardFormat(item)
        identityInput.showKeyboard()
        // The drop-down arrow, and with it the type picker, is offered only when there is more
        // than one type.
        if (idCardTypes.size > 1) {
            identityInput.showTitleRight(resources.getDrawable(R.drawable.xmp_bind_card_arrow_down_black)) {
                onIdTypeClick(it, idCardTypes)
            }
        } else {
            identityInput.showTitleRight(null, null)
        }
    }

    private fun onLayoutChanged() {
        scrollToFocusedInput()
    }

    /**
     * Checks identity, name, valid date, CVV and phone in that order and stops at the first
     * invalid visible input. That input is marked, focused and scrolled into view, and false is
     * returned. Hidden inputs are skipped, so true means every visible input passed.
     */
    fun validateInputs(): Boolean {
        // Identity is also gated by the visibility of nameInput, because setNameIdentityVisibility
        // always shows or hides both together.
        if (nameInput.visibility == View.VISIBLE) {
            if (!identityInput.isInputValid) {
                identityInput.showError(true)
                identityInput.requestFocus()
                scrollToFocusedInput()
                return false
            }
            if (!nameInput.isInputValid) {
                nameInput.showError(true)
                nameInput.requestFocus()
                scrollToFocusedInput()
                return false
            }
        }
        if (validDateInput.visibility == View.VISIBLE) {
            if (!validDateInput.isInputValid) {
                validDateInput.showError(true)
                validDateInput.requestFocus()
                scrollToFocusedInput()
                return false
            }
        }
        if (cvvInput.visibility == View.VISIBLE) {
            if (!cvvInput.isInputValid) {
                cvvInput.showError(true)
                cvvInput.requestFocus()
                scrollToFocusedInput()
                return false
            }
        }

        if (phoneInput.visibility == View.VISIBLE) {
            if (!phoneInput.isInputValid) {
                phoneInput.showError(true)
                phoneInput.requestFocus()
                scrollToFocusedInput()
                return false
            }
        }
        return true
    }

    /* 显示协议说明，协议标题可点击 */
    private fun showAgreements(agreements: ArrayList<Agreement>?, isDebitCard: Boolean) {
        // The agreement text is left unchanged when there are no agreements.
        if (agreements.isNullOrEmpty()) return

        val title = getString(R.string.xmp_bind_card_license_title)
        val content = if (isDebitCard) {
            getString(R.string.xmp_bind_card_license_debit_card, title)
        } else {
            getString(R.string.xmp_bind_card_license_credit_card, title)
        }
        val spannableString = SpannableStringBuilder(content)

        val str = spannableString.toString()
        // The clickable span covers the first occurrence of the title inside the formatted
        // sentence.
        val startIndex = str.indexOf(title)
        spannableString.setSpan(object : ClickableSpan() {
            // A single agreement opens its url directly; two or more open a dialog listing them
            // all.
            override fun onClick(widget: View) {
                XmpLog.d(TAG, "agreement clicked")
                if (agreements.isNullOrEmpty()) {
                    XmpLog.d(TAG, "agreement list is empty")
                } else if (agreements.size == 1) {
                    val agreement = agreements[0]
                    WebUtil.openPage(this@CheckCardInfoFragment, agreement.url)
                } else {
                    BindCardDialogs.showAgreementDialog(this@CheckCardInfoFragment, agreements)
                }
            }

            // The link is drawn in the button color, without the usual underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = resources.getColor(com.dorvoro.common.R.color.xmp_button_bg_color)
            }
        }, startIndex, startIndex + title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod is needed for the ClickableSpan to receive taps; the transparent
        // highlight stops the tapped text from being shaded.
        agreementView.highlightColor = Color.TRANSPARENT
        agreementView.movementMethod = LinkMovementMethod.getInstance()
        agreementView.text = spannableString
    }

    private fun showBankCard(bankCard: BriefBankCard) {
        activity?.let {
            Image.get(it).load(bankCard.mBankIcon).into(bankIconView)
        }
        // For example, bank name "ABC", type "Debit" and tail "1234" show as "ABC | Debit" and
        // "****1234".
        bankNameView.text = bankCard.mBankName + " | " + bankCard.mCardTypeName
        bankNoView.text = "****" + bankCard.mCardTailNum
    }

    private fun setNameIdentityVisible(show: Boolean) {
        // true maps to MODE_NEW_USER, which shows the identity and name inputs; false maps to
        // MODE_OLD_USER, which hides them.
        setNameIdentityVisibility(if (show) MODE_NEW_USER else MODE_OLD_USER)
    }

    fun setNameIdentityVisibility(mode: Int) {
        // Any mode other than the two constants changes nothing.
        when (mode) {
            MODE_OLD_USER -> {
                identityInput.visibility = View.GONE
                nameInput.visibility = View.GONE
            }
            MODE_NEW_USER -> {
                identityInput.visibility = View.VISIBLE
                nameInput.visibility = View.VISIBLE
            }
        }
    }

    private fun showCvv(needCvv2: Boolean) {
        cvvInput.visibility = if (needCvv2) View.VISIBLE else View.GONE
    }

    private fun showValidDate(needValidPeriod: Boolean) {
        validDateInput.visibility = if (needValidPeriod) View.VISIBLE else View.GONE
    }

    private fun onBackClick(view: View) {
        XmpLog.d(TAG, "back pressed")
        doBackPressed()
    }

    /**
     * Stops without calling the presenter when a visible input is invalid.
     */
    private fun onNextClick(view: View) {
        if (!validateInputs()) {
            return
        }

        (presenter as? CheckCardInfoContract.Presenter)?.handleNext(
                nameInput.inputText,
                identityInput.formatLessInput,
                validDateInput.formatLessInput,
                cvvInput.formatLessInput,
                phoneInput.formatLessInput
        )
    }

    /* 点击问号图标 */
    private fun onPhoneFaqClick(view: View) {
        val title = getString(R.string.xmp_bind_card_faq_dialog_phone_title)
        val content = getString(R.string.xmp_bind_card_faq_dialog_phone_content)
        activity?.let {
            // The positive button has an empty handler; the dialog can also be cancelled.
            XmpAlertDialog.Builder(it)
                    .setTitle(title)
                    .setMessage(content)
                    .setAlertDialogType(1)
                    .setCancelable(true)
                    .setPositiveButton(getString(com.dorvoro.common.R.string.xmp_i_know)) { _: DialogInterface?, _: Int -> }
                    .create()
                    .show()
        }
    }

    /**
     * entryData takes priority over url; if both are missing, only a log line is written.
     */
    private fun enterFaq(entryData: EntryData?, url: String?) {
        if (entryData != null) {
            XmpLog.d(TAG, "enter faq entry")
            EntryManager.enter(this, entryData, null, -1)
        } else if (url.isNullOrEmpty()) {
            XmpLog.d(TAG, "need show faq but help url is null")
        } else {
            XmpLog.d(TAG, "entry help url")
            EntryManager.enterWeb("norlatix.faq.bindCard", this, url, null, -1)
        }
    }

    private fun applyIdCardFormat(idCardInfo: IDCardInfo) {
        // Only type "IC" gets the id card formatter and the safe keyboard. Every other type gets
        // plain input and the system keyboard, which changes how focusChangedListener responds.
        if (idCardInfo.type == "IC") {
            identityInput.setFormatter(FormatterUtils.FormatterType.TYPE_ID_CARD)
            identityInput.useSafeKeyboard(true)
        } else {
            identityInput.setFormatter(null)
            identityInput.useSafeKeyboard(false)
        }
    }

    /**
     * Opens the type picker with the current type preselected. Choosing a different type updates
     * the presenter and clears the typed number; choosing the same type changes nothing.
     */
    private fun onIdTypeClick(view: View, types: ArrayList<IDCardInfo>?) {
        activity?.let {
            val presenter = presenter as? CheckCardInfoContract.Presenter
            val currentItem = presenter?.getCurrentIdCardInfo()
            BindCardDialogs.showIdCardTypeDialog(it, types!!, currentItem) { _, idCardInfo ->
                if (idCardInfo != currentItem) {
                    (this@CheckCardInfoFragment.presenter as? CheckCardInfoContract.Presenter)?.updateCurrentIdCardInfo(idCardInfo)
                    identityInput.cleanInput()
                }
            }
        }
    }

    /**
     * The modes used by setNameIdentityVisibility: 0 hides the identity and name inputs, and 1
     * shows them.
     */
    companion object {
        const val MODE_OLD_USER = 0
        const val MODE_NEW_USER = 1
    }
}
