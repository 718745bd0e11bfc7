/*
 * Shows one payment channel row: an icon, a name, a FAQ icon, a union logo, a label, a
 * password-free label, up to two discount labels and a check box. The constructor inflates the
 * layout and caches every child once. Each public method then sets text, visibility, a listener or
 * the theme on one child. Callers can build the row state by calling these methods in any order,
 * and each setting stays until it is changed again. iconView and unionLogoView are the only public
 * children, so callers can set their images directly.
 */
package com.dorvoro.ucashier.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.selrerio.apm.trace.core.AppMethodBeat
import com.dorvoro.common.component.XmpCheckBox
import com.dorvoro.common.data.XmpThemeInfo
import com.dorvoro.ucashier.R

/**
 * 支持支付渠道列表item样式
 */
class PayTypeChannelView : LinearLayout {

    val iconView: ImageView
    private val channelNameView: TextView
    private val faqView: ImageView
    val unionLogoView: ImageView
    private val labelView: TextView
    private val pwdFreeLabelView: TextView
    private val discountContainer: View
    private val leftDiscountLabelView: TextView
    private val rightDiscountLabelView: TextView
    private val checkBox: XmpCheckBox

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        AppMethodBeat.x(28031)
        // With a non-null root, View.inflate attaches the layout and returns the root itself, so
        // the lookups below search the inflated children.
        val rootView = inflate(context, R.layout.xmp_cashier_paytype_channel_view, this)
        iconView = rootView.findViewById<ImageView>(R.id.iv_icon_paytype_channel)
        channelNameView = rootView.findViewById<TextView>(R.id.tv_channel_name_paytype_channel)
        faqView = rootView.findViewById<ImageView>(R.id.iv_faq_paytype_channel)
        unionLogoView = rootView.findViewById<ImageView>(R.id.iv_unionpay_logo_paytype_channel)
        labelView = rootView.findViewById<TextView>(R.id.tv_label_paytype_channel)
        pwdFreeLabelView = rootView.findViewById<TextView>(R.id.tv_pwd_free_lable_paytype_channel)
        discountContainer = rootView.findViewById<View>(R.id.ll_discount_container_paytype_channel)
        leftDiscountLabelView = rootView.findViewById<TextView>(R.id.tv_discount_label_left_paytype_channel)
        rightDiscountLabelView = rootView.findViewById<TextView>(R.id.tv_discount_label_right_paytype_channel)
        checkBox = rootView.findViewById<XmpCheckBox>(R.id.ucb_paytype_channel)
        AppMethodBeat.B(28031)
    }

    /**
     * This helper and the three after it are called only from showDiscountLabels.
     */
    private fun setLeftDiscountLabelVisible(isVisible: Boolean) {
        AppMethodBeat.x(28063)
        leftDiscountLabelView.visibility = if (isVisible) VISIBLE else GONE
        AppMethodBeat.B(28063)
    }

    private fun setRightDiscountLabelVisible(isVisible: Boolean) {
        AppMethodBeat.x(28069)
        rightDiscountLabelView.visibility = if (isVisible) VISIBLE else GONE
        AppMethodBeat.B(28069)
    }

    private fun setLeftDiscountLabel(label: String) {
        AppMethodBeat.x(28051)
        leftDiscountLabelView.text = label
        AppMethodBeat.B(28051)
    }

    private fun setRightDiscountLabel(label: String) {
        AppMethodBeat.x(28055)
        rightDiscountLabelView.text = label
        AppMethodBeat.B(28055)
    }

    /**
     * A null name leaves the TextView empty.
     */
    fun setChannel(name: String?) {
        AppMethodBeat.x(28081)
        channelNameView.text = name
        AppMethodBeat.B(28081)
    }

    /**
     * Only the check box gets this listener, not the whole row.
     */
    fun setCheckViewClickListener(listener: OnClickListener?) {
        AppMethodBeat.x(28135)
        checkBox.setOnClickListener(listener)
        AppMethodBeat.B(28135)
    }

    fun setChecked(isChecked: Boolean) {
        AppMethodBeat.x(28139)
        checkBox.setChecked(isChecked)
        AppMethodBeat.B(28139)
    }

    fun setFaqClickListener(listener: OnClickListener?) {
        AppMethodBeat.x(28094)
        faqView.setOnClickListener(listener)
        AppMethodBeat.B(28094)
    }

    fun setOnCheckedChangeListener(listener: XmpCheckBox.OnCheckedChangeListener?) {
        AppMethodBeat.x(28137)
        checkBox.setOnCheckedChangeListener(listener)
        AppMethodBeat.B(28137)
    }

    fun setThemeInfo(themeInfo: XmpThemeInfo?) {
        AppMethodBeat.x(28155)
        checkBox.setThemeInfo(themeInfo)
        AppMethodBeat.B(28155)
    }

    /**
     * Uses INVISIBLE instead of GONE, unlike the other show methods. A hidden check box still
     * keeps its space, so the row layout does not shift.
     */
    fun showCheckBox(isShow: Boolean) {
        AppMethodBeat.x(28133)
        checkBox.visibility = if (isShow) VISIBLE else INVISIBLE
        AppMethodBeat.B(28133)
    }

    fun showDiscountContainer(isVisible: Boolean) {
        AppMethodBeat.x(28124)
        discountContainer.visibility = if (isVisible) VISIBLE else GONE
        AppMethodBeat.B(28124)
    }

    /**
     * Examples: null or an empty list hides the container and both labels. ["A"] shows the
     * container and the left label "A", and hides the right label. ["A","B","C"] shows "A" on the
     * left and "B" on the right; the third and later entries are ignored.
     */
    fun showDiscountLabels(labels: List<String>?) {
        AppMethodBeat.x(28150)
        // The container follows the same emptiness test as the branch below, so both labels are
        // hidden whenever the container is hidden.
        showDiscountContainer(labels != null && labels.isNotEmpty())
        if (labels.isNullOrEmpty()) {
            setLeftDiscountLabelVisible(false)
            setRightDiscountLabelVisible(false)
        } else {
            setLeftDiscountLabelVisible(true)
            setLeftDiscountLabel(labels[0])
            if (labels.size >= 2) {
                setRightDiscountLabelVisible(true)
                setRightDiscountLabel(labels[1])
            } else {
                setRightDiscountLabelVisible(false)
            }
        }
        AppMethodBeat.B(28150)
    }

    fun showFaq(isShow: Boolean) {
        AppMethodBeat.x(28091)
        faqView.visibility = if (isShow) VISIBLE else GONE
        AppMethodBeat.B(28091)
    }

    fun showLabel(isShow: Boolean) {
        AppMethodBeat.x(28111)
        labelView.visibility = if (isShow) VISIBLE else GONE
        AppMethodBeat.B(28111)
    }

    fun showPwdFreeLabel(isShow: Boolean) {
        AppMethodBeat.x(28116)
        pwdFreeLabelView.visibility = if (isShow) VISIBLE else GONE
        AppMethodBeat.B(28116)
    }

    fun showUnionLogo(isShow: Boolean) {
        AppMethodBeat.x(28098)
        unionLogoView.visibility = if (isShow) VISIBLE else GONE
        AppMethodBeat.B(28098)
    }
}
