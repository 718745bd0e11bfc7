/*
 * Extends BaseViewHolder with one extra forwarding call. The ISubItemView given to the constructor
 * also backs the base holder, so coupon-choice listeners and the bind, check and update calls all
 * reach the same view.
 */
package com.dorvoro.ucashier.vh

import com.selrerio.apm.trace.core.AppMethodBeat
import com.dorvoro.ucashier.component.ISubItemView
import com.dorvoro.ucashier.listener.OnChooseCouponClickListener

/**
 * @Description: 带有子视图的 view holder
 */
class BaseSubViewHolder<D>(private val bindableView: ISubItemView<D>) :
    BaseViewHolder<D>(bindableView) {

    init {
        AppMethodBeat.x(37284)
        AppMethodBeat.B(37284)
    }

    /**
     * The listener, null included, is passed on unchanged, and ISubItemView decides what happens
     * with it.
     */
    fun setCouponClickListener(chooseCouponClickedListener: OnChooseCouponClickListener<D>?) {
        AppMethodBeat.x(37286)
        bindableView.setChooseCouponClickedListener(chooseCouponClickedListener)
        AppMethodBeat.B(37286)
    }
}
