/*
 * Builds a titled input row from an inflated layout: an editable field, a clear icon, a divider
 * and an error message. The constructor reads the XML attributes once to set the title, hint,
 * length limit, allowed characters, keyboard choice and an optional formatter, then installs text
 * and focus listeners that drive the clear icon, the bold text, the divider alpha and the hiding
 * of errors. formatterType is shared state: setFormatter changes it, and formatLessInput,
 * isInputValid and useSafeKeyboard read it. Any text change hides an error shown by
 * showError(true).
 */
package com.dorvoro.bindcard.component

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.dorvoro.common.R
import com.dorvoro.common.component.keyboard.SafeKeyboard
import com.dorvoro.common.component.safeEdit.SafeEditText
import com.dorvoro.common.listener.SimpleTextWatcher
import com.dorvoro.common.utils.Utils
import com.norlatix.common.data.FormatterUtils

/**
 * Description: 输入框组件, 支持清除, 错误提示的输入框
 */
class BindCardCleanableInput : LinearLayout {

    private var titleContainer: View? = null
    private var titleView: TextView? = null
    private var titleArrow: ImageView? = null
    private var inputEdit: SafeEditText? = null
    private var clearIcon: ImageView? = null
    private var divider: View? = null
    private var errorView: TextView? = null

    /**
     * The formatter chosen from XML, fixed after construction; setFormatter compares the current
     * formatter against it to decide whether to restore the charSet key listener.
     */
    private var initialFormatterType: FormatterUtils.FormatterType? = null
    private var formatterType: FormatterUtils.FormatterType? = null
    /**
     * Allowed characters from xmp_charSet, kept so setFormatter can reapply them later; null means
     * no restriction was declared.
     */
    private var charSet: String? = null

    // 变更时回调通知
    private var editTextFocusChangedListener: OnEditTextFocusChangedListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(com.dorvoro.bindcard.R.layout.xmp_bind_card_component_input_view, this, true)
        titleContainer = findViewById(com.dorvoro.bindcard.R.id.in_title_container)
        titleView = findViewById(com.dorvoro.bindcard.R.id.in_input_title)
        titleArrow = findViewById(com.dorvoro.bindcard.R.id.in_title_arrow)
        inputEdit = findViewById(com.dorvoro.bindcard.R.id.in_input)
        clearIcon = findViewById(com.dorvoro.bindcard.R.id.in_icon_clear)
        divider = findViewById(com.dorvoro.bindcard.R.id.in_divider)
        errorView = findViewById(com.dorvoro.bindcard.R.id.in_err_msg)

        if (attrs != null) {
            val typedArr = context.obtainStyledAttributes(attrs, com.dorvoro.bindcard.R.styleable.Xmp_CardInfo_Input)

            typedArr.getText(com.dorvoro.bindcard.R.styleable.Xmp_CardInfo_Input_android_title)?.apply {
                titleView!!.text = this
            }

            // The default of -1 and the positive check mean that a missing value or 0 leaves the
            // length unbounded; a positive value replaces the whole filters array with a single
            // LengthFilter.
            typedArr.getInt(com.dorvoro.bindcard.R.styleable.Xmp_CardInfo_Input_xmp_input_max_len, -1).run {
                if (this > 0) {
                    inputEdit!!.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(this))
                }
            }

            val charSet = typedArr.getString(com.dorvoro.bindcard.R.styleable.Xmp_CardInfo_Input_xmp_charSet)
            charSet?.apply {
                inputEdit!!.keyListener = DigitsKeyListener.getInstance(this)
            }
            this.charSet = charSet

            typedArr.getText(com.dorvoro.bindcard.R.styleable.Xmp_CardInfo_Input_android_hint)?.apply {
                inputEdit!!.hint = this
            }

            typedArr.getText(com.dorvoro.bindcard.R.styleable.Xmp_CardInfo_Input_xmp_input_error_text)?.apply {
                errorView!!.text = this
            }

            // Defaults to true when the attribute is absent.
            val useSafeKeyboard = typedArr.getBoolean(com.dorvoro.bindcard.R.styleable.Xmp_CardInfo_Input_xmp_useSafeKeyboard, true)
            // 安全键盘的扩展输入类型
            var inputType = 0

            // 设置输入格式化类型
            var formatterType: FormatterUtils.FormatterType? = null
            // The text is matched against fixed strings, so an unknown or misspelled value leaves
            // formatterType null. Only "idCard" also changes inputType, to 1; every other case
            // keeps 0.
            typedArr.getText(com.dorvoro.bindcard.R.styleable.Xmp_CardInfo_Input_xmp_format)?.run {
                formatterType = when {
                    this == "bankCard"  -> FormatterUtils.FormatterType.TYPE_BANK_CARD

                    this == "phone"     -> FormatterUtils.FormatterType.TYPE_PHONE

                    this == "idCard"    -> {
                        inputType = 1
                        FormatterUtils.FormatterType.TYPE_ID_CARD
                    }

                    this == "validDate" -> FormatterUtils.FormatterType.TYPE_VALID_DATE

                    this == "cvv"       -> FormatterUtils.FormatterType.TYPE_CVV2

                    else                -> null
                }
            }

