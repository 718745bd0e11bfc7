/*
 * Shows a list of coupons in a RecyclerView, inflating each row as a CouponItemView wrapped in a
 * BaseViewHolder and checking only the row at selectedPosition. setData replaces the list and
 * redraws every row. setSelectedPosition only stores the index, so the caller must trigger a
 * redraw for the check mark to move. When a row reports a selection, the nested listener checks
 * the holder's position, redraws the list and passes that position to the outer listener.
 */
package com.dorvoro.ucashier.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selrerio.apm.trace.core.AppMethodBeat
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.ucashier.R
import com.dorvoro.ucashier.component.CouponItemView
import com.dorvoro.ucashier.data.CouponInfo
import com.dorvoro.ucashier.listener.OnItemSelectedListener
import com.dorvoro.ucashier.listener.OnPayTypeSelectedListener
import com.dorvoro.ucashier.vh.BaseViewHolder

/**
 * Simple coupon list adapter
 */
class CouponListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    companion object

    private val inflater: LayoutInflater
    /**
     * Null means empty: getItemCount returns 0 and lookups return null.
     */
    private var items: List<CouponInfo>? = null
    private val listener: OnItemSelectedListener?
    private var selectedPosition = 0

    constructor(context: Context, listener: OnItemSelectedListener?) {
        AppMethodBeat.x(25996)
        inflater = LayoutInflater.from(context)
        this.listener = listener
        AppMethodBeat.B(25996)
    }

    private fun getCouponInfo(position: Int): CouponInfo? {
        AppMethodBeat.x(26005)
        // getOrNull gives null both for a missing list and for an out-of-range index, e.g.
        // position 5 in a 3-item list.
        val couponInfo = items?.getOrNull(position)
        AppMethodBeat.B(26005)
        return couponInfo
    }

    fun createHolder(group: ViewGroup, viewType: Int): BaseViewHolder<CouponInfo> {
        AppMethodBeat.x(26025)
        // The cast requires the layout's root view to be a CouponItemView; any other root throws
        // ClassCastException.
        val item = inflater.inflate(R.layout.xmp_cashier_wallet_coupon_item, group, false) as CouponItemView
        val holder = BaseViewHolder(item)
        AppMethodBeat.B(26025)
        return holder
    }

    /**
     * Binds the coupon at the given position to the holder and marks it
     * checked when it is the selected one.
     *
     * @param holder
     * @param position
     */
    fun bindHolder(holder: BaseViewHolder<*>, position: Int) {
        AppMethodBeat.x(26044)
        // A row with no data keeps whatever it showed before instead of being cleared.
        val payInfo = getCouponInfo(position) ?: run {
            AppMethodBeat.B(26044)
            return
        }
        // One row is checked when selectedPosition is within range, and none otherwise.
        holder.setChecked(position == selectedPosition)
        @Suppress("UNCHECKED_CAST")
        (holder as BaseViewHolder<CouponInfo>).bindItem(payInfo, CouponSelectionListener(holder, this))
        AppMethodBeat.B(26044)
    }

    fun setData(items: List<CouponInfo>?) {
        AppMethodBeat.x(26015)
        this.items = items
        notifyDataSetChanged()
        AppMethodBeat.B(26015)
    }

    override fun getItemCount(): Int {
        AppMethodBeat.x(26032)
        val size = if (items != null) items!!.size else 0
        AppMethodBeat.B(26032)
        return size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        AppMethodBeat.x(26056)
        bindHolder(holder as BaseViewHolder<*>, position)
        AppMethodBeat.B(26056)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        AppMethodBeat.x(26048)
        val holder = createHolder(parent, viewType)
        AppMethodBeat.B(26048)
        return holder
    }

    fun setSelectedPosition(pos: Int) {
        selectedPosition = pos
    }

    private class CouponSelectionListener(
        private val holder: BaseViewHolder<*>,
        private val adapter: CouponListAdapter
    ) : OnPayTypeSelectedListener<CouponInfo>() {

        fun onCouponSelected(info: CouponInfo) {
            AppMethodBeat.x(25976)
            // adapterPosition is -1 (NO_POSITION) while the holder is detached or pending removal,
            // and the check below rejects it.
            val pos = holder.adapterPosition
            XmpLog.d(
                "UCashier__CAdapter", "view holder at adapter pos " + pos + ", selected" +
                        " pos: " + adapter.selectedPosition
            )
            if (pos < 0 || pos > adapter.itemCount) {
                AppMethodBeat.B(25976)
                return
            }

            // Redraws every row first, so the outer listener receives the clicked position after
            // the redraw has been requested.
            adapter.notifyDataSetChanged()
            adapter.listener?.onSelected(pos)
            AppMethodBeat.B(25976)
        }

        override fun onSelected(info: CouponInfo) {
            AppMethodBeat.x(25981)
            onCouponSelected(info as CouponInfo)
            AppMethodBeat.B(25981)
        }
    }
}
