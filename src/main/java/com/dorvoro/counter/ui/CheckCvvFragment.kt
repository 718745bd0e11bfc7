/*
 * Collects a card's CVV and expiry date in a payment step and passes them to a presenter for
 * checking. doInflateView binds the views first, then initView wires listeners that re-run both
 * field checks on every text change, so confirm is enabled only while the CVV and the date both
 * pass. Confirm splits the date at its slash and calls CheckCvvPresenter.confirmCheck with cvv,
 * month and year. Cancel and back both finish with RESULT_CANCELED and a trade error built from
 * code 2. Focus listeners move the highlighted background between the two input containers.
 */
package com.dorvoro.counter.ui

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.selrerio.apm.trace.core.AppMethodBeat
import com.dorvoro.base.StepFragment
import com.dorvoro.common.R
import com.dorvoro.common.component.safeEdit.SafeEditText
import com.dorvoro.common.listener.SimpleTextWatcher
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.counter.CounterUtils
import com.dorvoro.counter.presenter.CheckCvvContract
import com.dorvoro.counter.presenter.CheckCvvPresenter
import com.dorvoro.mvp.IPresenter
import com.norlatix.common.data.FormatterUtils
import com.dorvoro.platform.ui.BasePaymentFragment

class CheckCvvFragment : BasePaymentFragment(), CheckCvvContract.View {
    /**
     * These lateinit views are assigned in doInflateView, which has to run before initView or any
     * listener touches them.
     */
    private lateinit var validDateText: SafeEditText
    private lateinit var cvv2Edit: SafeEditText

    private lateinit var errorText: TextView
    private lateinit var confirmButton: Button
    private lateinit var cancelButton: Button

    private lateinit var cvvContainerView: View
    private lateinit var validContainerView: View

    private fun onCancelClick(view: View?) {
        // The caller receives a cancelled result with an error payload of code 2 instead of an
        // empty result.
        setResult(Activity.RESULT_CANCELED, CounterUtils.buildTradeError(2, "canceled"))
        finish()
    }

    private fun onConfirmClick(view: View?) {
        val cvv2 = cvv2Edit.text.toString().trim()
        val dateStr = validDateText.text.toString()
        // Text before the slash is passed as year and text after it as month, so "12/27" gives
        // year "12" and month "27".
        val split = dateStr.indexOf('/')
        val year = dateStr.substring(0, split)
        val month = dateStr.substring(split + 1)

        // If the presenter is not a CheckCvvPresenter, the safe cast yields null and confirming
        // does nothing.
        val checkCvvPresenter = presenter as? CheckCvvPresenter
        checkCvvPresenter?.confirmCheck(cvv2, month, year)
    }

    override fun onCreatePresenter(): IPresenter? {
        return CheckCvvPresenter()
    }

    private fun isValidDate(): Boolean {
        val dateStr = validDateText.text.toString().trim()
        return FormatterUtils.isValid(dateStr, FormatterUtils.FormatterType.TYPE_VALID_DATE)
    }

    private fun isCvvInputValid(): Boolean {
        val cvv2 = cvv2Edit.text.toString().trim()
        // Only the trimmed length is checked, so " 123 " passes and "1234" fails, whatever the
        // characters are.
        return cvv2.length == 3
    }

    private fun isInputValid(): Boolean {
        return isCvvInputValid() && isValidDate()
    }

    /**
     * Gaining focus highlights the date container, while losing focus highlights the CVV
     * container, wherever focus actually goes.
     */
    private fun onValidFocusChange(view: View?, focus: Boolean) {
        if (focus) {
            // 得到焦点
            validContainerView.setBackgroundResource(R.drawable.xmp_dialog_input_bg_selected)
            cvvContainerView.setBackgroundResource(R.drawable.xmp_dialog_input_bg_normal)
        } else {
            // 失去焦点
            validContainerView.setBackgroundResource(R.drawable.xmp_dialog_input_bg_normal)
            cvvContainerView.setBackgroundResource(R.drawable.xmp_dialog_input_bg_selected)
        }
    }

    /**
     * This mirrors onValidFocusChange, so exactly one of the two containers is highlighted after
     * each focus event.
     */
    private fun onCvvFocusChange(view: View?, focus: Boolean) {
        if (focus) {
            // 得到焦点
            validContainerView.setBackgroundResource(R.drawable.xmp_dialog_input_bg_normal)
            cvvContainerView.setBackgroundResource(R.drawable.xmp_dialog_input_bg_selected)
        } else {
            // 失去焦点
            validContainerView.setBackgroundResource(R.drawable.xmp_dialog_input_bg_selected)
            cvvContainerView.setBackgroundResource(R.drawable.xmp_dialog_input_bg_normal)
        }
    }

    /**
     * System back behaves exactly like the cancel button.
     */
    override fun doBackPressed() {
        setResult(Activity.RESULT_CANCELED, CounterUtils.buildTradeError(2, "canceled"))
        finish()
    }

    /**
     * The presenter drives a loading dialog through this callback, showing it on start and
     * dismissing it otherwise.
     */
    override fun handleProgress(progressId: Int, isStart: Boolean) {
        if (isStart) {
            showProgress(resources.getString(R.string.xmp_loading))
        } else {
            dismissProgress()
        }
    }

    override fun initView() {
        XmpLog.d(TAG, "init view")
        confirmButton.setOnClickListener { view -> onConfirmClick(view) }
        cancelButton.setOnClickListener { view -> onCancelClick(view) }
        // The button starts disabled because the watchers below fire only when the text changes,
        // not for text that is already present.
        confirmButton.isEnabled = false
        validDateText.requestFocus()

        // The expiry formatter is installed before the watcher, and the same formatter type is
        // used by isValidDate.
        FormatterUtils.setFormatter(validDateText, FormatterUtils.FormatterType.TYPE_VALID_DATE)
        validDateText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(view: Editable?) {
                confirmButton.isEnabled = isInputValid()
            }
        })

        cvv2Edit.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(view: Editable?) {
                confirmButton.isEnabled = isInputValid()
            }
        })

        validDateText.setOnFocusChangeListener { view, focus -> onValidFocusChange(view, focus) }
        cvv2Edit.setOnFocusChangeListener { view, focus -> onCvvFocusChange(view, focus) }
    }

    override fun doInflateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(com.dorvoro.counter.R.layout.xmp_counter_check_cvv, container, false)
        cancelButton = view.findViewById<Button>(com.dorvoro.counter.R.id.cvv_cancel)
        confirmButton = view.findViewById<Button>(com.dorvoro.counter.R.id.cvv_confirm)
        cvv2Edit = view.findViewById<SafeEditText>(com.dorvoro.counter.R.id.cvv_input)
        validDateText = view.findViewById<SafeEditText>(com.dorvoro.counter.R.id.valid_input)
        errorText = view.findViewById<TextView>(com.dorvoro.counter.R.id.cvv_err)
        validContainerView = view.findViewById<View>(com.dorvoro.counter.R.id.valid_container)
        cvvContainerView = view.findViewById<View>(com.dorvoro.counter.R.id.cvv_container)
        return view
    }

    override fun doViewCreate(view: View, inState: Bundle?) {
        super.doViewCreate(view, inState)
        // The base setup runs first, then the step's animator factory is replaced with
        // StepFragment.NoneAnimatorFactory.
        setAnimatorFactory(StepFragment.NoneAnimatorFactory())
    }

}
