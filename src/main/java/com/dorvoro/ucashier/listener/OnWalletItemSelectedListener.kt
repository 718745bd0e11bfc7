package com.dorvoro.ucashier.listener

import com.dorvoro.ucashier.data.WalletSubPayType

/** A wallet pay type (balance, card, ...) was picked in the list of all of them. */
interface OnWalletItemSelectedListener {
    fun onSelected(type: WalletSubPayType, position: Int)
}
