/*
 * Logs the bound pay type's mPayName on each tap, then hands the PayType to the optional
 * OnPayTypeSelectedListener; a null listener leaves only the log.
 */
package com.dorvoro.ucashier.component

import android.view.View
import com.dorvoro.common.listener.SimpleClickListener
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.ucashier.data.PayType
import com.dorvoro.ucashier.listener.OnPayTypeSelectedListener

/**
 * Click listener that reports the selected pay type.
 */
internal class PayTypeSelectClickListener(private val type: PayType, private val listener: OnPayTypeSelectedListener<PayType>?)
    : SimpleClickListener() {
    /**
     * Logs under the same tag string as PayTypeItemNoCardTermView.
     */
    companion object {
        private const val TAG = "PayTypeItemNoCardTermView"
    }

    override fun doClick(view: View?) {
        XmpLog.d(TAG, "clicked : ${type.mPayName}")
        listener?.onSelected(type)
    }
}
