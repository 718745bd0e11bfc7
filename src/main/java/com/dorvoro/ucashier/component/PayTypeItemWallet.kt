/*
 * Renders one wallet payment option in the cashier list and reports the user's choice through an
 * OnPayTypeSelectedListener. bind fills the channel header from a WalletPayType. A wallet with no
 * sub pay types acts as one checkable row. A wallet with sub pay types hides the header checkbox
 * and lists them in a RecyclerView driven by a single lazily created adapter. setCheck and update
 * then change selection state on the stored payType and adapter, so neither does anything before a
 * wallet has been bound.
 */
package com.dorvoro.ucashier.component

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorvoro.common.data.XmpConfig
import com.dorvoro.common.listener.SimpleClickListener
import com.dorvoro.common.utils.Image
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.platform.cashier.R
import com.dorvoro.ucashier.adapter.WalletItemListAdapter
import com.dorvoro.ucashier.data.PayType
import com.dorvoro.ucashier.data.WalletPayType
import com.dorvoro.ucashier.data.WalletSubPayType
import com.dorvoro.ucashier.listener.ICheckedChangeListener
import com.dorvoro.ucashier.listener.IFaqListener
import com.dorvoro.ucashier.listener.OnChooseCouponClickListener
import com.dorvoro.ucashier.listener.OnPayTypeSelectedListener

class PayTypeItemWallet @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), IItemView<PayType>, IDoubleLevelView, IFaqView {

    companion object

    private val channelView: PayTypeChannelView
    private val subPayList: RecyclerView
    /**
     * Set by the latest wallet bind and left unchanged when a non-wallet item is bound; while it
     * is null, setCheck and update do nothing.
     */
    private var payType: WalletPayType? = null
    /**
     * Created on the first bind that has sub pay types and reused after that; it stays null for
     * wallets without sub pay types.
     */
    private var adapter: WalletItemListAdapter? = null
    private var selectedListener: OnPayTypeSelectedListener<PayType>? = null
    private var allSubClickedListener: OnClickListener? = null
    private var chooseCouponListener: OnClickListener? = null
    private var checkedChangeListener: ICheckedChangeListener? = null
    private var faqListener: IFaqListener? = null

    fun setAllSubClickedListener(listener: OnClickListener?) {
        this.allSubClickedListener = listener
    }

    override fun setCheckedChangeListener(listener: ICheckedChangeListener?) {
        this.checkedChangeListener = listener
    }

    fun setChooseCouponClickedListener(chooseCouponClickedListener: OnClickListener?) {
        this.chooseCouponListener = chooseCouponClickedListener
    }

    override fun setFaqListener(listener: IFaqListener?) {
        this.faqListener = listener
    }

    init {
        inflate(context, com.dorvoro.ucashier.R.layout.xmp_cashier_paytype_item_view, this)
        channelView = findViewById<PayTypeChannelView>(com.dorvoro.ucashier.R.id.ptcv_paytype_item)
        subPayList = findViewById<RecyclerView>(com.dorvoro.ucashier.R.id.rv_list_paytype_item)
    }

    /**
     * Undoes the clearing done by setCheck(false) by copying preSampleCheckPosition back into
     * selectedSubPosition and the adapter. Example: sub item 1 checked, then unchecking sets
     * selectedSubPosition to -1 and preSampleCheckPosition to 1; this restores both to 1.
     */
    private fun restoreSelectedSubPosition() {
        if (adapter == null || payType == null) {
            return
        }
        payType!!.selectedSubPosition = payType!!.preSampleCheckPosition
        adapter!!.setCheckedPosition(payType!!.preSampleCheckPosition)
    }

    /**
     * The whole row and the channel's check view share one listener, so a tap on either selects
     * the wallet.
     */
    private fun setCheckListener(listener: OnClickListener?) {
        setOnClickListener(listener)
        channelView.setCheckViewClickListener(listener)
    }

    /**
     * Without sub pay types the header checkbox holds the state; with them the adapter does.
     * Unchecking stores the adapter's checked position (-1 with no adapter) in
     * preSampleCheckPosition and clears selectedSubPosition, so update(5) can restore it.
     */
    override fun setCheck(check: Boolean) {
        if (payType != null) {
            if (payType!!.subPayTypes.size == 0) {
                channelView.setChecked(check)
            } else {
                if (!check) {
                    payType!!.selectedSubPosition = -1
                    payType!!.preSampleCheckPosition = if (adapter != null) adapter!!.getCheckedPosition() else -1
                }
                if (adapter != null) {
                    adapter!!.setChecked(check)
                }
            }
        }
    }

