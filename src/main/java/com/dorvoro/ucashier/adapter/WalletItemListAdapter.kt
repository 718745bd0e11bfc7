/*
 * Binds the wallet's sample pay types to WalletItemView rows and adds a MORE row when the wallet
 * has more. Choosing a row stores its position both here and in the wallet pay type's
 * sampleCheckPosition, then tells the listener. The MORE row forwards to the all-sub click
 * listener instead. Every change calls notifyDataSetChanged, so all rows rebind.
 */
package com.dorvoro.ucashier.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvoro.ucashier.component.PayTypeBankView
import com.dorvoro.ucashier.component.WalletItemView
import com.dorvoro.ucashier.data.WalletPayType
import com.dorvoro.ucashier.data.WalletSubPayType
import com.dorvoro.ucashier.listener.OnChooseCouponClickListener
import com.dorvoro.ucashier.listener.OnPayTypeSelectedListener
import com.dorvoro.ucashier.vh.BaseSubViewHolder

/**
 * The wallet pay types inside the cashier's wallet row: its sample ones and, when the wallet has
 * more, a last line that opens all of them. The checked line is the wallet's sampleCheckPosition.
 */
class WalletItemListAdapter(private val listener: OnPayTypeSelectedListener<WalletSubPayType>) :
    RecyclerView.Adapter<BaseSubViewHolder<WalletSubPayType>>() {

    /**
     * hasMore compares this list by identity with the wallet's own sample list.
     */
    private var data: List<WalletSubPayType> = emptyList()
    private var payType: WalletPayType? = null
    /**
     * -1 means no row is checked.
     */
    private var checkedPosition = -1
    private var checked = true
    private var allSubClickedListener: View.OnClickListener? = null
    private var chooseCouponClickListener: OnChooseCouponClickListener<WalletSubPayType>? = null
    /**
     * Single placeholder item for the MORE row; it is never part of data.
     */
    private val moreLine = WalletSubPayType().apply { isMoreBt = true }

    fun setPayType(payType: WalletPayType) {
        this.payType = payType
        // Takes the position from the wallet but leaves the checked flag as it was.
        updateData(payType.subSamplePayTypes, payType.sampleCheckPosition)
    }

    fun updateData(list: List<WalletSubPayType>, checkedPosition: Int) {
        data = list
        this.checkedPosition = checkedPosition
        notifyDataSetChanged()
    }

    fun setCheckedPosition(position: Int) {
        checkedPosition = position
        // A negative position also clears the flag: setCheckedPosition(-1) unchecks every row and
        // stores -1 in the wallet.
        checked = position >= 0
        payType?.sampleCheckPosition = position
        notifyDataSetChanged()
    }

    fun getCheckedPosition(): Int = checkedPosition

    /** Unchecked, no line shows checked; the checked position is kept for when it is checked again. */
    fun setChecked(check: Boolean) {
        checked = check
        notifyDataSetChanged()
    }

    fun setAllSubClickedListener(listener: View.OnClickListener?) {
        allSubClickedListener = listener
    }

    fun setChooseCouponClickListener(listener: OnChooseCouponClickListener<WalletSubPayType>?) {
        chooseCouponClickListener = listener
    }

    /**
     * Identity check: a list given through updateData that is not the wallet's own sample list
     * never gets a MORE row. With 2 samples of 5 sub types, getItemCount is 3.
     */
    private fun hasMore(): Boolean = payType != null && data === payType!!.subSamplePayTypes &&
            payType!!.subPayTypes.size > data.size

    override fun getItemCount(): Int = data.size + if (hasMore()) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseSubViewHolder<WalletSubPayType> {
        val view = WalletItemView(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return BaseSubViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseSubViewHolder<WalletSubPayType>, position: Int) {
        val view = holder.itemView as WalletItemView
        // Only the MORE row sits past the end of data.
        if (position >= data.size) {
            view.setType(PayTypeBankView.TYPE.MORE)
            holder.setItemEnabled(true)
            // The MORE row never changes the checked position; its click only reaches
            // allSubClickedListener with the row view.
            holder.bindItem(moreLine, object : OnPayTypeSelectedListener<WalletSubPayType>() {
                override fun onSelected(t: WalletSubPayType) {
                    allSubClickedListener?.onClick(view)
                }
            })
            return
        }
        val item = data[position]
        view.setType(PayTypeBankView.TYPE.BANK)
        holder.setItemEnabled(item.isAvailable)
        holder.setCouponClickListener(chooseCouponClickListener)
        holder.bindItem(item, object : OnPayTypeSelectedListener<WalletSubPayType>() {
            override fun onSelected(t: WalletSubPayType) {
                // The position is read at click time, because the bound position can be stale. -1
                // means the row is leaving the list, and the click is ignored.
                val pos = holder.adapterPosition
                if (pos < 0) {
                    return
                }
                // Updated before the listener runs, so the listener sees the new check.
                setCheckedPosition(pos)
                listener.onSelected(t)
            }
        })
        // A row shows checked only when the flag is on and its position matches.
        holder.setChecked(checked && position == checkedPosition)
    }
}