            if (formatterType != null) {
                FormatterUtils.setFormatter(inputEdit!!, formatterType!!)
            }
            // The initial and current formatter start out equal, which is the baseline
            // setFormatter checks against.
            initialFormatterType = formatterType
            this.formatterType = initialFormatterType

            // The extended input type is applied before the safe keyboard flag, in the same order
            // as useSafeKeyboard(true).
            inputEdit!!.setExtendedInputType(inputType)
            inputEdit!!.setUseSafeKeyboard(useSafeKeyboard)

            // Recycled only after the last attribute read, because the TypedArray cannot be used
            // afterwards.
            typedArr.recycle()
        }

        // Runs after every change. Empty text shows in a normal typeface with the clear icon
        // hidden. Other text shows in bold, and the clear icon appears only while the view is
        // enabled. Focus is not checked, so setInputText on an unfocused field also shows the
        // icon.
        inputEdit!!.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                if (editable == null || editable.isEmpty()) {
                    clearIcon!!.visibility = View.GONE
                    inputEdit!!.setTypeface(null, Typeface.NORMAL)
                } else {
                    inputEdit!!.setTypeface(null, Typeface.BOLD)
                    if (isEnabled) {
                        clearIcon!!.visibility = View.VISIBLE
                    }
                }

                // Every edit, including clearing the field, hides the error and returns the
                // divider to its normal colour.
                showError(false)
            }
        })

        // Gaining focus makes the divider fully opaque and shows the clear icon only if there is
        // text. Losing focus dims the divider to 0.2 and hides the icon. Both cases then forward
        // this view and the edit view to the registered listener, if one is set.
        inputEdit!!.onFocusChangeListener = OnFocusChangeListener { edit, hasFocus ->
            if (hasFocus) {
                divider!!.alpha = 1f
                inputEdit!!.text?.run {
                    if (length > 0) {
                        clearIcon!!.visibility = View.VISIBLE
                    }
                }
            } else {
                divider!!.alpha = 0.2f
                clearIcon!!.visibility = View.GONE
            }
            editTextFocusChangedListener?.onEditTextFocusChanged(this@BindCardCleanableInput, edit, hasFocus)
        }
        clearIcon!!.setOnClickListener {
            inputEdit!!.setText("")
        }
    }

    fun setTitle(title: String) {
        titleView!!.text = title
    }

    fun setInputText(text: String) {
        inputEdit!!.setText(text)
    }

    /**
     * Raw field text, including any separators the formatter inserted.
     */
    val inputText: String
        get() = inputEdit!!.text.toString()

    /**
     * With a formatter, the text is passed through FormatterUtils.clean; without one, the result
     * equals inputText.
     */
    val formatLessInput: String
        get() {
            val formatter = formatterType
            return if (formatter != null) {
                val inputText = inputEdit!!.text.toString()
                FormatterUtils.clean(inputText, formatter)
            } else {
                inputText
            }
        }

    fun isUseSafeKeyboard(): Boolean {
        return inputEdit!!.isUseSafeKeyboard()
    }

    /**
     * isEnabled is set first because the text watcher checks it before showing the clear icon.
     * Making the field unfocusable as well keeps a disabled field from gaining focus.
     */
    fun enableInput(enable: Boolean) {
        isEnabled = enable
        if (!enable) {
            clearIcon!!.visibility = View.GONE
        }

        titleContainer!!.isEnabled = enable
        titleView!!.isEnabled = enable
        inputEdit!!.isEnabled = enable
        inputEdit!!.isFocusable = enable
        inputEdit!!.isFocusableInTouchMode = enable
        if (enable) {
            inputEdit!!.setTextColor(resources.getColor(R.color.xmp_text_color_main_title))
        } else {
            inputEdit!!.setTextColor(resources.getColor(R.color.xmp_text_color_main_title_30))
        }
    }

    fun setErrorMsg(text: String) {
        errorView!!.text = text
    }

    /**
     * true shows the message and turns the divider to the error colour; false hides it and
     * restores the normal divider colour and alpha.
     */
    fun showError(make: Boolean) {
        if (make) {
            // 展示错误
            errorView!!.visibility = View.VISIBLE
            updateDividerState(DIVIDER_ERROR_STATE)
        } else {
            // 隐藏错误
            errorView!!.visibility = View.GONE
            updateDividerState(DIVIDER_NORMAL_STATE)
        }
    }

    fun cleanInput() {
        inputEdit!!.setText("")
    }

    /**
     * Turning the safe keyboard on recomputes the extended input type from the current formatter,
     * using the same rule as the constructor: an ID card formatter gives 1, anything else 0.
     * Turning it off hides the safe keyboard before the flag is cleared.
     */
    fun useSafeKeyboard(use: Boolean) {
        if (use) {
            inputEdit!!.setExtendedInputType(
                if (formatterType === FormatterUtils.FormatterType.TYPE_ID_CARD) {
                    1
                } else {
                    0
                })
        } else {
            SafeKeyboard.hide(inputEdit!!)
        }
        inputEdit!!.setUseSafeKeyboard(use)
    }

    fun showKeyboard() {
        // After a 200 ms delay the field requests focus; the keyboard is then chosen from the
        // setting in effect when the delayed block runs, not when showKeyboard was called.
        inputEdit!!.postDelayed({
            inputEdit!!.requestFocus()
            if (isUseSafeKeyboard()) {
                SafeKeyboard.show(inputEdit!!)
            } else {
                Utils.showSoftInputMethod(context, inputEdit!!, true)
            }
        }, 200)
    }

    fun showTitleRight(drawable: Drawable?, clickListener: OnClickListener?) {
        // A null drawable only hides the arrow and leaves any earlier click listener on the title
        // container. A non-null drawable installs clickListener, which may itself be null.
        if (drawable == null) {
            titleArrow!!.visibility = View.GONE
        } else {
            titleArrow!!.setImageDrawable(drawable)
            titleArrow!!.visibility = View.VISIBLE
            titleContainer!!.setOnClickListener(clickListener)
        }
    }

    /**
     * A non-null type becomes current and is attached to the field. A null type removes the
     * current formatter, if any, and clears formatterType; a null type with no formatter set
     * changes nothing here.
     */
    fun setFormatter(type: FormatterUtils.FormatterType?) {
        if (type != null) {
            // 设置格式化参数
            formatterType = type
            FormatterUtils.setFormatter(inputEdit!!, type)
        } else {
            // 清除格式化参数
            val _formatterType = formatterType
            if (_formatterType != null) {
                FormatterUtils.removeFormatter(inputEdit!!, _formatterType)
                formatterType = null
            }
        }
        // Only fields declared with xmp_charSet are adjusted. Example: a field declared as
        // bankCard with a charSet, then given TYPE_PHONE, differs from its initial formatter and
        // is reset to plain text input. Setting TYPE_BANK_CARD again matches the initial formatter
        // and restores the charSet listener. A field declared without a format that receives null
        // also matches, since both are null.
        val charSet = charSet
        if (null != charSet) {
            if (formatterType != initialFormatterType) {
                // 恢复默认
                inputEdit!!.inputType = InputType.TYPE_CLASS_TEXT
            } else {
                // 设置默认
                inputEdit!!.keyListener = DigitsKeyListener.getInstance(charSet)
            }
        }
    }

    /**
     * Empty text is never valid. Without a formatter, any non-empty text passes; otherwise the
     * text is cleaned and then checked by FormatterUtils.isValid for that type.
     */
    val isInputValid: Boolean
        get() {
            val inputText = inputEdit!!.text
            if (inputText == null || inputText.isEmpty()) {
                return false
            } else {
                val formatterType = formatterType
                return if (formatterType != null) {
                    val text = FormatterUtils.clean(inputText.toString(), formatterType)
                    FormatterUtils.isValid(text, formatterType)
                } else {
                    true
                }
            }
        }

    /**
     * 设置当前输入框的焦点变化回调事件
     *
     * @param listener [OnEditTextFocusChangedListener] 监听
     */
    fun setOnEditTextFocusChangedListener(listener: OnEditTextFocusChangedListener) {
        editTextFocusChangedListener = listener
    }

    /**
     * The normal state paints the divider black and sets its alpha from focus: 1 when focused, 0.1
     * otherwise. The error state only changes the colour and keeps the current alpha.
     */
    private fun updateDividerState(flag: Int) {
        when (flag) {
            DIVIDER_NORMAL_STATE -> {
                divider!!.setBackgroundColor(
                    ContextCompat.getColor(
                        context, R.color.xmp_color_black)
                )

                if (inputEdit!!.hasFocus()) {
                    divider!!.alpha = 1f
                } else {
                    divider!!.alpha = 0.1f
                }
            }

            DIVIDER_ERROR_STATE  -> divider!!.setBackgroundColor(
                ContextCompat.getColor(
                    context, R.color.xmp_text_color_error)
            )
        }
    }

    /**
     * Declared as a fun interface, so Kotlin callers can pass a lambda.
     */
    fun interface OnEditTextFocusChangedListener {
        fun onEditTextFocusChanged(v: BindCardCleanableInput, edit: View, hasFocus: Boolean)
    }

    companion object {
        /** 分割线正常状态  */
        private const val DIVIDER_NORMAL_STATE = 0

        /** 分割线错误状态  */
        private const val DIVIDER_ERROR_STATE = 1
    }
}