    /**
     * Code 3 reloads the adapter with the sub pay types and selected position, 4 only redraws it,
     * 5 restores the saved sub selection and re-reports the wallet; other codes do nothing.
     */
    override fun update(updateType: Int) {
        if (adapter == null || payType == null) {
            return
        }
        when (updateType) {
            3 -> {
                adapter!!.updateData(payType!!.subPayTypes, payType!!.selectedSubPosition)
            }
            4 -> {
                adapter!!.notifyDataSetChanged()
            }
            5 -> {
                restoreSelectedSubPosition()
                selectedListener?.onSelected(payType!!)
            }
        }
    }

    override fun getView(): View {
        return this
    }

    override fun bind(data: PayType, listener: OnPayTypeSelectedListener<PayType>?) {
        Log.d("UPaySdk_itemWallet", "bind data listener is null: ${null == listener}")
        // The listener is replaced before the type check, so a non-wallet bind still swaps it
        // while payType keeps the previous wallet.
        selectedListener = listener
        if (data !is WalletPayType) {
            visibility = GONE
            return
        }
        visibility = VISIBLE

        Image.get(context).load(data.mPayIconUrl ?: "")
                .error(R.drawable.xmp_cashier_pay_type_default)
                .into(channelView.iconView)
        channelView.setThemeInfo(XmpConfig.getThemeInfo())
        // 推荐标签
        channelView.showLabel(data.isRecommend)
        // 免密标签
        channelView.showPwdFreeLabel(data.pwdFree)
        // 优惠标签
        channelView.showDiscountLabels(data.activityList)
        channelView.setChannel(data.mPayTitle)

        // 说明问号
        if (data.mPayTipExt?.isNotEmpty() == true) {
            channelView.showFaq(true)
            channelView.setFaqClickListener(object : SimpleClickListener() {
                override fun doClick(v: View?) {
                    XmpLog.d("UPaySdk_itemWallet", "faq clicked")
                    faqListener?.showFaqDialog(data.activities, data.mPayTipExt
                            ?: "")
                }
            })
        } else {
            channelView.showFaq(false)
        }

        // union 标志
        if (data.mUnionLogoUrl?.isNotEmpty() == true) {
            channelView.showUnionLogo(true)
            Image.get(context).load(data.mUnionLogoUrl!!)
                    .placeholder(com.dorvoro.ucashier.R.drawable.xmp_cashier_union_logo)
                    .into(channelView.unionLogoView)
        } else {
            channelView.showUnionLogo(false)
        }

        payType = data

        // With no sub pay types, a tap reports this data to the listener passed to this bind.
        if (payType!!.subPayTypes.size == 0) {
            channelView.showCheckBox(true)
            subPayList.visibility = GONE
            setCheckListener(SelectClickListener(listener, data))
        } else {
            subPayList.visibility = VISIBLE
            channelView.showCheckBox(false)
            // The adapter is created only once. Its callback reads the pay type and listener of the
            // latest bind.
            if (adapter == null) {
                adapter = WalletItemListAdapter(object : OnPayTypeSelectedListener<WalletSubPayType>() {
                    override fun onSelected(subType: WalletSubPayType) {
                        // Finds the tapped sub item by identity to set selectedSubPosition. It
                        // then reports the index found by equality to checkedChangeListener, with
                        // 0 as second argument. Finally it reports the whole wallet as selected.
                        payType?.let {
                            val walletPayType = it
                            val view = this@PayTypeItemWallet
                            val listener = selectedListener

                            for (i in 0 until it.subPayTypes.size) {
                                if (it.subPayTypes[i] === subType) {
                                    // 钱包选中子项
                                    walletPayType.selectedSubPosition = i
                                    break
                                }
                            }
                            // 通知钱包子项层次变化
                            view.checkedChangeListener?.onCheckedChange(it.subPayTypes.indexOf(subType), 0)
                            listener?.onSelected(it)
                        }
                    }
                })
                subPayList.adapter = adapter
                subPayList.layoutManager = LinearLayoutManager(context)
            }

            // 收银台点击已开通~子项
            adapter?.setAllSubClickedListener(allSubClickedListener)
            // 收银台优惠券列表子项点击
            adapter?.setChooseCouponClickListener(object : OnChooseCouponClickListener<WalletSubPayType>() {
                // Matches the tapped entry of subSamplePayTypes by identity. With no break, the
                // last match wins. With no match, the stored position stays as it was.
                // setChooseCouponClickedListener must have been called before any coupon tap.
                override fun onClick(subType: WalletSubPayType) {
                    for (i in payType!!.subSamplePayTypes.indices) {
                        if (payType!!.subSamplePayTypes[i] === subType) {
                            data.sampleChangeCouponPosition = i
                        }
                    }
                    chooseCouponListener!!.onClick(null)
                }
            })
            adapter?.setPayType(payType!!)
        }

    }
}
