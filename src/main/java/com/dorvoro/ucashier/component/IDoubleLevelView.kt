package com.dorvoro.ucashier.component

import com.dorvoro.ucashier.listener.ICheckedChangeListener

/** A pay type row with a list of its own (installments, banks, wallet pay types). */
interface IDoubleLevelView {
    fun setCheckedChangeListener(listener: ICheckedChangeListener?)
}
