/*
 * Feeds a RecyclerView with bank entries. setItems replaces the whole list and redraws every row.
 * Each row is inflated from one layout and filled by BankListViewHolder. A tap hands that row's
 * bank info to the listener set through setOnItemClickListener.
 */
package com.dorvoro.bindcard.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvoro.bindcard.R
import com.dorvoro.bindcard.data.OneClickBindBankInfo

internal class BankListAdapter : RecyclerView.Adapter<BankListViewHolder>() {
    private var items: List<OneClickBindBankInfo> = ArrayList()
    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.onItemClickListener = listener
    }

    fun setItems(data: List<OneClickBindBankInfo>) {
        this.items = data
        // Every row is redrawn, since no per-item change is worked out.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.xmp_bind_card_bank_list_item, parent, false)
        return BankListViewHolder(view)
    }

    override fun onBindViewHolder(holder: BankListViewHolder, position: Int) {
        val bankInfo = items[position]
        holder.bindBankInfo(bankInfo)
        // The listener is read at click time, so one set after binding still gets taps; with none
        // set, the tap is ignored.
        holder.itemView.setOnClickListener { v: View? ->
            onItemClickListener?.run {
                onItemClick(bankInfo)
            }
        }
    }

    internal interface OnItemClickListener {
        fun onItemClick(bankInfo: OneClickBindBankInfo)
    }
}
