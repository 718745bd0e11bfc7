/*
 * Renders one installment payment method as a two-level list item: a channel row drawn by
 * PayTypeChannelView and, below it, a RecyclerView of banks driven by TermBanksAdapter. The init
 * block inflates the layout and attaches the adapter, so bind, setCheck and the position getters
 * can rely on mBanksAdapter existing. bind fills the channel row from an InstallmentPayType and
 * passes its bank list to the adapter, while setCheck shows or hides that list. Taps on the whole
 * item reach OnPayTypeSelectedListener, and term choices inside the bank list go out through the
 * adapter's checked-change listener.
 */
package com.dorvoro.ucashier.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorvoro.common.data.XmpConfig
import com.dorvoro.common.listener.SimpleClickListener
import com.dorvoro.common.utils.Image
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.ucashier.R
import com.dorvoro.ucashier.adapter.TermBanksAdapter
import com.dorvoro.ucashier.data.InstallmentPayType
import com.dorvoro.ucashier.data.PayType
import com.dorvoro.ucashier.listener.ICheckedChangeListener
import com.dorvoro.ucashier.listener.IFaqListener
import com.dorvoro.ucashier.listener.OnPayTypeSelectedListener

/**
 * 分期支付方式的 item 控件，展示一级列表（分期渠道）及二级列表（银行列表），其中二级列表由 {@link TermBanksAdapter} 展示
 */
class PayTypeItemCardTermView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IItemView<PayType>, IDoubleLevelView, IFaqView {
    private val channelView: PayTypeChannelView
    private val banksView: RecyclerView
    /**
     * Assigned in setupBanksList during init, so it is set before any other member can run.
     */
    private lateinit var mBanksAdapter: TermBanksAdapter
    /**
     * Read only when the FAQ control is tapped, so a listener set after bind still takes effect;
     * while it is null, FAQ taps only log.
     */
    private var faqListener: IFaqListener? = null

    init {
        val view =
            View.inflate(context, R.layout.xmp_cashier_list_item_card_term_view, this)
        channelView = view.findViewById<PayTypeChannelView>(R.id.ptcv_paytype_item_term)
        banksView = view.findViewById<RecyclerView>(R.id.ferv_banks_item_term)
        // Must come after banksView is assigned, because setupBanksList sets its layout manager
        // and adapter.
        setupBanksList()
    }

    private fun setupBanksList() {
        // 银行卡二级列表
        mBanksAdapter = TermBanksAdapter(context, null)
        banksView.layoutManager = LinearLayoutManager(context)
        banksView.adapter = mBanksAdapter
    }

    /**
     * 设置选中区域的点击事件
     *
     * @param listener 点击响应
     */
    private fun setCheckListener(listener: OnClickListener) {
        // Registering on both the item root and the channel's check view makes a tap on either
        // report the same selection.
        setOnClickListener(listener)
        channelView.setCheckViewClickListener(listener)
    }

    override fun getView(): View {
        return this
    }

    /**
     * Returns false whatever setEnabled is given, since the override below ignores its argument.
     */
    override fun isEnabled(): Boolean {
        return false
    }

    override fun setEnabled(enable: Boolean) {
    }

    override fun setFaqListener(listener: IFaqListener?) {
        faqListener = listener
    }

    /**
     * 更新视图
     *
     * @param updateType 更新类型
     */
    override fun update(updateType: Int) {
    }

    /**
     * 获取当前选中的银行/分期项的位置
     *
     * @return 中选中的银行/分期项的位置
     */
    val checkedTermPosition: Int
        get() = mBanksAdapter.selectedTermIndex

    /**
     * 获取当前展开的分期项的位置
     *
     * @return 中展开的分期项的位置
     */
    val expandedPosition: Int
        get() = mBanksAdapter.checkedPosition

    /**
     * 设置选中状态，选中时展开银行列表
     *
     * @param check 是否选中
     */
    override fun setCheck(check: Boolean) {
        channelView.setChecked(check)
        // Example: setCheck(true) makes the bank list VISIBLE and plays the expand animation;
        // setCheck(false) sets it GONE with no animation, so collapsing is immediate.
        banksView.visibility = if (check) View.VISIBLE else View.GONE
        if (check) {
            val anim = AnimationUtils.loadAnimation(context, R.anim.xmp_cashier_list_expand)
            banksView.startAnimation(anim)
        }
    }

    /**
     * 设置分期项点击回调
     *
     * @param listener 分期项点击回调
     */
    override fun setCheckedChangeListener(listener: ICheckedChangeListener?) {
        mBanksAdapter.setCheckedChangeListener(listener)
    }

    /**
     * 根据 PayType 传递的参数类型动态展示视图内容
     *
     * @param data 获取银行列表数据
     * @param listener 选中支付方式的回调
     */
    override fun bind(data: PayType, listener: OnPayTypeSelectedListener<PayType>?) {
        // The cast requires an InstallmentPayType; any other PayType makes bind throw
        // ClassCastException before any view is touched.
        val type: InstallmentPayType = data as InstallmentPayType
        channelView.setChannel(type.mPayTitle)
        channelView.showLabel(type.isRecommend)
        // The FAQ control appears only when mPayTipExt has text, and the dialog receives the
        // item's activities together with that text.
        if (data.mPayTipExt.isNullOrEmpty()) {
            channelView.showFaq(false)
        } else {
            channelView.showFaq(true)
            // 点击后展示说明弹窗
            channelView.setFaqClickListener(object : SimpleClickListener() {
                override fun doClick(view: View?) {
                    XmpLog.d(TAG, "faq clicked")
                    if (faqListener != null) {
                        faqListener!!.showFaqDialog(
                            data.activities,
                            data.mPayTipExt ?: ""
                        )
                    }
                }
            })
        }
        // A logo request is made only when a URL exists; otherwise the logo view is hidden.
        if (data.mUnionLogoUrl.isNullOrEmpty()) {
            channelView.showUnionLogo(false)
        } else {
            channelView.showUnionLogo(true)
            Image.get(context)
                .load(data.mUnionLogoUrl!!)
                .placeholder(R.drawable.xmp_cashier_union_logo)
                .into(channelView.unionLogoView)
        }
        channelView.showDiscountLabels(type.activityList)
        channelView.setThemeInfo(XmpConfig.getThemeInfo())
        // 加载 iconView
        Image.get(context)
            .load(type.mPayIconUrl ?: "")
            .placeholder(com.dorvoro.platform.cashier.R.drawable.xmp_cashier_pay_type_default)
            .into(channelView.iconView)

        // A new listener is built on every bind and captures this data, so a reused view reports
        // the PayType it currently shows.
        setCheckListener(CardTermClickListener(listener, data))
        // 设置银行列表数据
        mBanksAdapter.setData(type.mBanks)
    }

    /**
     * Turns a tap into onSelected with the captured PayType; with a null listener the tap is only
     * logged.
     */
    private class CardTermClickListener(
        private val listener: OnPayTypeSelectedListener<PayType>?,
        private val type: PayType
    ) : SimpleClickListener() {
        override fun doClick(view: View?) {
            XmpLog.d(TAG, "clicked")
            listener?.onSelected(type)
        }
    }

    companion object {
        private const val TAG = "PayTypeItemCardTermView"
    }
}
