/*
 * Shows a money amount in two inflated text views: one holds the digits up to and including the
 * decimal point, the other the digits after it, so the two halves can have different sizes. The
 * constructor reads optional XML attributes for one shared text color and a separate pixel size
 * for each half. setAmount formats a Double through Utils.getFormattedPrice and splits the result
 * at the first point, and setNumColor recolors both halves at runtime.
 */
package com.dorvoro.common.component

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import com.dorvoro.common.R
import com.dorvoro.common.utils.Utils

class XmpAmountView : LinearLayout {

    private val integerPartView: TextView
    private val decimalPartView: TextView

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val view = inflate(getContext(), R.layout.xmp_amount_view, this)
        integerPartView = view.findViewById<TextView>(R.id.tv_integer_part_amount_view)
        decimalPartView = view.findViewById<TextView>(R.id.tv_decimal_part_amount_view)
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.Xmp_AmountView)
            // -0x1 is the not-set marker here, so a color is applied to both halves only when it
            // differs from it.
            var num = typedArray.getColor(R.styleable.Xmp_AmountView_xmp_amount_view_color, -0x1)
            if (num != -0x1) {
                integerPartView.setTextColor(num)
                decimalPartView.setTextColor(num)
            }
            // A missing or zero size keeps the size from the layout. The size is applied in pixels
            // because getDimensionPixelSize has already converted it.
            num = typedArray.getDimensionPixelSize(R.styleable.Xmp_AmountView_xmp_amount_view_integer_part_size, 0)
            if (num > 0) {
                integerPartView.setTextSize(TypedValue.COMPLEX_UNIT_PX, num.toFloat())
            }
            num = typedArray.getDimensionPixelSize(R.styleable.Xmp_AmountView_xmp_amount_view_decimal_part_size, 0)
            if (num > 0) {
                decimalPartView.setTextSize(TypedValue.COMPLEX_UNIT_PX, num.toFloat())
            }
            typedArray.recycle()
        }
    }

    fun setAmount(amount: Double) {
        val amountStr = Utils.getFormattedPrice(amount)

        val pointIndex = amountStr.indexOf(".")
        if (pointIndex != -1) {
            // The point stays with the integer part, so a formatted string such as "12.50" becomes
            // "12." and "50".
            val integerPart = amountStr.substring(0, pointIndex + 1)
            val decimalPart = amountStr.substring(pointIndex + 1)
            integerPartView.text = integerPart
            decimalPartView.text = decimalPart
        } else {
            // With no point, the whole string goes to the integer view and the decimal view is
            // left as it was.
            integerPartView.text = amountStr
        }
    }

    fun setNumColor(color: Int) {
        integerPartView.setTextColor(color)
        decimalPartView.setTextColor(color)
    }
}
