/*
 * Runs the screen where a user types a bank card number, and switches the screen between modes
 * that decide which tips, buttons and one-click bank list are visible. A text watcher formats the
 * input and asks the presenter for the card type once enough digits are present. The confirm
 * button checks the number locally before passing it to the presenter. The presenter answers
 * through the InputCardNumberContract.View methods below. setMode reads oneClickEnabled and
 * updateRecommendBankList reads mode, so these two fields tie the input flow to the bank-list
 * flow; mode and tip text survive instance-state saves.
 */
package com.dorvoro.bindcard.ui

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvoro.bindcard.R
import com.dorvoro.bindcard.data.OneClickBindBankInfo
import com.dorvoro.bindcard.presenter.InputCardNumberContract
import com.dorvoro.bindcard.presenter.InputCardNumberPresenter
import com.dorvoro.common.component.SimpleDialogFragment
import com.dorvoro.common.component.safeEdit.SafeEditText
import com.dorvoro.common.listener.SimpleTextWatcher
import com.dorvoro.common.utils.Image
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.entry.EntryManager
import com.dorvoro.mvp.IPresenter
import com.dorvoro.navigator.Navigator
import com.norlatix.common.data.FormatterUtils
import com.dorvoro.platform.ui.BasePaymentFragment
import com.dorvoro.web.sdk.util.WebUtil

class InputCardNumberFragment : BasePaymentFragment(), InputCardNumberContract.View {

    /**
     * Holds one of the MODE_* constants. It starts at MODE_NONE so the first setMode(MODE_INIT) is
     * not skipped by setMode's same-mode early return.
     */
    var mode = MODE_NONE
    /**
     * Set only by updateRecommendBankList. setMode(MODE_INIT) reads it to choose between showing
     * the bank list and showing the confirm button.
     */
    var oneClickEnabled = false
    /**
     * Keeps checkCardType to one call while the cleaned input stays at or above BANK_CARD_BIN_LEN.
     * It is reset when the input drops below that length or is emptied.
     */
    var cardTypeRequested = false

    /**
     * Filled by updateRecommendBankList; item clicks are forwarded to the presenter in
     * doViewCreate.
     */
    internal var bankListAdapter = BankListAdapter()

    lateinit var backView: ImageView
    lateinit var infoView: ImageView
    lateinit var inputView: SafeEditText
    lateinit var clearInputView: ImageView
    lateinit var inputTipsView: TextView
    lateinit var cardTypeContainer: View
    lateinit var cardTypeIcon: ImageView
    lateinit var cardTypeView: TextView
    lateinit var confirmButton: Button
    lateinit var oneClickTitleView: View
    lateinit var oneClickSubTitleView: TextView
    lateinit var bankListView: RecyclerView

    override fun onCreatePresenter(): IPresenter = InputCardNumberPresenter()

