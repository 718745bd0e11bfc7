/*
 * Feeds a RecyclerView of payment types in which one row is checked, splitting the types into a
 * main list and a "more" list that stays hidden behind a button row until that button is tapped.
 * setPayTypes stores both lists, builds displayList, picks the checked row and refreshes
 * everything. Row clicks go through ItemSelectListener, which reports the type to the outer
 * listener and moves the check using payload notifications. A row flagged isNorlatixNfc is held
 * back until its channel's asynchronous getStatus reports success. A generation counter makes
 * callbacks that arrive after the list was replaced do nothing.
 */
package com.dorvoro.ucashier.adapter

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorvoro.channel.IPrepareChannel
import com.dorvoro.channel.base.CHANNEL
import com.dorvoro.channel.base.ChannelManager
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.ucashier.R
import com.dorvoro.ucashier.component.IDoubleLevelView
import com.dorvoro.ucashier.component.IFaqView
import com.dorvoro.ucashier.component.IItemView
import com.dorvoro.ucashier.component.PayTypeItemCardTermView
import com.dorvoro.ucashier.component.PayTypeItemCommon
import com.dorvoro.ucashier.component.PayTypeItemEBankView
import com.dorvoro.ucashier.component.PayTypeItemMoreButton
import com.dorvoro.ucashier.component.PayTypeItemNoCardTermView
import com.dorvoro.ucashier.component.PayTypeItemWallet
import com.dorvoro.ucashier.data.CheckedInfo
import com.dorvoro.ucashier.data.PayType
import com.dorvoro.ucashier.data.WalletPayType
import com.dorvoro.ucashier.listener.ICheckedChangeListener
import com.dorvoro.ucashier.listener.IFaqListener
import com.dorvoro.ucashier.listener.OnPayTypeSelectedListener
import com.dorvoro.ucashier.vh.BaseViewHolder

/**
 * The listener passed here is told the PayType of each tapped row and of the checked row each time
 * that row is fully bound.
 */
