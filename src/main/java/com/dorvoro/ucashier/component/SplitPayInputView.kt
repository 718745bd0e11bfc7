/*
 * Wraps a digit input field and a clear button for entering a split-payment amount. Setters and
 * getters hand off straight to the inner XmpDigitEditText, so limits and change callbacks are
 * handled there.
 */
package com.dorvoro.ucashier.component

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.dorvoro.common.component.XmpDigitEditText
import com.dorvoro.common.listener.SimpleClickListener
import com.dorvoro.ucashier.R

class SplitPayInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val inputEditText: XmpDigitEditText

    init {
        val view = View.inflate(context, R.layout.xmp_cashier_split_pay_input_layout, this)

        inputEditText = view.findViewById<XmpDigitEditText>(R.id.et_split_pay_input)
        // Moves the cursor to the end of any text already in the field after inflation.
        val text = inputEditText.text
        if (text != null) {
            inputEditText.setSelection(text.length)
        }

        val clearBtn = view.findViewById<View>(R.id.iv_clear_split_pay_input)
        clearBtn.setOnClickListener(object : SimpleClickListener() {
            override fun doClick(v: View?) {
                super.doClick(v)
                // Clearing empties the text and then places the cursor at its end again.
                inputEditText.setText("")
                val text = inputEditText.text
                if (text != null) {
                    inputEditText.setSelection(text.length)
                }
            }
        })
    }

    fun setOnInputChangeListener(listener: XmpDigitEditText.OnInputChangeListener?) {
        inputEditText.setOnInputChangeListener(listener)
    }

    fun setMaxAmount(maxAmount: Long) {
        inputEditText.setMaxAmount(maxAmount)
    }

    /**
     * Returns the field's value as a Double, while setMaxAmount takes a Long; this view does no
     * conversion between the two.
     */
    fun getInputValue(): Double {
        return inputEditText.inputValue
    }

    fun getInputView(): XmpDigitEditText {
        return inputEditText
    }
}