    /**
     * Binds every lateinit view field; these must be set before doViewCreate and the contract
     * callbacks touch them.
     */
    override fun doInflateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.xmp_bind_card_input_number, container, false)
        backView = rootView.findViewById<ImageView>(R.id.icn_back)
        infoView = rootView.findViewById<ImageView>(R.id.icn_info)
        inputView = rootView.findViewById<SafeEditText>(R.id.icn_input)
        clearInputView = rootView.findViewById<ImageView>(R.id.icn_clear)
        inputTipsView = rootView.findViewById<TextView>(R.id.icn_input_tip)
        cardTypeContainer = rootView.findViewById<View>(R.id.icn_card_type_layout)
        cardTypeIcon = rootView.findViewById<ImageView>(R.id.icn_card_icon)
        cardTypeView = rootView.findViewById<TextView>(R.id.icn_card_type)
        confirmButton = rootView.findViewById<Button>(R.id.icn_confirm_button)
        oneClickTitleView = rootView.findViewById<View>(R.id.icn_one_click_title)
        oneClickSubTitleView = rootView.findViewById<TextView>(R.id.icn_one_click_sub_title)
        bankListView = rootView.findViewById<RecyclerView>(R.id.icn_bank_list)
        return rootView
    }

    /**
     * Mode and tip text are written here and read back in onViewStateRestored.
     */
    override fun doSaveInstanceState(outState: Bundle) {
        super.doSaveInstanceState(outState)
        // Save current mode and tip text
        outState.putInt(KEY_CUR_MODE, mode)
        outState.putString(KEY_CUR_TIP_TEXT, inputTipsView.text.toString())
    }

    override fun doViewCreate(view: View, savedInstanceState: Bundle?) {
        super.doViewCreate(view, savedInstanceState)
        backView.setOnClickListener { onBackClick(this, it) }
        // Runs before the watcher is attached, so the setText("") inside MODE_INIT does not reach
        // afterTextChanged.
        setMode(MODE_INIT)
        // Only digits and spaces can be typed.
        inputView.keyListener = DigitsKeyListener.getInstance("1234567890 ")
        inputView.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // The watcher detaches itself around setMode(MODE_INIT), because that call runs
                // inputView.setText(""), which would otherwise re-enter this method.
                if (s.isNullOrEmpty()) {
                    inputView.setTypeface(null, Typeface.NORMAL)
                    inputView.removeTextChangedListener(this)
                    setMode(MODE_INIT)
                    inputView.addTextChangedListener(this)
                    cardTypeRequested = false
                    cardTypeContainer.visibility = View.GONE
                } else {
                    inputView.setTypeface(null, Typeface.BOLD)
                    // Repeated per keystroke but a no-op once already in MODE_INPUT_NORMAL. From
                    // MODE_INPUT_ERROR, typing restores the normal tip.
                    setMode(MODE_INPUT_NORMAL)
                    // Length is measured on the cleaned text, not the displayed one. At cleaned
                    // length 10, checkCardType fires once. At 11 or 12 nothing more is sent.
                    // Dropping back to 9 resets the flag, so reaching 10 again sends a new
                    // request.
                    val cardText = FormatterUtils.clean(s.toString(), FormatterUtils.FormatterType.TYPE_BANK_CARD)
                    val cardLen = cardText.length
                    if (cardLen >= BANK_CARD_BIN_LEN && !cardTypeRequested) {
                        (presenter as? InputCardNumberContract.Presenter)?.checkCardType(cardText)
                        cardTypeRequested = true
                    }
                    val formattedText = FormatterUtils.format(s.toString(), FormatterUtils.FormatterType.TYPE_BANK_CARD)
                    // Reformat only when the text differs from its formatted form; otherwise each
                    // rewrite would trigger another one.
                    if (s.toString() != formattedText) {
                        // Detach this watcher while the formatter rewrites the text
                        inputView.removeTextChangedListener(this)
                        FormatterUtils.setFormatter(inputView, FormatterUtils.FormatterType.TYPE_BANK_CARD)
                        inputView.addTextChangedListener(this)
                    }
                    // The same BIN threshold gates the confirm button: below it, confirm is
                    // disabled and the card type is hidden.
                    if (cardLen < BANK_CARD_BIN_LEN) {
                        cardTypeRequested = false
                        confirmButton.isEnabled = false
                        cardTypeContainer.visibility = View.GONE
                    } else {
                        confirmButton.isEnabled = true
                    }
                }
            }
        })
        clearInputView.setOnClickListener { onClearClick(this, it) }
        confirmButton.setOnClickListener { onConfirmClick(this, it) }

        bankListView.adapter = bankListAdapter
        bankListView.layoutManager = LinearLayoutManager(context)
        // Bank selection bypasses the typed number entirely and goes straight to the presenter.
        bankListAdapter.setOnItemClickListener(object : BankListAdapter.OnItemClickListener {
            override fun onItemClick(bankInfo: OneClickBindBankInfo) {
                (presenter as? InputCardNumberContract.Presenter)?.onClickBankItem(bankInfo)
            }
        })
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Restore current mode and tip text
        val viewMode = savedInstanceState?.getInt(KEY_CUR_MODE) ?: MODE_NONE
        val tipText = savedInstanceState?.getString(KEY_CUR_TIP_TEXT) ?: ""
        inputTipsView.text = tipText
        XmpLog.d(InputCardNumberFragment.TAG, "onViewStateRestored: $viewMode")
        // Restore card type
        val cardText = inputView.text.toString()
        if (cardText.isNotEmpty()) {
            if (viewMode != MODE_NONE) {
                // force makes setMode reapply the visibility even when mode already equals the
                // saved value.
                setMode(viewMode, true)
            }
            // The card type is requested again because the card type container's content is not
            // part of the saved state.
            val cardTypeText = FormatterUtils.clean(cardText, FormatterUtils.FormatterType.TYPE_BANK_CARD)
            if (cardTypeText.length >= BANK_CARD_BIN_LEN) {
                (presenter as? InputCardNumberContract.Presenter)?.checkCardType(cardTypeText)
            }
        }
    }

    /**
     * The operation code is ignored; every show request opens a progress indicator with an empty
     * message.
     */
    override fun handleProgress(operation: Int, show: Boolean) {
        if (show) {
            showProgress("")
        } else {
            dismissProgress()
        }
    }

    /**
     * Uses the contract interface's navigate implementation rather than BasePaymentFragment's.
     */
    override fun navigate(navigator: Navigator) = super<InputCardNumberContract.View>.navigate(navigator)

    /**
     * Sets the result before finish so it is delivered with the closing screen.
     */
    override fun returnResult(resultCode: Int, resultData: Bundle?) {
        XmpLog.d(InputCardNumberFragment.TAG, "return result: $resultCode")
        setResult(resultCode, resultData)
        finish()
    }

    /**
     * The info icon appears only for a non-empty URL, and clicking it opens that URL.
     */
    override fun showActionRight(actionUrl: String?) {
        if (actionUrl.isNullOrEmpty()) {
            infoView.visibility = View.GONE
        } else {
            infoView.visibility = View.VISIBLE
            infoView.setOnClickListener { onActionRightClick(this, actionUrl, it) }
        }
    }

    /**
     * Error mode is set first because it changes only the tip colour, leaving errDesc in place.
     * MODE_INPUT_NORMAL, by contrast, overwrites the tip text.
     */
    override fun showCardNumberError(errDesc: String) {
        setMode(MODE_INPUT_ERROR)
        inputTipsView.text = errDesc
    }

    /**
     * A null name hides the container. The icon loads only when a URL is given and an activity is
     * attached; otherwise the previous icon stays.
     */
    override fun showCardType(cardTypeUrl: String?, cardTypeName: String?) {
        if (cardTypeName != null) {
            cardTypeContainer.visibility = View.VISIBLE
            cardTypeUrl?.let { url ->
                activity?.let { Image.get(it).load(url).into(cardTypeIcon) }
            }
            cardTypeView.text = cardTypeName
        } else {
            cardTypeContainer.visibility = View.GONE
        }
    }

    /**
     * A null or empty list turns one-click off and shows the confirm button. A non-empty list is
     * shown only outside the two input modes. While the user types, the list stays hidden until
     * setMode(MODE_INIT) reveals it through oneClickEnabled.
     */
    override fun updateRecommendBankList(bankInfoList: ArrayList<OneClickBindBankInfo>?) {
        if (bankInfoList.isNullOrEmpty()) {
            XmpLog.d(InputCardNumberFragment.TAG, "update bank list is null")
            oneClickTitleView.visibility = View.GONE
            bankListView.visibility = View.GONE
            oneClickEnabled = false
            confirmButton.visibility = View.VISIBLE
        } else {
            bankListAdapter.setItems(bankInfoList)
            // The subtitle is formatted with the number of banks.
            oneClickSubTitleView.text = getString(R.string.xmp_bind_card_one_click_sub_title, bankInfoList.size)
            if (mode == MODE_INPUT_ERROR || mode == MODE_INPUT_NORMAL) {
                confirmButton.visibility = View.VISIBLE
                oneClickTitleView.visibility = View.GONE
                bankListView.visibility = View.GONE
            } else {
                confirmButton.visibility = View.GONE
                oneClickTitleView.visibility = View.VISIBLE
                bankListView.visibility = View.VISIBLE
            }
            oneClickEnabled = true
        }
    }

    override fun showVerifyIdentityError(processId: String, tradeId: String, title: String, summary: String) {
        // The dialog is not cancelable, so the user must pick one of its two buttons.
        val fragment = SimpleDialogFragment.Builder(1).apply {
            setTitle(title)
            setMessage(summary)
        }.create()
        fragment.setPositiveButton(getString(com.dorvoro.common.R.string.xmp_button_confirm)) { dialog, _ ->
            dialog.dismiss()
            val args = Bundle().apply {
                putString("processId", processId)
                putString("tradeId", tradeId)
            }
            // Confirm opens the identity-verification entry with the process and trade IDs and
            // request code 0x16.
            EntryManager.enterLocal("norlatix.iDVerify", this, args, 0x16)
        }
        fragment.setNegativeButton(getString(com.dorvoro.common.R.string.xmp_button_quit)) { dialog, _ ->
            dialog.dismiss()
            // Quit closes this screen without a result.
            finish()
        }
        fragment.isCancelable = false
        fragment.show(parentFragmentManager, "dialog")
    }

    /**
     * Returns early when already in target, unless force is true. A target matching no branch,
     * such as MODE_NONE, changes nothing.
     */
    fun setMode(target: Int, force: Boolean = false) {
        if (mode == target && !force) {
            return
        }
        when (target) {
            MODE_INIT -> {
                cardTypeContainer.visibility = View.GONE
                clearInputView.visibility = View.GONE
                inputTipsView.visibility = View.GONE
                confirmButton.isEnabled = false
                // Clearing the text re-enters the watcher if it is attached; the watcher's empty
                // branch detaches itself first.
                inputView.setText("")
                // mode is assigned after setText, so a watcher reaching setMode(MODE_INIT)
                // meanwhile would not see MODE_INIT yet.
                mode = MODE_INIT
                if (oneClickEnabled) {
                    oneClickTitleView.visibility = View.VISIBLE
                    bankListView.visibility = View.VISIBLE
                    confirmButton.visibility = View.GONE
                } else {
                    confirmButton.visibility = View.VISIBLE
                }
            }

            MODE_INPUT_NORMAL -> {
                inputTipsView.visibility = View.VISIBLE
                // Normal mode resets both the tip colour and the default tip string, and hides the
                // one-click views.
                inputTipsView.setTextColor(inputTipsView.resources.getColor(com.dorvoro.common.R.color.xmp_text_color_main_title_60))
                inputTipsView.setText(R.string.xmp_bind_card_input_tips)
                clearInputView.visibility = View.VISIBLE
                confirmButton.visibility = View.VISIBLE
                oneClickTitleView.visibility = View.GONE
                bankListView.visibility = View.GONE
                mode = MODE_INPUT_NORMAL
            }

            MODE_INPUT_ERROR -> {
                inputTipsView.visibility = View.VISIBLE
                // Only the colour changes here; the error text is supplied by showCardNumberError.
                inputTipsView.setTextColor(inputTipsView.resources.getColor(com.dorvoro.common.R.color.xmp_text_color_error))
                clearInputView.visibility = View.VISIBLE
                confirmButton.visibility = View.VISIBLE
                oneClickTitleView.visibility = View.GONE
                bankListView.visibility = View.GONE
                mode = MODE_INPUT_ERROR
            }
        }
    }

    companion object {
        const val MODE_NONE = 0
        const val MODE_INIT = 1
        const val MODE_INPUT_NORMAL = 2
        const val MODE_INPUT_ERROR = 3
        const val KEY_CUR_MODE = "cur_mode"
        const val KEY_CUR_TIP_TEXT = "cur_tip_text"
        const val TAG = "InputCardNumberFragment"
        /**
         * Cleaned-digit threshold shared by the card-type request and the confirm button's enabled
         * state.
         */
        const val BANK_CARD_BIN_LEN = 10

        private fun onBackClick(owner: InputCardNumberFragment, view: View) {
            owner.finish()
        }

        private fun onClearClick(owner: InputCardNumberFragment, view: View) {
            // An empty text sends the watcher into its empty branch, returning the screen to
            // MODE_INIT.
            owner.inputView.setText("")
        }

        /**
         * Only a number that passes FormatterUtils.isValid reaches the presenter. An invalid one
         * is rejected locally, and the showCardNumberError call's own setMode is a no-op after the
         * line before it.
         */
        private fun onConfirmClick(owner: InputCardNumberFragment, view: View) {
            XmpLog.d(InputCardNumberFragment.TAG, "button click")
            val cardNumber = owner.inputView.text.toString()
            val cleanCardNumber = FormatterUtils.clean(cardNumber, FormatterUtils.FormatterType.TYPE_BANK_CARD)
            if (FormatterUtils.isValid(cleanCardNumber, FormatterUtils.FormatterType.TYPE_BANK_CARD)) {
                (owner.presenter as? InputCardNumberContract.Presenter)?.checkCardNumber(cleanCardNumber)
            } else {
                owner.setMode(MODE_INPUT_ERROR)
                owner.showCardNumberError(owner.resources.getString(R.string.xmp_bind_card_bank_card_number_err_msg))
            }
        }

        private fun onActionRightClick(owner: InputCardNumberFragment, url: String, view: View) {
            XmpLog.d(InputCardNumberFragment.TAG, "action right click")
            // Opens the URL given to showActionRight in a web page from this fragment.
            WebUtil.openPage(owner, url)
        }
    }
}
