/*
 * Renders an online-banking pay type as a selectable row. The row has a channel header, a bank
 * list that starts with two entries and can expand to all of them, a footer that switches between
 * the two lengths, and an empty container shown when the server lists banks but none exist
 * locally. bind fills the header and list from an EBankPayType and wires the clicks. setCheck,
 * called after bind, shows or hides the list, footer and bottom area for the selected state. Bank
 * choices in the adapter go to the ICheckedChangeListener, and row clicks go to the
 * OnPayTypeSelectedListener.
 */
package com.dorvoro.ucashier.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorvoro.common.data.XmpConfig
import com.dorvoro.common.listener.SimpleClickListener
import com.dorvoro.common.utils.Image
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.ucashier.R
import com.dorvoro.ucashier.adapter.EBankItemAdapter
import com.dorvoro.ucashier.data.EBankInfo
import com.dorvoro.ucashier.data.EBankPayType
import com.dorvoro.ucashier.data.PayType
import com.dorvoro.ucashier.listener.ICheckedChangeListener
import com.dorvoro.ucashier.listener.IFaqListener
import com.dorvoro.ucashier.listener.OnPayTypeSelectedListener

class PayTypeItemEBankView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr), IItemView<PayType>,
    IDoubleLevelView, IFaqView {

    private val channelView: PayTypeChannelView
    private val bankList: RecyclerView
    private val footerView: View
    private val switchText: TextView
    private val switchIcon: ImageView
    private val emptyContainer: View
    private val bottomView: View

    private var checkedChangeListener: ICheckedChangeListener? = null
    internal var faqListener: IFaqListener? = null
    /**
     * Size of the full bank list from the last bind. setCheck compares it with INITIAL_BANK_COUNT
     * to decide whether a footer is needed.
     */
    private var bankCount: Int = 0
    /**
     * True when the last bind showed the empty container. setCheck then toggles that container and
     * leaves the list and footer alone.
     */
    private var emptyContainerShown: Boolean = false

    /**
     * Index within the adapter's current items, which right after bind are at most the first two
     * banks.
     */
    val checkedPosition: Int
        get() = (bankList.adapter as EBankItemAdapter).getCheckedPosition()

    init {
        val rootView = View.inflate(context, R.layout.xmp_cashier_list_item_ebank_view, this)
        channelView = rootView.findViewById<PayTypeChannelView>(R.id.ptcv_paytype_item_ebank)
        bankList = rootView.findViewById<RecyclerView>(R.id.ferv_paytype_item_ebank)
        footerView = rootView.findViewById<View>(R.id.rl_footer_ebank)
        switchText = rootView.findViewById<TextView>(R.id.tv_switch_ebank)
        switchIcon = rootView.findViewById<ImageView>(R.id.iv_switch_icon_ebank)
        emptyContainer = rootView.findViewById<View>(R.id.ll_empty_container_ebank)
        bottomView = rootView.findViewById<View>(R.id.ll_bottom_paytype_item_ebank)

        initRecyclerView()
    }

    /**
     * Returns the first index whose bank is checked. With no checked bank or an empty list it
     * returns 0, so the first row is selected by default.
     */
    private fun findCheckedIndex(list: List<EBankInfo>): Int {
        val size = list.size
        for (i in 0 until size) {
            if (list[i].isChecked) {
                return i
            }
        }
        return 0
    }

    private fun initRecyclerView() {
        bankList.layoutManager = LinearLayoutManager(bankList.context)
        // Created with no items; bind supplies them through setItems.
        bankList.adapter = EBankItemAdapter(bankList.context, null)
    }

    private fun setFooterVisible(show: Boolean) {
        footerView.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Replaces the adapter's items with list, then sets the footer. When collapse is true it shows
     * the expand text with totalCount and a down arrow; otherwise it shows the collapse text with
     * an up arrow.
     */
    private fun updateFooter(collapse: Boolean, totalCount: Int, list: List<EBankInfo>) {
        val adapter = bankList.adapter as EBankItemAdapter
        adapter.setItems(list)
        if (collapse) {
            switchText.text = resources.getString(R.string.xmp_cashier_expand_ebank, totalCount.toString())
            switchIcon.setImageResource(com.dorvoro.common.R.drawable.xmp_arrow_down)
        } else {
            switchText.text = resources.getString(R.string.xmp_cashier_collapse)
            switchIcon.setImageResource(com.dorvoro.common.R.drawable.xmp_arrow_up)
        }
    }

    /**
     * The whole row and the channel's check view share one listener, so tapping either one selects
     * this pay type.
     */
    private fun setCheckListener(listener: OnClickListener) {
        this.setOnClickListener(listener)
        channelView.setCheckViewClickListener(listener)
    }

    override fun getView(): View {
        return this
    }

    /**
     * Casts data to EBankPayType, so any other PayType fails here. Must run before setCheck, which
     * relies on the bankCount and emptyContainerShown values set below.
     */
    override fun bind(data: PayType, listener: OnPayTypeSelectedListener<PayType>?) {
        val type = data as EBankPayType
        bankCount = type.mEBankList.size

        channelView.showCheckBox(true)
        channelView.setChannel(data.mPayTitle)
        channelView.showLabel(data.isRecommend)
        channelView.showDiscountLabels(data.activityList)

        // The FAQ icon appears only when mPayTipExt has text. The click reads faqListener at click
        // time, so a listener set after bind still receives the call.
        if (!data.mPayTipExt.isNullOrEmpty()) {
            channelView.showFaq(true)
            channelView.setFaqClickListener(object : SimpleClickListener() {
                override fun doClick(view: View?) {
                    XmpLog.d(TAG, "faq clicked")
                    faqListener?.showFaqDialog(data.activities, data.mPayTipExt ?: "")
                }
            })
        } else {
            channelView.showFaq(false)
        }

        if (!data.mUnionLogoUrl.isNullOrEmpty()) {
            channelView.showUnionLogo(true)
            Image.get(context).load(data.mUnionLogoUrl!!)
                .placeholder(R.drawable.xmp_cashier_union_logo)
                .into(channelView.unionLogoView)
        } else {
            channelView.showUnionLogo(false)
        }

        channelView.setThemeInfo(XmpConfig.getThemeInfo())
        Image.get(context)
            .load(data.mPayIconUrl ?: "")
            .placeholder(com.dorvoro.platform.cashier.R.drawable.xmp_cashier_pay_type_default)
            .into(channelView.iconView)

        setCheckListener(SelectClickListener(data, listener))

        val list = type.mEBankList

        val adapter = bankList.adapter as EBankItemAdapter
        // Bank taps in the adapter are passed on with their position and a fixed second argument
        // of 0.
        adapter.setOnCheckedChangeListener(object : EBankItemAdapter.OnCheckedChangeListener {
            override fun onCheckedChange(position: Int) {
                XmpLog.d(TAG, "checked position : $position")
                checkedChangeListener?.onCheckedChange(position, 0)
            }
        })

        // Only the first banks are shown until the list is expanded
        val displayData = if (list.size > 2) list.subList(0, 2) else list
        adapter.setItems(displayData)
        // The checked index is searched in the full list, not only in the two banks shown.
        adapter.setCheckedPosition(findCheckedIndex(list))

        footerView.setOnClickListener(object : SimpleClickListener() {
            override fun doClick(view: View?) {
                super.doClick(view)
                XmpLog.d(TAG, "switch button clicked")
                val adapter = bankList.adapter as EBankItemAdapter
                val checkedIndex = adapter.getCheckedPosition()

                // When the adapter already holds every bank the list is expanded, so this click
                // collapses it back to the first two; otherwise the click expands it.
                val collapse = adapter.itemCount == type.mEBankList.size
                val count = type.mEBankList.size
                if (collapse) {
                    updateFooter(true, count, type.mEBankList.subList(0, 2))
                } else {
                    // Expanding hides the footer; setCheck shows it again only while at most two
                    // banks are displayed.
                    setFooterVisible(false)
                    updateFooter(false, count, type.mEBankList)
                    // Reapplies the checked position that was read before the items were replaced.
                    adapter.setCheckedPosition(checkedIndex)
                }
            }
        })

        // Server has banks but none are available locally: show the empty container instead of the list
        if (!type.isServerBanksEmpty && type.isLocalBanksEmpty) {
            // Cleared on the next bind without this state; until then setCheck toggles the empty
            // container instead of the list.
            emptyContainerShown = true
            emptyContainer.visibility = View.VISIBLE
            bankList.visibility = View.GONE
            // The listener keeps this view as owner so it reads faqListener when tapped, not when
            // bound.
            emptyContainer.setOnClickListener(EBankFaqClickListener(type, this))
        } else {
            emptyContainerShown = false
            emptyContainer.visibility = View.GONE
            bankList.visibility = View.VISIBLE
        }
    }

    override fun update(updateType: Int) {

    }

    override fun setCheck(checked: Boolean) {
        bottomView.visibility = if (checked) View.VISIBLE else View.GONE

        channelView.setChecked(checked)
        if (emptyContainerShown) {
            emptyContainer.visibility = if (checked) View.VISIBLE else View.GONE
        } else {
            bankList.visibility = if (checked) View.VISIBLE else View.GONE
            val adapter = bankList.adapter as EBankItemAdapter
            // The footer shows only when the row is checked, more than two banks exist and the
            // list is still collapsed. For example, 5 banks with 2 shown gives a visible footer,
            // while 5 of 5 shown hides it.
            setFooterVisible(checked && (bankCount > INITIAL_BANK_COUNT) && (adapter.itemCount <= INITIAL_BANK_COUNT))
        }
        // The text is reset to the expand form with the full count on every call, even when the
        // footer stays hidden.
        switchText.text = resources.getString(R.string.xmp_cashier_expand_ebank, bankCount.toString())
        if (checked) {
            // The expand animation runs on bankList on every check, including when the empty
            // container is shown in its place.
            val anim = AnimationUtils.loadAnimation(context, R.anim.xmp_cashier_list_expand)
            bankList.startAnimation(anim)
        }
    }

    override fun setCheckedChangeListener(listener: ICheckedChangeListener?) {
        this.checkedChangeListener = listener
    }

    override fun isEnabled(): Boolean {
        return false
    }

    override fun setEnabled(enabled: Boolean) {

    }

    override fun setFaqListener(listener: IFaqListener?) {
        this.faqListener = listener
    }

    private class SelectClickListener(
        private val payType: PayType,
        private val selectListener: OnPayTypeSelectedListener<PayType>?
    ) : SimpleClickListener() {
        override fun doClick(view: View?) {
            XmpLog.d(TAG, "clicked : ${payType.mPayName}")
            selectListener?.onSelected(payType)
        }
    }

    private class EBankFaqClickListener(
        private val type: EBankPayType,
        private val owner: PayTypeItemEBankView
    ) : SimpleClickListener() {
        /**
         * Does nothing when faqUrl is null or empty, or when the owner has no faqListener set.
         */
        override fun doClick(view: View?) {
            super.doClick(view)
            XmpLog.d(TAG, "ebank faq clicked")
            if (type.faqUrl.isNullOrEmpty()) {
                return
            }
            owner.faqListener?.openUrl(type.faqUrl!!)
        }
    }

    companion object {

        private const val TAG = "PayTypeItemEBankView"

        /**
         * Number of banks shown before the list is expanded; the literal 2 in bind's subList calls
         * matches it.
         */
        private const val INITIAL_BANK_COUNT = 2
    }
}
