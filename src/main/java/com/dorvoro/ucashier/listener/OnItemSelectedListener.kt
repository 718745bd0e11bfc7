package com.dorvoro.ucashier.listener

/** An item of a list was picked, by its position. */
interface OnItemSelectedListener {
    fun onSelected(index: Int)
}
