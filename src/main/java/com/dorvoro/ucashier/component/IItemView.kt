package com.dorvoro.ucashier.component

import android.view.View
import com.dorvoro.ucashier.listener.OnPayTypeSelectedListener

/** A row of the cashier's lists, bound to its item and the listener of its selection. */
interface IItemView<T> {
    fun bind(data: T, listener: OnPayTypeSelectedListener<T>?)

    fun getView(): View

    fun setCheck(check: Boolean)

    fun update(updateType: Int)

    fun setEnabled(enabled: Boolean)
}
