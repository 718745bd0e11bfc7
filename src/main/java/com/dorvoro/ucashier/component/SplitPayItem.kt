/*
 * Displays one row of a split payment: a title and an amount. Init inflates the row layout into
 * this view and reads the title and an optional amount color from XML attributes. setAmount then
 * fills the visible amount text and a spoken description built from the stored title.
 */
package com.dorvoro.ucashier.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.selrerio.apm.trace.core.AppMethodBeat
import com.dorvoro.common.R
import com.dorvoro.common.utils.Utils

class SplitPayItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private val amountView: TextView
    /**
     * Set only from XML. It stays null when the view is built in code, and then the description
     * simply has no title prefix.
     */
    private var title: String? = null

    fun setAmount(amount: Double) {
        AppMethodBeat.x(29963)
        val sb = java.lang.StringBuilder()
        // The content description uses getFullPrice plus the unit string, while the visible text
        // below uses getFormattedPrice with a symbol.
        sb.append(title ?: "").append(Utils.getFullPrice(amount)).append(resources.getString(R.string.xmp_rmb_unit))
        contentDescription = sb.toString()

        amountView.text = context.getString(R.string.xmp_symbol_rmb) + " " + Utils.getFormattedPrice(amount)
        AppMethodBeat.B(29963)
    }

    init {
        AppMethodBeat.x(29911)
        val view = View.inflate(getContext(), com.dorvoro.ucashier.R.layout.xmp_cashier_split_item, this)

        val titleView = view.findViewById<TextView>(com.dorvoro.ucashier.R.id.tv_title_split_item)
        amountView = view.findViewById<TextView>(com.dorvoro.ucashier.R.id.tv_amount_split_item)

        // Without XML attributes the title stays empty and the amount keeps the color from the
        // layout.
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, com.dorvoro.ucashier.R.styleable.XmpCashier_SplitItem)
            title = ta.getString(com.dorvoro.ucashier.R.styleable.XmpCashier_SplitItem_android_text)
            titleView.text = title

            // -1 is the fallback when the attribute is absent, so the amount color only changes
            // when a color is given.
            val textColor = ta.getColor(com.dorvoro.ucashier.R.styleable.XmpCashier_SplitItem_android_textColor, -1)
            if (textColor != -1) {
                amountView.setTextColor(textColor)
            }

            // Recycled after the last read; ta must not be used past this point.
            ta.recycle()
        }
        AppMethodBeat.B(29911)
    }
}
