/*
 * Inflates its layout once and keeps a reference to each child. The setters change only text,
 * visibility, colour, alpha, enabled state and listeners of those children. The type from setType
 * is stored and read back through isBank only; it does not change the layout, so callers show the
 * arrow or the check box themselves. Theme colours reach only the check box.
 */
package com.dorvoro.ucashier.component

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dorvoro.common.component.XmpCheckBox
import com.dorvoro.common.data.XmpThemeInfo
import com.dorvoro.ucashier.R

/**
 * One wallet pay type line (balance or a bank card): icon, title, reason it is unavailable, its
 * coupon and a check box; as [TYPE.MORE] it is the line that opens all wallet pay types, with an
 * arrow instead of the check box.
 */
class PayTypeBankView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * BANK is the default type.
     */
    enum class TYPE { BANK, MORE }

    private val iconView: ImageView
    private val titleView: TextView
    private val reasonView: TextView
    private val discountContainer: View
    private val discountView: TextView
    private val discountArrowView: View
    private val checkBox: XmpCheckBox
    private val arrowView: View
    private var type = TYPE.BANK

    init {
        // Inflated with this view as root, so the layout's views become children of this
        // LinearLayout and the lookups below find them.
        inflate(context, R.layout.xmp_cashier_paytype_bank_view_layout, this)
        iconView = findViewById(R.id.iv_logo_paytype_bank)
        titleView = findViewById(R.id.tv_title_paytype_bank)
        reasonView = findViewById(R.id.tv_reason_paytype_bank)
        discountContainer = findViewById(R.id.ll_discount_paytype_bank)
        discountView = findViewById(R.id.tv_discount_label_paytype_bank)
        discountArrowView = findViewById(R.id.iv_discount_arrow_paytype_bank)
        checkBox = findViewById(R.id.cb_paytype_bank)
        arrowView = findViewById(R.id.iv_more_paytype_bank)
    }

    fun setType(type: TYPE) {
        this.type = type
    }

    fun isBank(): Boolean = type == TYPE.BANK

    fun setChecked(checked: Boolean) {
        checkBox.setChecked(checked)
    }

    fun setThemeInfo(themeInfo: XmpThemeInfo?) {
        checkBox.setThemeInfo(themeInfo)
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun getTitleView(): TextView = titleView

    /** [size] in pixels, as Resources.getDimension gives it. */
    fun setTitleSize(size: Float) {
        // COMPLEX_UNIT_PX stops a second scaling: 16f gives 16 pixels, not 16 sp.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    fun setTitleColor(color: Int) {
        titleView.setTextColor(color)
    }

    fun showIcon(show: Boolean) {
        // GONE rather than INVISIBLE, so a hidden part takes no space and the row shrinks.
        iconView.visibility = if (show) VISIBLE else GONE
    }

    fun getIconView(): ImageView = iconView

    fun showArrow(show: Boolean) {
        arrowView.visibility = if (show) VISIBLE else GONE
    }

    fun showDiscountContainer(show: Boolean) {
        // Hides the discount label and its arrow together.
        discountContainer.visibility = if (show) VISIBLE else GONE
    }

    fun setDiscount(discount: String?) {
        discountView.text = discount
    }

    fun showDiscountLabelArrow(show: Boolean) {
        discountArrowView.visibility = if (show) VISIBLE else GONE
    }

    fun setDiscountClickListener(listener: OnClickListener?) {
        // The whole container, label and arrow alike, takes the click.
        discountContainer.setOnClickListener(listener)
    }

    fun showCheckBox(show: Boolean) {
        checkBox.visibility = if (show) VISIBLE else GONE
    }

    fun setCheckBoxEnabled(enabled: Boolean) {
        // A disabled check box gets no clicks, even with a listener set.
        checkBox.isEnabled = enabled
    }

    fun setCheckViewClickListener(listener: OnClickListener?) {
        checkBox.setOnClickListener(listener)
    }

    fun showReason(show: Boolean) {
        // Toggles visibility only; setReason sets the text separately.
        reasonView.visibility = if (show) VISIBLE else GONE
    }

    fun setReason(reason: String) {
        reasonView.text = reason
    }

    fun setReasonAlpha(alpha: Float) {
        // Fades only the reason text; the title keeps the colour from setTitleColor.
        reasonView.alpha = alpha
    }
}
