/*
 * Shows one bank row in an installment choice: an icon, a title, a description, an optional label
 * and a switch image. The view keeps its own expanded flag. A tap on the switch flips the flag
 * through setStatus and then passes the new value to the registered listener. Calling setStatus
 * from code only swaps the switch image and notifies nobody, so the listener hears about user taps
 * only.
 */
package com.dorvoro.ucashier.component

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.selrerio.apm.trace.core.AppMethodBeat
import com.dorvoro.common.listener.SimpleClickListener
import com.dorvoro.ucashier.R

class TermBankView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private val desView: TextView
    private val labelView: TextView

    /**
     * Public so callers can load the icon image themselves; the other child views are reached only
     * through the setters.
     */
    val iconView: ImageView
    private val switchView: ImageView
    private val titleView: TextView

    /**
     * Starts false, so setStatus(false) before any toggle leaves the layout's own switch image in
     * place, because setStatus acts only on a change.
     */
    private var expanded = false
    /**
     * Optional; when it is null a tap still flips the image but reports nothing.
     */
    private var switchListener: OnSwitchStatusChangeListener? = null

    interface OnSwitchStatusChangeListener {
        fun onStatusChanged(expanded: Boolean)
    }

    fun setDes(des: String?) {
        AppMethodBeat.x(30077)
        desView.text = des
        AppMethodBeat.B(30077)
    }

    fun setLabel(label: String?) {
        AppMethodBeat.x(30087)
        // Both null and an empty string hide the label with GONE, so it takes no space in the row.
        if (TextUtils.isEmpty(label)) {
            labelView.visibility = View.GONE
        } else {
            labelView.visibility = View.VISIBLE
            labelView.text = label
        }
        AppMethodBeat.B(30087)
    }

    fun setStatus(expand: Boolean) {
        AppMethodBeat.x(30097)
        if (expanded != expand) {
            expanded = expand
            // When expanded is true the collapse drawable is shown; when it is false the expand
            // drawable is shown.
            switchView.setImageResource(if (expanded) R.drawable.xmp_cashier_term_bank_item_switch_collapse else R.drawable.xmp_cashier_term_bank_item_switch_expand)
        }
        AppMethodBeat.B(30097)
    }

    fun setSwitchViewEnabled(enabled: Boolean) {
        AppMethodBeat.x(30101)
        // A disabled view receives no clicks, so the user can no longer toggle. setStatus still
        // works from code.
        switchView.isEnabled = enabled
        AppMethodBeat.B(30101)
    }

    fun setTitle(title: String?) {
        AppMethodBeat.x(30072)
        titleView.text = title
        AppMethodBeat.B(30072)
    }

    fun setOnSwitchStatusChangeListener(listener: OnSwitchStatusChangeListener?) {
        switchListener = listener
    }

    init {
        AppMethodBeat.x(30034)
        val view = View.inflate(context, R.layout.xmp_cashier_paytype_term_bank_view, this)

        iconView = view.findViewById<ImageView>(R.id.civ_icon_term_bank_item)
        titleView = view.findViewById<TextView>(R.id.tv_title_term_bank_item)
        desView = view.findViewById<TextView>(R.id.tv_des_term_bank_item)
        labelView = view.findViewById<TextView>(R.id.tv_label_term_bank_item)
        switchView = view.findViewById<ImageView>(R.id.iv_switch_term_bank_item)

        switchView.setOnClickListener(object : SimpleClickListener() {
            override fun doClick(v: View?) {
                AppMethodBeat.x(29987)
                // The state flips before the callback, so the listener receives the value after
                // the change. For example, a tap while collapsed reports true.
                setStatus(!expanded)
                if (null != switchListener) {
                    switchListener!!.onStatusChanged(expanded)
                }
                AppMethodBeat.B(29987)
            }
        })
        AppMethodBeat.B(30034)
    }
}
