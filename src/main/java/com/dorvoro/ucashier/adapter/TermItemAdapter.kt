/*
 * Shows one bank's installment terms as a single-choice grid, keeping the chosen row in
 * currentPosition, with -1 for none. Tapping a row runs a PositionClickListener that sets
 * checkedPosition. The setter redraws every row and then reports the new index to
 * OnCheckedChangeListener. setData with a different list clears the choice without reporting it.
 */
package com.dorvoro.ucashier.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvoro.common.data.XmpConfig
import com.dorvoro.common.listener.SimpleClickListener
import com.dorvoro.common.utils.Utils
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.ucashier.R
import com.dorvoro.ucashier.component.TermItemView
import com.dorvoro.ucashier.data.InstallmentInfo
import kotlin.math.ceil

class TermItemAdapter(mContext: Context, data: List<InstallmentInfo>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val context: Context
    private var data: List<InstallmentInfo>?
    private var currentPosition = -1
    private var onCheckedChangeListener: OnCheckedChangeListener? = null

    init {
        context = mContext
        this.data = data
    }

    private fun inflateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context)
                .inflate(R.layout.xmp_cashier_paytype_term_term_list_item, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * No range check is made. A changed value triggers a full redraw and then the listener; an
     * unchanged value triggers neither.
     */
    var checkedPosition: Int
        get() {
            return currentPosition
        }
        set(position) {
            if (currentPosition != position) {
                currentPosition = position
                notifyDataSetChanged()
                if (onCheckedChangeListener != null) onCheckedChangeListener!!.onCheckedChange(position)
            }
        }

    private fun bindItem(holder: ViewHolder, position: Int) {
        if (data == null) return
        val termInfo = data!![position]
        holder.getTermItemView().setThemeInfo(XmpConfig.getThemeInfo())
        holder.getTermItemView().setTermNum(context.getResources().getString(
                R.string.xmp_cashier_installment_stagecost_and_stage,
                Utils.getFullPrice(termInfo.termCost), termInfo.termNum.toString()
        ))
        holder.getTermItemView().setTermDetail(termInfo.desc)
        // A new listener carries this bind's position, so a recycled view reports the row it now
        // shows.
        holder.getTermItemView().setOnClickListener(PositionClickListener(position, this))
        holder.getTermItemView().setChecked(currentPosition == position)
        //如果显示的利率是0那就显示免息
        holder.getTermItemView().showLabel(ceil(termInfo.rate * 100).toInt() == 0)
    }

    /**
     * The comparison is by identity: the same list keeps the choice, and any other list resets it
     * to none without calling the listener.
     */
    fun setData(data: List<InstallmentInfo>?) {
        if (this.data === data) return
        this.data = data
        currentPosition = -1
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (data != null) data!!.size else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return inflateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as ViewHolder, position)
    }

    fun setOnCheckedChangeListener(l: OnCheckedChangeListener?) {
        onCheckedChangeListener = l
    }

    /**
     * False until a row is tapped or checkedPosition is set to a value other than -1 after
     * setData.
     */
    val hasCheckedItem: Boolean
        get() {
            return currentPosition != -1
        }

    private class PositionClickListener(private val position: Int, private val adapter: TermItemAdapter) : SimpleClickListener() {
        override fun doClick(v: View?) {
            XmpLog.d("TermItemAdapter", "checked position : $position")

            adapter.checkedPosition = position
        }

    }

    companion object

    interface OnCheckedChangeListener {
        fun onCheckedChange(checkedPosition: Int)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The inflated item root must itself be a TermItemView, or this cast throws.
         */
        private val termView: TermItemView = itemView as TermItemView

        fun getTermItemView(): TermItemView {
            return termView
        }
    }
}
