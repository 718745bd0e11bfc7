package com.dorvoro.ucashier.listener

/** A row of a pay type list was picked. */
abstract class OnPayTypeSelectedListener<T> {
    abstract fun onSelected(t: T)
}
