/*
 * Renders one single-level payment method row around a PayTypeChannelView child that is looked up
 * in onFinishInflate. The view must therefore come from XML inflation before setCheck or bind
 * reach mChannelView. bind wires the click handlers, shows or hides the FAQ control and union logo
 * from the PayType fields, loads the icon, and fills the title, recommend label and discount
 * labels. Taps on the row or its check view report the bound PayType through
 * OnPayTypeSelectedListener, and FAQ taps go to the stored IFaqListener.
 */
package com.dorvoro.ucashier.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import com.dorvoro.common.data.XmpConfig
import com.dorvoro.common.listener.SimpleClickListener
import com.dorvoro.common.utils.Image
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.ucashier.R
import com.dorvoro.ucashier.data.PayType
import com.dorvoro.ucashier.listener.IFaqListener
import com.dorvoro.ucashier.listener.OnPayTypeSelectedListener

/**
 * 普通（单层）支付方式列表的 item 控件
 */
class PayTypeItemCommon : RelativeLayout, IItemView<PayType>, IFaqView {
    /**
     * Set in onFinishInflate; building this view only in code leaves it unset, and bind or
     * setCheck then throws UninitializedPropertyAccessException.
     */
    private lateinit var mChannelView: PayTypeChannelView
    private var faqListener: IFaqListener? = null

    /** 构造函数 */
    constructor(context: Context) : this(context, null) {}

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs   属性
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
    }

    /**
     * 设置选中区域的点击事件
     *
     * @param listener 点击响应
     */
    private fun setCheckListener(listener: OnClickListener) {
        setOnClickListener(listener)
        mChannelView.setCheckViewClickListener(listener)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mChannelView = findViewById<PayTypeChannelView>(R.id.ptcv_paytype_item_common)
    }

    /**
     * 设置选中状态
     *
     * @param check 是否选中
     */
    override fun setCheck(check: Boolean) {
        mChannelView.setChecked(check)
    }

    /**
     * 根据 PayType 传递的参数类型动态展示视图内容
     *
     * @param data 支付方式数据
     * @param listener 选中支付方式的回调
     */
    override fun bind(data: PayType, listener: OnPayTypeSelectedListener<PayType>?) {
        XmpLog.d(TAG, "bind data, listener is null: ${listener == null}")
        // A new listener is made on each bind, so a reused row reports the PayType it currently
        // shows.
        setCheckListener(CommonClickListener(listener, data))
        if (data.mPayTipExt.isNullOrEmpty()) {
            mChannelView.showFaq(false)
        } else {
            mChannelView.showFaq(true)
            mChannelView.setFaqClickListener(object : SimpleClickListener() {
                override fun doClick(view: View?) {
                    XmpLog.d(TAG,"faq clicked")
                    if (faqListener != null) {
                        // The `!!` relies on mPayTipExt still being non-null when tapped, which
                        // the enclosing branch checked at bind time.
                        faqListener!!.showFaqDialog(data.activities, data.mPayTipExt!!)
                    }
                }
            })
        }
        if (data.mUnionLogoUrl.isNullOrEmpty()) {
            mChannelView.showUnionLogo(false)
        } else {
            mChannelView.showUnionLogo(true)
            Image.get(context).load(data.mUnionLogoUrl!!)
                .placeholder(R.drawable.xmp_cashier_union_logo)
                .into(mChannelView.unionLogoView)
        }
        // The icon is reset to the default before the load starts, so a reused row does not show
        // the previous method's icon meanwhile; error() falls back to the same drawable.
        mChannelView.iconView.setImageResource(com.dorvoro.platform.cashier.R.drawable.xmp_cashier_pay_type_default)
        Image.get(context).load(data.mPayIconUrl ?: "")
            .placeholder(com.dorvoro.platform.cashier.R.drawable.xmp_cashier_pay_type_default)
            .error(com.dorvoro.platform.cashier.R.drawable.xmp_cashier_pay_type_default)
            .into(mChannelView.iconView)
        mChannelView.setThemeInfo(XmpConfig.getThemeInfo())
        mChannelView.setChannel(data.mPayTitle)
        mChannelView.showLabel(data.isRecommend)
        // bind requires activityList to be non-null; a null list throws NullPointerException here,
        // after the other fields are already shown.
        mChannelView.showDiscountLabels(data.activityList!!)
    }

    override fun getView(): View {
        return this
    }

    override fun setFaqListener(listener: IFaqListener?) {
        faqListener = listener
    }

    override fun update(updateType: Int) {
    }

    /**
     * Turns a tap on the row or check view into onSelected with the captured PayType; a null
     * listener only logs.
     */
    private class CommonClickListener(
        private val listener: OnPayTypeSelectedListener<PayType>?,
        private val type: PayType
    ) : SimpleClickListener() {
        override fun doClick(view: View?) {
            XmpLog.d(TAG,"item click")
            listener?.onSelected(type)
        }
    }

    companion object {
        private const val TAG = "UPaySdk_ItemCommon"
    }
}
