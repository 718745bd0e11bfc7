/*
 * Adapts an IItemView to RecyclerView. The view returned by getView() becomes the holder's
 * itemView, and each public method forwards exactly one call to that same IItemView. This lets an
 * adapter drive binding, checked state, partial updates and enabled state through the holder
 * without knowing the concrete view.
 */
package com.dorvoro.ucashier.vh

import androidx.recyclerview.widget.RecyclerView

import com.selrerio.apm.trace.core.AppMethodBeat
import com.dorvoro.ucashier.component.IItemView
import com.dorvoro.ucashier.listener.OnPayTypeSelectedListener

/**
 * Open so subclasses such as BaseSubViewHolder can add further calls to a richer view type.
 */
open class BaseViewHolder<D>(private val bindableView: IItemView<D>) :
    RecyclerView.ViewHolder(bindableView.getView()) {

    init {
        AppMethodBeat.x(37299)
        AppMethodBeat.B(37299)
    }

    fun bindItem(d: D, listener: OnPayTypeSelectedListener<D>?) {
        AppMethodBeat.x(37302)
        bindableView.bind(d, listener)
        AppMethodBeat.B(37302)
    }

    fun setChecked(check: Boolean) {
        AppMethodBeat.x(37307)
        bindableView.setCheck(check)
        AppMethodBeat.B(37307)
    }

    /**
     * updateType is passed through unchanged, and its meaning is defined by the IItemView
     * implementation.
     */
    fun updateItem(updateType: Int) {
        AppMethodBeat.x(37313)
        bindableView.update(updateType)
        AppMethodBeat.B(37313)
    }

    fun setItemEnabled(enabled: Boolean) {
        AppMethodBeat.x(37317)
        bindableView.setEnabled(enabled)
        AppMethodBeat.B(37317)
    }
}
