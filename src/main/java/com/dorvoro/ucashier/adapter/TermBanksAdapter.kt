/*
 * Lists the banks that offer installment terms, with at most one bank row expanded at a time. The
 * expanded row shows a total fee text and a two-column grid of terms, driven by its own
 * TermItemAdapter. Opening a row's switch sets checkedPosition, which reports the bank and its
 * term to the outer listener and rebinds the old and new rows. The term picked in each bank's grid
 * is kept in checkedPositions by bank position, so a rebind restores it. setData expands the first
 * bank of a non-empty list.
 */
package com.dorvoro.ucashier.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvoro.common.utils.Image
import com.dorvoro.common.utils.Utils
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.ucashier.R
import com.dorvoro.ucashier.component.TermBankView
import com.dorvoro.ucashier.data.InstallmentBankInfo
import com.dorvoro.ucashier.data.InstallmentInfo
import com.dorvoro.ucashier.listener.ICheckedChangeListener

class TermBanksAdapter(mContext: Context, data: List<InstallmentBankInfo>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val context: Context
    /**
     * These are the bank rows; currentPosition below is the index of the expanded row, or -1 when
     * no row is expanded.
     */
    private var data: List<InstallmentBankInfo>?
    private var currentPosition = -1
    // checked term index for each bank position
    private val checkedPositions: MutableMap<Int, Int?> = HashMap()
    /**
     * Receives the expanded bank's position and the term index picked in it, whether the change
     * came from the bank switch or from the term grid.
     */
    private var checkedChangeListener: ICheckedChangeListener? = null

    init {
        context = mContext
        this.data = data
    }

    /**
     * Returns the index of the first term flagged isChecked, or -1 when the list is null, empty or
     * has no flagged term.
     */
    private fun indexOfChecked(list: List<InstallmentInfo>?): Int {
        if (list.isNullOrEmpty()) return -1
        for (i in list.indices) {
            if (list[i].isChecked) {
                return i
            }
        }
        return -1
    }

    /**
     * The switch is disabled while a row is expanded, so the row collapses only when choosing
     * another bank rebinds it. The fee and term views animate in on expand but vanish at once on
     * collapse.
     */
    private fun setExpanded(holder: ViewHolder, expand: Boolean) {
        holder.getTermBankView().setSwitchViewEnabled(!expand)
        holder.getTotalFeeView().visibility = if (expand) View.VISIBLE else View.GONE
        holder.getTermListView().visibility = if (expand) View.VISIBLE else View.GONE
        holder.getTermBankView().setStatus(expand)
        if (expand) {
            val animation = AnimationUtils.loadAnimation(context, R.anim.xmp_cashier_list_expand)
            holder.getTotalFeeView().startAnimation(animation)
            holder.getTermListView().startAnimation(animation)
        }
    }

    /**
     * Returns the term stored for the expanded bank, or 0 when none is stored, including when no
     * bank is expanded.
     */
    val selectedTermIndex: Int
        get() = checkedPositions[currentPosition] ?: 0

    private fun inflateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.xmp_cashier_paytype_term_banks_item, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * Positions outside the list and the already expanded position are ignored, and data must be
     * non-null here. The listener fires before the redraw: for example, moving from 2 to 5 reports
     * (5, the term stored for 5 or 0), then rebinds row 2 to collapse it and row 5 to expand it.
     */
    var checkedPosition: Int
        get() = currentPosition
        set(position) {
            if (position < 0 || position >= data!!.size) return
            if (currentPosition == position) return
            val lastCheckedPosition = currentPosition
            currentPosition = position
            if (checkedChangeListener != null) {
                checkedChangeListener!!.onCheckedChange(position, selectedTermIndex)
            }
            if (lastCheckedPosition != -1) {
                notifyItemChanged(lastCheckedPosition)
            }
            notifyItemChanged(currentPosition)
        }

    private fun bindItem(holder: ViewHolder, position: Int) {
        if (data == null) return
        val bankInfo = data!![position]
        holder.getTermBankView().setTitle(bankInfo.bankName)
        // The description uses the termCost of the last entry in installmentList, so each bank
        // needs at least one term.
        holder.getTermBankView().setDes(
            context.resources.getString(
                R.string.xmp_cashier_creditcard_installment_least_stagecost_desc,
                Utils.getFullPrice(bankInfo.installmentList[bankInfo.installmentList.size - 1].termCost)
            )
        )
        // Only the first activity is shown as the label, and an empty activity list gives an empty
        // label.
        holder.getTermBankView()
            .setLabel(if (bankInfo.activityList.isEmpty()) "" else bankInfo.activityList[0])
        setExpanded(holder, currentPosition == position)
        // Opening the switch expands this row through checkedPosition; closing it changes nothing
        // here.
        holder.getTermBankView()
            .setOnSwitchStatusChangeListener(object : TermBankView.OnSwitchStatusChangeListener {
                override fun onStatusChanged(open: Boolean) {
                    if (open) checkedPosition = position
                }
            })
        Image.get(context).load(bankInfo.bankIconUrl)
            .placeholder(com.dorvoro.platform.cashier.R.drawable.xmp_cashier_pay_type_default)
            .error(com.dorvoro.platform.cashier.R.drawable.xmp_cashier_pay_type_default)
            .into(holder.getTermBankView().iconView)
        // Each holder creates this term adapter once, in setupTermList, so it is reused for other
        // banks as holders recycle.
        val adapter: TermItemAdapter = holder.getTermListView().getAdapter() as TermItemAdapter
        // This listener is set before the data below, so restoring a term also records it,
        // notifies the outer listener and fills the total fee. It fires only when the grid's
        // checked index actually changes.
        adapter.setOnCheckedChangeListener(object : TermItemAdapter.OnCheckedChangeListener {
            override fun onCheckedChange(checkedPosition: Int) {
                XmpLog.d("TermBanksAdapter", "checked position : $checkedPosition")
                // position is the bank row captured at this bind.
                checkedPositions[position] = checkedPosition
                // Only the expanded bank reports to the outer listener.
                if (checkedChangeListener != null && position == currentPosition) {
                    checkedChangeListener!!.onCheckedChange(this@TermBanksAdapter.checkedPosition, checkedPosition)
                }
                // The fee text shows the totalCost of the picked term.
                val termInfo = bankInfo.installmentList[checkedPosition]
                holder.getTotalFeeView().text = Utils.fromHtml(
                    context.resources.getString(
                        R.string.xmp_cashier_creditcard_installment_total_fee,
                        Utils.getFullPrice(termInfo.totalCost)
                    )
                )
            }
        })
        // A term stored for this position is restored. Without one, the isChecked flags decide,
        // leaving nothing checked when none is set.
        adapter.setData(bankInfo.installmentList)
        if (checkedPositions[position] == null) {
            adapter.checkedPosition = indexOfChecked(bankInfo.installmentList)
        } else {
            val termIndex: Int? = checkedPositions[position]
            // The entry was checked above to exist for this position.
            adapter.checkedPosition = termIndex!!
        }
    }

    override fun getItemCount(): Int {
        return if (data != null) data!!.size else 0
    }

    fun setData(data: List<InstallmentBankInfo>?) {
        // Only a non-empty list expands its first bank, and doing so does not call the outer
        // listener.
        val needReset = data != null && !data.isEmpty()
        // Terms picked in an earlier list are dropped; rebinding the same list keeps them.
        if (this.data !== data) {
            checkedPositions.clear()
        }
        this.data = data
        if (needReset) {
            currentPosition = 0
            notifyItemChanged(0)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return inflateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as ViewHolder, position)
    }

    fun setCheckedChangeListener(l: ICheckedChangeListener?) {
        checkedChangeListener = l
    }

    companion object

    /**
     * Each holder owns one term grid together with its TermItemAdapter.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val bankView: TermBankView
        private val totalFeeView: TextView
        private val termListView: RecyclerView

        init {
            bankView = itemView.findViewById<TermBankView>(R.id.ptcv_paytype_item_term)
            totalFeeView = itemView.findViewById<TextView>(R.id.tv_total_money_paytype_item_term)
            termListView = itemView.findViewById<RecyclerView>(R.id.ferv_paytype_item_term)
            val context = itemView.context
            setupTermList(context)
        }

        private fun setupTermList(context: Context) {
            // The two columns here match the column count given to TermItemDecoration.
            termListView.layoutManager = GridLayoutManager(context, 2)
            termListView.addItemDecoration(TermItemDecoration(2))
            val adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>? =
                TermItemAdapter(context, null)
            termListView.adapter = adapter
        }

        fun getTermBankView(): TermBankView {
            return bankView
        }

        fun getTermListView(): RecyclerView {
            return termListView
        }

        fun getTotalFeeView(): TextView {
            return totalFeeView
        }
    }
}
