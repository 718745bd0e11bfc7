package com.dorvoro.ucashier.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvoro.ucashier.component.PayTypeBankView
import com.dorvoro.ucashier.component.WalletItemView
import com.dorvoro.ucashier.data.WalletSubPayType
import com.dorvoro.ucashier.vh.BaseSubViewHolder

/**
 * Makes the lines of the list of all wallet pay types ([WalletPayTypeListAdapter]): each one is a
 * checkable wallet pay type line.
 */
class ViewHolderFactory(private val context: Context) {

    fun getViewType(item: WalletSubPayType): Int = item.cardItemType

    fun createViewHolder(parent: ViewGroup, viewType: Int): BaseSubViewHolder<WalletSubPayType> {
        val view = WalletItemView(context)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.setType(PayTypeBankView.TYPE.BANK)
        return BaseSubViewHolder(view)
    }
}
