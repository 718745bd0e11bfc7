package com.dorvoro.ucashier.component

import com.dorvoro.ucashier.listener.OnChooseCouponClickListener

/** A row inside a pay type row (a wallet pay type), which may offer its coupons. */
interface ISubItemView<T> : IItemView<T> {
    fun setChooseCouponClickedListener(chooseCouponClickedListener: OnChooseCouponClickListener<T>?)
}
