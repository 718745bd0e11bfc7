package com.dorvoro.ucashier.listener

/** Inside a pay type row, the checked item changed: outer and inner list positions. */
interface ICheckedChangeListener {
    fun onCheckedChange(outerPosition: Int, innerPosition: Int)
}
