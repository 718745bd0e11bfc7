/*
 * Renders one pay-type row for installments without a card: a channel header, a total-fee line and
 * a two-column grid of installment terms. bind fills the header from the PayType and wires both
 * row and check-view taps to report the selection. It also passes the installment list to
 * TermItemAdapter and sets the adapter's checked position. When the adapter reports a checked
 * term, the view forwards the position to checkedChangeListener and rewrites the total fee from
 * that term's totalCost. setCheck shows or hides the fee and grid, and checkedChangeListener and
 * faqListener only receive events once set.
 */
package com.dorvoro.ucashier.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvoro.common.data.XmpConfig
import com.dorvoro.common.listener.SimpleClickListener
import com.dorvoro.common.utils.Image
import com.dorvoro.common.utils.Utils
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.platform.cashier.R as PlatformR
import com.dorvoro.ucashier.R
import com.dorvoro.ucashier.adapter.TermItemAdapter
import com.dorvoro.ucashier.adapter.TermItemDecoration
import com.dorvoro.ucashier.data.InstallmentInfo
import com.dorvoro.ucashier.data.InstallmentPayType
import com.dorvoro.ucashier.data.PayType
import com.dorvoro.ucashier.listener.ICheckedChangeListener
import com.dorvoro.ucashier.listener.IFaqListener
import com.dorvoro.ucashier.listener.OnPayTypeSelectedListener

/**
 * 支付渠道的无卡分期View
 */
class PayTypeItemNoCardTermView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IItemView<PayType>, IDoubleLevelView, IFaqView {

    /**
     * All three are assigned in init from the inflated layout before any other method can read
     * them.
     */
    private lateinit var channelView: PayTypeChannelView
    private lateinit var totalFeeView: TextView
    private lateinit var termRecyclerView: RecyclerView

    private var checkedChangeListener: ICheckedChangeListener? = null

    private var faqListener: IFaqListener? = null

    init {
        val v = inflate(context, R.layout.xmp_cashier_list_item_no_card_term_view, this)
        channelView = v.findViewById<PayTypeChannelView>(R.id.ptcv_paytype_item_term)
        totalFeeView = v.findViewById<TextView>(R.id.tv_total_money_paytype_item_term)
        termRecyclerView = v.findViewById<RecyclerView>(R.id.ferv_paytype_item_term)
        setupTermList()
    }

    /**
     * Returns the index of the first term whose isChecked is set, falling back to 0; e.g. flags
     * [false, true, true] give 1, and an empty or all-false list gives 0.
     */
    private fun indexOfChecked(list: List<InstallmentInfo>): Int {
        list.forEachIndexed { index, installmentInfo ->
            if (installmentInfo.isChecked) {
                return index
            }
        }
        return 0
    }

    /**
     * The adapter starts with a null second argument; data and its check callback are supplied
     * later in bind.
     */
    private fun setupTermList() {
        termRecyclerView.layoutManager = GridLayoutManager(termRecyclerView.context, 2)
        termRecyclerView.addItemDecoration(TermItemDecoration(2))
        termRecyclerView.adapter = TermItemAdapter(termRecyclerView.context, null)
    }

    /**
     * The same listener goes on the whole row and on the channel's check view, so a tap on either
     * reports the selection.
     */
    private fun setCheckListener(listener: OnClickListener?) {
        setOnClickListener(listener)
        channelView.setCheckViewClickListener(listener)
    }

    override fun bind(data: PayType, listener: OnPayTypeSelectedListener<PayType>?) {
        // Throws ClassCastException unless data is an InstallmentPayType, so this view only
        // accepts that subtype.
        val installment = data as InstallmentPayType
        channelView.setChannel(data.mPayTitle)
        channelView.showLabel(data.isRecommend)
        channelView.showDiscountLabels(data.activityList)
        val payTipExt = data.mPayTipExt
        if (!payTipExt.isNullOrEmpty()) {
            channelView.showFaq(true)
            channelView.setFaqClickListener(object : SimpleClickListener() {
                override fun doClick(view: View?) {
                    XmpLog.d(TAG, "faq clicked")
                    // mPayTipExt is read again at click time and replaced by an empty string if it
                    // is then null.
                    faqListener?.showFaqDialog(data.activities, data.mPayTipExt ?: "")
                }
            })
        } else {
            channelView.showFaq(false)
        }
        val unionLogoUrl = data.mUnionLogoUrl
        if (!unionLogoUrl.isNullOrEmpty()) {
            channelView.showUnionLogo(true)
            // The non-null assertion relies on the isNullOrEmpty check of the same property just
            // above.
            Image.get(context)
                .load(data.mUnionLogoUrl!!)
                .placeholder(R.drawable.xmp_cashier_union_logo)
                .into(channelView.unionLogoView)
        } else {
            channelView.showUnionLogo(false)
        }
        channelView.setThemeInfo(XmpConfig.getThemeInfo())
        Image.get(context).load(data.mPayIconUrl ?: "")
            .placeholder(PlatformR.drawable.xmp_cashier_pay_type_default)
            .into(channelView.iconView)
        setCheckListener(PayTypeSelectClickListener(data, listener))
        // Throws NullPointerException when mInstallmentDetail or its installmentList is null, so
        // bind requires installment details.
        val list = installment.mInstallmentDetail?.installmentList!!
        val adapter = termRecyclerView.adapter as TermItemAdapter
        // The callback captures this bind's list; a later bind installs a new callback with the
        // new list.
        adapter.setOnCheckedChangeListener(object : TermItemAdapter.OnCheckedChangeListener {
            override fun onCheckedChange(position: Int) {
                XmpLog.d(TAG, "checked position : $position")
                // The second argument is always 0 from this view.
                checkedChangeListener?.onCheckedChange(position, 0)
                // position indexes the same list given to the adapter, so the fee shown matches
                // the checked term.
                list[position].let {
                    totalFeeView.text = Utils.fromHtml(
                        context.resources.getString(R.string.xmp_cashier_installment_total_fee, Utils.getFullPrice(it.totalCost))
                    )
                }
            }
        })
        adapter.setData(list)
        // Uses indexOfChecked, so with no flagged term the first term is marked.
        adapter.checkedPosition = indexOfChecked(list)
    }

    /**
     * Reads the adapter's state, so it returns the user's latest choice or the value set in bind.
     */
    fun getCheckedPosition(): Int {
        val adapter = termRecyclerView.adapter as TermItemAdapter
        return adapter.checkedPosition
    }

    override fun setCheckedChangeListener(listener: ICheckedChangeListener?) {
        this.checkedChangeListener = listener
    }

    override fun setFaqListener(listener: IFaqListener?) {
        this.faqListener = listener
    }

    /**
     * Collapsing hides fee and grid at once; the expand animation runs only when checking.
     */
    override fun setCheck(checked: Boolean) {
        channelView.setChecked(checked)
        totalFeeView.visibility = if (checked) VISIBLE else GONE
        termRecyclerView.visibility = if (checked) VISIBLE else GONE
        if (checked) {
            val anim = AnimationUtils.loadAnimation(context, R.anim.xmp_cashier_list_expand)
            totalFeeView.startAnimation(anim)
            termRecyclerView.startAnimation(anim)
        }
    }

    /**
     * Calls are ignored, and isEnabled below always reports false whatever was passed here.
     */
    override fun setEnabled(enable: Boolean) {
        // not support enable method
    }

    override fun isEnabled(): Boolean {
        return false
    }

    override fun getView(): View {
        return this
    }

    override fun update(updateType: Int) {
        // not support update
    }

    companion object {
        private const val TAG = "PayTypeItemNoCardTermView"
    }
}
