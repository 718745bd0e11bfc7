package com.dorvoro.ucashier.component

import com.dorvoro.ucashier.listener.IFaqListener

/** A pay type row that can show help. */
interface IFaqView {
    fun setFaqListener(listener: IFaqListener?)
}
