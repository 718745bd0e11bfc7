package com.dorvoro.ucashier.listener

/** The coupon label of a wallet pay type was tapped: the user wants to pick another coupon. */
abstract class OnChooseCouponClickListener<T> {
    abstract fun onClick(t: T)
}
