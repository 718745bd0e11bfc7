/*
 * Shows one wallet payment option as a row by inflating a layout and passing every display call to
 * the PayTypeBankView inside it. bind builds the title from the data, then splits on the inner
 * view's own bank mode: bank mode shows coupons and a checkbox, while the other mode replaces the
 * title with a fixed string and shows an arrow. After that, bind applies enabled or disabled
 * styling from the row's enabled state and attaches click handlers. The coupon callback is kept in
 * a field and read only when the discount area is clicked, so it may be set before or after bind.
 */
package com.dorvoro.ucashier.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.dorvoro.common.R
import com.dorvoro.common.data.XmpConfig
import com.dorvoro.common.listener.SimpleClickListener
import com.dorvoro.common.utils.Image
import com.dorvoro.common.utils.Utils
import com.dorvoro.common.utils.ViewUtils
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.ucashier.data.WalletSubPayType
import com.dorvoro.ucashier.listener.OnChooseCouponClickListener
import com.dorvoro.ucashier.listener.OnPayTypeSelectedListener
import com.dorvoro.ucashier.R as UcashierR

class WalletItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), ISubItemView<WalletSubPayType> {

    private val payTypeBankView: PayTypeBankView
    /**
     * Read when the discount area is clicked, not copied during bind, so a listener set after bind
     * is still the one called.
     */
    private var couponClickListener: OnChooseCouponClickListener<WalletSubPayType>? = null

    init {
        // Passing this as root attaches the inflated children directly to this RelativeLayout
        // before the inner view is looked up.
        payTypeBankView = inflate(context, UcashierR.layout.xmp_cashier_wallet_item_view, this).findViewById(UcashierR.id.ptbv_paytype_sample)
    }

    /**
     * For callers holding untyped items; anything other than a WalletSubPayType throws
     * ClassCastException.
     */
    fun bindAny(data: Any, listener: OnPayTypeSelectedListener<WalletSubPayType>?) {
        bind(data as WalletSubPayType, listener)
    }

    override fun setCheck(check: Boolean) {
        payTypeBankView.setChecked(check)
    }

    /**
     * Ignores updateType, so changing what is shown needs another bind call.
     */
    override fun update(updateType: Int) {}

    fun setType(type: PayTypeBankView.TYPE?) {
        payTypeBankView.setType(type!!)
    }

    override fun bind(data: WalletSubPayType, listener: OnPayTypeSelectedListener<WalletSubPayType>?) {
        payTypeBankView.setThemeInfo(XmpConfig.getThemeInfo())
        if (data.isBalanceType) {
            // 余额
            val amount = Utils.getFullPrice(data.balance.toDouble())
            val title = context.getString(UcashierR.string.xmp_cashier_wallet_balance, amount)
            payTypeBankView.setTitle(title)
        } else {
            val title = data.title?: ""
            payTypeBankView.setTitle(title)
            if (title.isNotEmpty()) {
                // Only bank-card titles longer than 6 characters reach here, with the last 6
                // characters as the suffix argument; for example, "Card 987654" (11 characters)
                // passes "987654".
                if(title.length > 6 && data.isBankCardType){
                    ViewUtils.ellipsizeBySuffix(payTypeBankView.getTitleView(),title, title.substring(title.length - 6))
                }
            }
        }
        // The !! on the load below depends on this null-or-empty check.
        if (data.specialIconUrl.isNullOrEmpty()) {
            payTypeBankView.showIcon(false)
        } else {
            payTypeBankView.showIcon(true)
            Image.get(context).load(data.specialIconUrl!!).into(payTypeBankView.getIconView())
        }
        // The branch depends on the inner view's state, not on data, and the non-bank path
        // overwrites any title set above.
        if (payTypeBankView.isBank()) {
            payTypeBankView.showArrow(false)
            val coupons = data.couponList
            if (coupons.isEmpty()) {
                payTypeBankView.showDiscountContainer(false)
            } else if (coupons.size == 1) {
                payTypeBankView.showDiscountContainer(true)
                payTypeBankView.setDiscount(coupons[0].couponMsg)
                payTypeBankView.showDiscountLabelArrow(false)
            } else {
                payTypeBankView.showDiscountContainer(true)
                // Must be a valid index into couponList; for example, with 3 coupons only 0 to 2
                // work.
                val checkedPosition = data.selectedCouponPosition
                payTypeBankView.setDiscount(coupons[checkedPosition].couponMsg)
                payTypeBankView.showDiscountLabelArrow(true)
                payTypeBankView.setDiscountClickListener(object: SimpleClickListener() {
                    override fun doClick(v: View?) {
                        XmpLog.d("UCashier__WPYS", "coupon clicked")
                        couponClickListener?.onClick(data)
                    }
                })
            }
            payTypeBankView.showCheckBox(true)
            payTypeBankView.setTitleSize(context.resources.getDimension(R.dimen.xmp_text_size_normal))
            payTypeBankView.setTitleColor(context.resources.getColor(R.color.xmp_text_color_main_title))
        } else {
            payTypeBankView.setTitleSize(context.resources.getDimension(R.dimen.xmp_text_size_sub_normal))
            payTypeBankView.setTitleColor(context.resources.getColor(R.color.xmp_text_color_main_title_60))
            payTypeBankView.setTitle(context.getString(UcashierR.string.xmp_cashier_all_paytype_text))
            payTypeBankView.showDiscountContainer(false)
            payTypeBankView.showCheckBox(false)
            payTypeBankView.showArrow(true)
        }
        // The reason text is always set but is visible only when it is non-empty.
        payTypeBankView.showReason(!(data.reason.isEmpty()))
        payTypeBankView.setReason(data.reason)
        // Enabled rows are fully opaque with the reason at 0.4 alpha, while disabled rows fade to
        // 0.3 with the reason at full alpha, hide discounts and get no new click handler.
        if (isEnabled) {
            payTypeBankView.setReasonAlpha(0.4f)
            alpha = 1f
            payTypeBankView.setCheckBoxEnabled(true)
            if(listener != null) {
                // One instance serves both the row and the checkbox, so either tap reports the
                // same item.
                val click = ItemClickListener(listener, data)
                setOnClickListener(click)
                payTypeBankView.setCheckViewClickListener(click)
            }
        } else {
            alpha = 0.3f
            payTypeBankView.setReasonAlpha(1f)
            payTypeBankView.setCheckBoxEnabled(false)
            payTypeBankView.showDiscountContainer(false)
        }
    }

    override fun getView(): View {
        return this
    }

    override fun setChooseCouponClickedListener(chooseCouponClickedListener: OnChooseCouponClickListener<WalletSubPayType>?) {
        this.couponClickListener = chooseCouponClickedListener
    }

    /**
     * A nested, not inner, class, so it holds the listener and the bound item but no reference to
     * the row.
     */
    class ItemClickListener(private val listener: OnPayTypeSelectedListener<WalletSubPayType>, private val type: WalletSubPayType): SimpleClickListener() {
        override fun doClick(v: View?) {
            listener.onSelected(type)
            XmpLog.d("UCashier__WPYS", "item click")
        }
    }

    companion object

}
