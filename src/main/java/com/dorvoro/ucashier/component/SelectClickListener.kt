/*
 * Click listener that reports one fixed pay type to the given selection listener on each click,
 * and does nothing when that listener is null.
 */
package com.dorvoro.ucashier.component

import android.view.View

import com.dorvoro.common.listener.SimpleClickListener
import com.dorvoro.ucashier.data.PayType
import com.dorvoro.ucashier.listener.OnPayTypeSelectedListener

class SelectClickListener(private val listener: OnPayTypeSelectedListener<PayType>?, private val payType: PayType) : SimpleClickListener() {
    override fun doClick(v: View?) {
        listener?.onSelected(payType)
    }
}
