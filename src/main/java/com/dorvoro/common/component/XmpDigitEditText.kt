/*
 * An amount input that reformats its own text after every edit into grouped digits with at most
 * two decimals, in a digit font and always left to right. The text watcher parses the text through
 * inputValue and checks it against maxAmount. It then rewrites the text with a pattern chosen by
 * buildFormat, moves the cursor to the end and reports the value to the listener. When the value
 * is over the limit, the previous formatted text is written back and onExceedMax is called.
 */
package com.dorvoro.common.component

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.dorvoro.common.data.XmpConfig
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * 自定义 EditText，确保数字不会发生错位
 */
class XmpDigitEditText : AppCompatEditText {

    /**
     * Holds the last text the watcher accepted; it is written back when a new value is over the
     * limit.
     */
    private var formattedText: String? = null // 格式化后的字符串
    /**
     * This is compared with the value times 100, so it counts hundredths: the default 1000000000
     * allows up to 10,000,000.00.
     */
    private var maxAmount = 1000000000L
    private var inputChangeListener: OnInputChangeListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        typeface = Typeface.createFromAsset(context.assets, XmpConfig.getDigitFontName())
        textDirection = TEXT_DIRECTION_LTR // 输入方向始终为左向右

        includeFontPadding = false // 不保留字体额外的上下间距

        // textWatcher is already set here because property initializers run before this secondary
        // constructor body.
        addTextChangedListener(textWatcher)
    }

    val inputValue: Double
        get() {
            try {
                // Commas are grouping marks added by the formatter, so they are removed before
                // parsing; "1,234.567" becomes "1234.56" below. Empty or unparsable text gives
                // 0.0.
                var valueText = this.text.toString().trim { it <= ' ' }.replace(",", "")
                // 最多保留两位小数
                val pointIndex = valueText.indexOf(".")
                if (pointIndex != -1 && valueText.length - pointIndex >= 3) {
                    valueText = valueText.substring(0, pointIndex + 3)
                }
                return valueText.toDouble()
            } catch (e: Exception) {

            }
            return 0.0
        }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            //再编辑前的事件
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            //输入的时候的时候变化
        }

        override fun afterTextChanged(s: Editable) {
            if (!isEnabled) { // 不可编辑时不处理输入
                return
            }
            removeTextChangedListener(this) // 暂时移除输入监听，避免 setText 时重复触发回调

            // 超过最大金额时不更新格式化文本
            val inputValue = inputValue
            if (inputValue * 100 <= maxAmount) {
                // US symbols keep the separators as "," and ".", the same marks that inputValue
                // removes and splits on.
                formattedText = buildFormat().apply { decimalFormatSymbols = DecimalFormatSymbols(Locale.US) }.format(inputValue)
            } else {
                inputChangeListener?.onExceedMax()
            }
            setText(formattedText)
            // After setText the cursor is put at the end, so typing continues after the last
            // digit.
            setSelection(text?.length ?: 0)
            addTextChangedListener(this)

            inputChangeListener?.onChanged(inputValue)
        }

        private fun buildFormat(): DecimalFormat {
            val text = this@XmpDigitEditText.text.toString().trim { it <= ' ' }.replace(",", "")
            // The pattern follows what the user has typed: "1234." keeps its trailing point as
            // "1,234.", "1234.5" gives "1,234.5", and two or more decimals give "1,234.56".
            return when (val pointIndex = text.indexOf(".")) {
                -1 ->  DecimalFormat("#,###") // 处理金额是一个整数的情况，不用再为它补零了
                else -> when (text.length - pointIndex - 1) {
                    0 -> DecimalFormat("#,###.") // 处理刚输入小数点、还没有小数的情况
                    1 -> DecimalFormat("#,##0.0") // 处理金额只有一位小数的情况
                    else -> DecimalFormat("#,##0.00") // 处理金额有两位小数的情况
                }
            }
        }
    }

    fun setMaxAmount(amount: Long) {
        maxAmount = amount
    }

    fun setOnInputChangeListener(listener: OnInputChangeListener?) {
        inputChangeListener = listener
    }

    interface OnInputChangeListener {
        fun onChanged(num: Double) // 输入变化监听

        fun onExceedMax() // 超过最大值监听
    }
}
