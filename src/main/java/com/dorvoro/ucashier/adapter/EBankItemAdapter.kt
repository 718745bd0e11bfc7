/*
 * Lists online-banking options in a RecyclerView with single selection; each row shows a bank
 * name, an icon loaded from a URL with a default placeholder, an optional tip and a checkbox. A
 * row click goes through PositionClickListener to setCheckedPosition. That method sets isChecked
 * on every item, records the new index, redraws the list and notifies the registered listener. The
 * checkbox itself is made unclickable, so only a row click changes the selection. Replacing the
 * items with a different list resets the selection to none (-1).
 */
package com.dorvoro.ucashier.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selrerio.apm.trace.core.AppMethodBeat
import com.dorvoro.common.component.XmpCheckBox
import com.dorvoro.common.data.XmpConfig
import com.dorvoro.common.listener.SimpleClickListener
import com.dorvoro.common.utils.Image
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.ucashier.R
import com.dorvoro.ucashier.data.EBankInfo

/**
 * 银行列表中每一项view的适配器
 */
class EBankItemAdapter(
    private val context: Context,
    private var items: List<EBankInfo>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>()  {

    companion object

    private var checkedListener: OnCheckedChangeListener ?= null
    /**
     * Called with the new index only when it differs from the previous selection.
     */
    interface OnCheckedChangeListener {
        fun onCheckedChange(checkedPosition: Int)
    }
    /**
     * -1 means nothing is selected; setItems also sets this value when it replaces the list.
     */
    private var checkedPosition: Int = -1


    fun createHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        AppMethodBeat.x(26152)
        val item = LayoutInflater.from(context).inflate(R.layout.xmp_cashier_paytype_ebank_list_item, parent, false)
        val holder = ViewHolder(item)
        AppMethodBeat.B(26152)
        return holder
    }

    fun setCheckedPosition(position: Int){
        AppMethodBeat.x(26200)
        val list = items
        // A null list or an out-of-range position is ignored entirely, leaving both the item flags
        // and the stored index unchanged.
        if (list == null || position < 0 || position >= list.size) {
            AppMethodBeat.B(26200)
            return
        }
        // Item flags are rewritten before the equality check, so they are brought in line even
        // when the index is already current and no redraw follows.
        for (i in 0..<list.size) list[i].isChecked = position == i
        // Selecting the current row again returns without a redraw or a listener call, e.g.
        // clicking row 2 twice notifies only once.
        if (checkedPosition == position) {
            AppMethodBeat.B(26200)
            return
        }
        checkedPosition = position
        notifyDataSetChanged()
        checkedListener?.onCheckedChange(position)
        AppMethodBeat.B(26200)
    }

    /**
     * 各个银行的具体内容
     * 如银行名称、图标等
     * 根据position添加监听器（监听，那个被选中了）
     */
    fun bindViewHolder(viewHolder: ViewHolder, i: Int){
        AppMethodBeat.x(26181)
        val list = items
        // Only a null list takes this early return; an index past the end of the list throws
        // IndexOutOfBoundsException.
        val eBankInfo = list?.get(i) ?: run {
            AppMethodBeat.B(26181)
            return
        }
        viewHolder.nameView.text = eBankInfo.bankName
        // The click listener captures the bind-time index i rather than reading the holder's
        // position at click time.
        viewHolder.rootView.setOnClickListener(PositionClickListener(i, this))
        viewHolder.checkBox.setClickable(false)
        viewHolder.checkBox.setThemeInfo(XmpConfig.getThemeInfo())
        // The checkbox follows checkedPosition, not the item's isChecked flag.
        viewHolder.checkBox.setChecked(checkedPosition == i)

        val iconUrl = eBankInfo.iconUrl
        Image.get(viewHolder.iconView.context)
                .load(iconUrl)
                .placeholder(com.dorvoro.platform.cashier.R.drawable.xmp_cashier_pay_type_default)
                .into(viewHolder.iconView)
        // isEmpty treats whitespace-only text as non-empty, so such a tip keeps the label visible.
        viewHolder.tipView.visibility = if (eBankInfo.tips.isEmpty()) View.GONE else View.VISIBLE
        viewHolder.tipView.text = eBankInfo.tips
        AppMethodBeat.B(26181)
    }

    fun setItems(items: List<EBankInfo>) {
        AppMethodBeat.x(26149)
        // This compares identity, so passing the same list object keeps the selection and skips
        // the redraw, even if its contents changed.
        if (this.items === items) {
            AppMethodBeat.B(26149)
            return
        }
        this.items = items
        checkedPosition = -1
        notifyDataSetChanged()
        AppMethodBeat.B(26149)
    }

    override fun getItemCount(): Int {
        AppMethodBeat.x(26155)
        val size = if (items != null) items!!.size else 0
        AppMethodBeat.B(26155)
        return size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        AppMethodBeat.x(26211)
        bindViewHolder(holder as ViewHolder, position)
        AppMethodBeat.B(26211)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        AppMethodBeat.x(26206)
        val rHolder = createHolder(parent, viewType)
        AppMethodBeat.B(26206)
        return rHolder
    }

    fun getCheckedPosition(): Int{
        return checkedPosition
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?){
        this.checkedListener = listener
    }
    /**
     * Looks up all the row views once per holder, so binding does not search the view hierarchy
     * each time.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // 整行的根视图
        val rootView: View
        //     选择框，表示选中还是未被选中
        val checkBox: XmpCheckBox
        //     银行图标
        val iconView: ImageView
        //     银行名
        val nameView: TextView
        //     银行标签
        val tipView: TextView

        init {
            AppMethodBeat.x(26086)
            rootView = itemView.findViewById<View>(R.id.ll_root_ebank)
            iconView = itemView.findViewById<ImageView>(R.id.iv_icon_ebank)
            nameView = itemView.findViewById<TextView>(R.id.tv_name_ebank)
            tipView = itemView.findViewById<TextView>(R.id.tv_lable_ebank)
            checkBox = itemView.findViewById<XmpCheckBox>(R.id.cb_ebank)
            AppMethodBeat.B(26086)
        }
    }

    private class PositionClickListener(
        private val position: Int,
        private val adapter: EBankItemAdapter
    ) : SimpleClickListener() {
        /**
         * This delegates to setCheckedPosition, so clicking the row that is already checked
         * changes nothing and sends no notification.
         */
        override fun doClick(v: View?) {
            AppMethodBeat.x(26118)
            XmpLog.d("TermItemAdapter", "checked position : $position")
            adapter.setCheckedPosition(position)
            AppMethodBeat.B(26118)
        }
    }
}