class PayTypeListAdapter(context: Context, private val payTypeChangedListener: OnPayTypeChangedListener?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TAG = "UCashier__PTListAdapter"
        private const val NOT_CHECKED = -1
    }

    interface OnPayTypeChangedListener {
        fun onChanged(payType: PayType)
    }

    /**
     * One instance is created per full bind and holds that holder, so the position is read when
     * the tap happens rather than when the row was bound.
     */
    class ItemSelectListener(private val holder: BaseViewHolder<*>, private val adapter: PayTypeListAdapter) :
        OnPayTypeSelectedListener<PayType>() {
        override fun onSelected(any: PayType) {
            handlePayTypeSelected(any as PayType)
        }

        private fun handlePayTypeSelected(payType: PayType) {
            // adapterPosition gives the row's current index, so rows inserted above it after
            // binding are taken into account.
            val viewHolderPos = holder.adapterPosition
            // A tap on the "more" button row reveals the hidden types instead of checking
            // anything.
            if (payType.isMorePayTypeButton) {
                adapter.notifyItemRemoved(viewHolderPos)
                adapter.showMorePayTypes()
                return
            }
            XmpLog.d(TAG, "view holder at adapter pos $viewHolderPos")
            if (viewHolderPos < 0 || viewHolderPos > adapter.itemCount) {
                // IndexOutOfBounds
                return
            }
            adapter.payTypeChangedListener?.onChanged(payType)

            if (adapter.checkedPosition != viewHolderPos) {
                // Handler() uses the current thread's looper, so the two notifications and the new
                // checkedPosition are applied in a later message rather than during the tap.
                Handler().post { updateCheckedPosition(adapter, viewHolderPos) }
            }
        }

        // payload 2 unchecks the old item, payload 1 checks the new one
        private fun updateCheckedPosition(adapter: PayTypeListAdapter, viewHolderPos: Int) {
            adapter.notifyItemRangeChanged(adapter.checkedPosition, 1, 2)
            adapter.notifyItemRangeChanged(viewHolderPos, 1, 1)
            adapter.checkedPosition = viewHolderPos
        }
    }

    /**
     * Snapshots listGeneration when it is created, so a success reported after setPayTypes has run
     * again is ignored.
     */
    class NfcPrepareCallback(
        private val beforeSize: Int,
        private val position: Int,
        private val adapter: PayTypeListAdapter, private val payType: PayType
    ) :
        IPrepareChannel.Callback {
        private val generation = adapter.listGeneration

        override fun onComplete(success: Boolean) {
            if (success && generation == adapter.listGeneration) {
                // beforeSize is the display size before the "more" types were appended and
                // position is the NFC type's index in morePayTypes. With [A,B] shown and
                // more=[X,NFC,Y], NFC goes to 2+1=3, giving [A,B,X,NFC,Y].
                adapter.displayList.add(beforeSize + position, payType)
                adapter.shiftCheckedFrom(beforeSize + position)
                adapter.notifyItemInserted(beforeSize + position)
            }
            XmpLog.d(TAG, "norlatix_nfc prepare complete: $success, index: $position")
        }
    }

    private val appContext: Context = context.applicationContext
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Index in displayList of the checked row, or NOT_CHECKED after clearChecked.
     */
    private var checkedPosition: Int = NOT_CHECKED
    private val payTypes: MutableList<PayType> = mutableListOf()
    private val morePayTypes: MutableList<PayType> = mutableListOf()
    /**
     * What the RecyclerView shows: the main types, then either the "more" button or the revealed
     * types, minus the NFC row while it waits for its channel.
     */
    private val displayList: MutableList<PayType> = mutableListOf()
    /**
     * Inner choices of two-level rows, keyed by the row's display index, so the keys must move
     * whenever a row is inserted above them.
     */
    private val checkedInfos: MutableMap<Int, CheckedInfo> = mutableMapOf()
    /**
     * Incremented only in setPayTypes; the NFC callbacks compare it with the value captured when
     * they were started.
     */
    private var listGeneration = 0

    //FAQ 点击监听
    private var faqListener: IFaqListener? = null

    //item 打开全部子项点击监听
    private var allSubClickListener: View.OnClickListener? = null

    //钱包支付类型点击，选择优惠券监听
    private var chooseCouponClickListener: View.OnClickListener? = null

    private fun indexOfNorlatixNfc(payTypes: List<PayType>?): Int {
        return if (payTypes == null) -1 else payTypes.indexOfFirst { it.isNorlatixNfc }
    }

    /**
     * Called after a row was inserted at index. A checked row at or after it moves down one; a
     * default checked position with no row yet (an empty list) stays on the new first row.
     */
    private fun shiftCheckedFrom(index: Int) {
        // This runs after the insert, so size already counts the new row. With 3 rows, checked 1
        // and an insert at 1, size is 4 and 1 becomes 2. With an empty list, checked 0 and an
        // insert at 0, size is 1, so 0 stays.
        if (checkedPosition >= index && checkedPosition < displayList.size - 1) {
            checkedPosition++
        }
        // For example, keys {0,2} with an insert at 1 become {0,3}.
        val shifted = checkedInfos.mapKeys { if (it.key >= index) it.key + 1 else it.key }
        checkedInfos.clear()
        checkedInfos.putAll(shifted)
    }

    private fun getPayType(position: Int): PayType {
        // An index outside the list yields a default PayType rather than throwing, so view type
        // and binding still produce a common row.
        return displayList.getOrNull(position) ?: PayType()
    }

    /**
     * Falls back to 0, the first row, when no type is flagged isChecked or the list is empty.
     */
    private fun findCheckedIndex(): Int {
        if (itemCount <= 0) {
            return 0
        }
        for (pos in 0 until itemCount) {
            if (getPayType(pos).isChecked) {
                return pos
            }
        }
        return 0
    }

    private fun addNfcPayTypeWhenReady(beforeSize: Int) {
        val nfcIndex = indexOfNorlatixNfc(morePayTypes)
        if (nfcIndex >= 0) {
            // Removing the entry before showMorePayTypes calls addAll keeps the NFC type out of
            // the rows appended right away.
            val nfcPayType = morePayTypes.removeAt(nfcIndex)
            // The NORLATIX_NFC channel must implement IPrepareChannel, or this cast throws.
            val channel = ChannelManager.get().getChannel(CHANNEL.NORLATIX_NFC) as IPrepareChannel
            channel.getStatus(appContext, NfcPrepareCallback(beforeSize, nfcIndex, this, nfcPayType))
        }
    }

    private fun restoreNfcPayType() {
        val nfcIndex = indexOfNorlatixNfc(displayList)
        if (nfcIndex >= 0) {
            // The NFC type is taken out of the main list and put back at the same index only on
            // success, using the generation captured here.
            val nfcPayType = displayList.removeAt(nfcIndex)
            val generation = listGeneration
            // Put the NFC pay type back only once its channel reports ready
            val channel = ChannelManager.get().getChannel(CHANNEL.NORLATIX_NFC) as IPrepareChannel
            channel.getStatus(appContext, object : IPrepareChannel.Callback {
                override fun onComplete(success: Boolean) {
                    if (success && generation == listGeneration) {
                        displayList.add(nfcIndex, nfcPayType)
                        shiftCheckedFrom(nfcIndex)
                        notifyItemInserted(nfcIndex)
                    }
                    XmpLog.d(TAG, "norlatix_nfc prepare complete: $success, index: $nfcIndex")
                }
            })
        }
    }

    private fun rebuildDisplayList() {
        displayList.clear()
        displayList.addAll(payTypes)

        if (morePayTypes.isNotEmpty()) {
            // A bare PayType flagged as the button stands in for all the hidden types as one last
            // row.
            val more = PayType()
            more.isMorePayTypeButton = true
            displayList.add(more)
        }

        // This runs before updatePositions, so the first and last markers are based on the list
        // without the NFC row.
        restoreNfcPayType()

        updatePositions()
    }

    // position 1 marks the first item, 2 the last one
    private fun updatePositions() {
        for (index in displayList.indices) {
            val type = displayList[index]
            // Only the ends are marked and the middle rows are left unchanged. A single row gets
            // 1, because the else-if is not reached for index 0.
            if (index == 0) {
                type.position = 1
            } else if (index == displayList.size - 1) {
                type.position = 2
            }
        }
    }

    private fun showMorePayTypes() {
        // Assumes the last row is the "more" button, which holds when this is reached from a tap
        // on that button.
        displayList.removeAt(displayList.size - 1) // remove "more" button
        addNfcPayTypeWhenReady(displayList.size)
        displayList.addAll(morePayTypes)
        updatePositions()

        val itemCount = morePayTypes.size
        // For example, 2 main rows plus 2 appended types give a size of 4, so the range inserted
        // is 2 to 3.
        notifyItemRangeInserted(displayList.size - itemCount, itemCount)
    }

    fun clearChecked() {
        checkedPosition = NOT_CHECKED
        // Payload 2 unchecks every row through setChecked(false) without a full rebind.
        notifyItemRangeChanged(0, displayList.size, 2)
    }

    fun getCheckedInfo(): CheckedInfo? {
        // Returns null when nothing was chosen at the checked position, and also after
        // clearChecked because no entry has the key NOT_CHECKED.
        return checkedInfos[checkedPosition]
    }

    fun createItemViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // The numbers match getItemViewType, so each view type inflates its own layout.
        val itemView: IItemView<PayType> = when (viewType) {
            1 ->
                inflater.inflate(R.layout.xmp_cashier_paytype_item, viewGroup, false) as PayTypeItemWallet
            2 ->
                inflater.inflate(R.layout.xmp_cashier_list_item_more_bt, viewGroup, false) as PayTypeItemMoreButton
            3 ->
                inflater.inflate(R.layout.xmp_cashier_list_item_card_term, viewGroup, false) as PayTypeItemCardTermView
            4 ->
                inflater.inflate(R.layout.xmp_cashier_list_item_no_card_term, viewGroup, false) as
                        PayTypeItemNoCardTermView
            5 ->
                inflater.inflate(R.layout.xmp_cashier_list_item_ebank, viewGroup, false) as PayTypeItemEBankView
            else ->
                inflater.inflate(R.layout.xmp_cashier_list_item_common, viewGroup, false) as PayTypeItemCommon
        }
        return BaseViewHolder(itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    // view types: 0 common, 1 wallet, 2 "more" button, 3 credit card term, 4 other term, 5 e-bank
    override fun getItemViewType(position: Int): Int {
        val payType = getPayType(position)
        return when {
            // The button test comes first, so a button row is never treated as any other type.
            payType.isMorePayTypeButton -> 2
            payType.isNorlatix -> 1
            payType.isCreditCardInstallment -> 3
            payType.isHuabeiInstallment || payType.isXiaomiInstallment -> 4
            payType.isEBankPay -> 5
            else -> 0
        }
    }

    override fun getItemCount(): Int {
        return displayList.size
    }

    fun bindItemViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val payType = getPayType(position)
        if (payType.isNorlatix) {
            val payTypeItemWallet = holder.itemView as PayTypeItemWallet
            payTypeItemWallet.setAllSubClickedListener(allSubClickListener)
            payTypeItemWallet.setChooseCouponClickedListener(chooseCouponClickListener)
        }
        // Each bind replaces the listener, so it refers to this holder's current position.
        if (holder.itemView is IDoubleLevelView) {
            (holder.itemView as IDoubleLevelView).setCheckedChangeListener(object : ICheckedChangeListener {
                override fun onCheckedChange(outerPosition: Int, innerPosition: Int) {
                    XmpLog.d(
                        TAG, "checked change, outer : $outerPosition ; innerPosition : $innerPosition"
                    )
                    // The entry is keyed by the row's current position, which an NFC row
                    // inserted above it has moved since bind time.
                    val current = holder.adapterPosition
                    checkedInfos[if (current >= 0) current else position] = CheckedInfo(outerPosition, innerPosition)
                }
            })
        }
        if (holder.itemView is IFaqView) {
            (holder.itemView as IFaqView).setFaqListener(faqListener)
        }
        // Reporting here tells the outer listener about the checked type whenever that row is
        // fully bound, including after setPayTypes.
        if (position == checkedPosition) {
            payTypeChangedListener?.onChanged(payType)
        }
        @Suppress("UNCHECKED_CAST")
        (holder as BaseViewHolder<PayType>).bindItem(payType, ItemSelectListener(holder, this))
        // The checked state is applied after bindItem, so it takes effect last.
        holder.setChecked(position == checkedPosition)
    }


    // payloads: 1 checked, 2 unchecked, 3..5 item content updates
    fun bindItemViewHolderWithPayloads(holder: BaseViewHolder<*>, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            return bindItemViewHolder(holder, position)
        }
        // Only the first payload is read and it must be an Int; other values change nothing.
        when (val payload = payloads[0] as Int) {
            1 -> holder.setChecked(true)
            2 -> holder.setChecked(false)
            3,
            4,
            5 ->
                holder.updateItem(payload)
        }
    }

    fun setPayTypes(payTypes: List<PayType>?, morePayTypes: List<PayType>?) {
        // Bumped before anything else, so NFC callbacks that are still pending from the previous
        // list will skip their insert.
        listGeneration++
        this.payTypes.clear()
        if (payTypes != null) {
            this.payTypes.addAll(payTypes)
        }

        this.morePayTypes.clear()
        if (morePayTypes != null) {
            this.morePayTypes.addAll(morePayTypes)
        }

        rebuildDisplayList()

        // Computed after rebuilding, so the index refers to the final display order.
        checkedPosition = findCheckedIndex()

        notifyDataSetChanged()
    }

    fun containsPayType(checkedPayType: PayType?): Boolean {
        if (checkedPayType != null) {
            displayList.forEach {
                // Matches by mPayName only, and TextUtils.equals treats two null names as equal.
                if (TextUtils.equals(it.mPayName, checkedPayType.mPayName)) {
                    return true
                }
            }
        }
        return false
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        return bindItemViewHolder(holder as BaseViewHolder<*>, position)
    }

    fun getWalletPayType(): WalletPayType? {
        if (displayList.isEmpty()) {
            return null
        }
        displayList.forEach { position ->
            if (position.isNorlatix) {
                // Any row flagged isNorlatix is taken to be a WalletPayType; the first one found is
                // returned.
                return position as WalletPayType
            }
        }
        return null
    }

    fun selectCoupon(couponPosition: Int) {
        val norlatixPayType = getWalletPayType()
        norlatixPayType?.let { walletPayType ->
            walletPayType.changeCouponPayType?.let {
                //优惠券变化,更新支付方式
                if (couponPosition != it.selectedCouponPosition) {
                    it.setSelectedCouponPos(couponPosition)
                    // Payload 4 reaches holder.updateItem(4) through
                    // bindItemViewHolderWithPayloads, refreshing only the wallet row's content.
                    notifyWalletItemChanged(4)
                }
            }
        }
    }

    fun notifyWalletItemChanged(payloads: Int) {
        if (displayList.isEmpty()) return
        // Only the first Norlatix row is notified.
        for (i in displayList.indices) {
            if (displayList[i].isNorlatix) {
                notifyItemChanged(i, payloads)
                break
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        bindItemViewHolderWithPayloads(holder as BaseViewHolder<*>, position, payloads)
    }

    fun setAllSubClickListener(allSubClickListener: View.OnClickListener?) {
        // The stored listener is handed to wallet rows in bindItemViewHolder, so rows that are
        // already bound keep the old one until they are bound again.
        this.allSubClickListener = allSubClickListener
    }

    fun setFaqListener(faqListener: IFaqListener?) {
        this.faqListener = faqListener
    }

    fun setChooseCouponClickListener(chooseCouponClickedListener: View.OnClickListener?) {
        this.chooseCouponClickListener = chooseCouponClickedListener
    }

}
