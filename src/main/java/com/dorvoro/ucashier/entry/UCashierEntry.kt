package com.dorvoro.ucashier.entry

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dorvoro.common.data.XmpSettings
import com.dorvoro.ucashier.ui.CounterActivity
import com.dorvoro.ucashier.ui.UCashierFragment
import com.norlatix.common.entry.IEntry

/**
 * Entry `norlatix.ucashier`: opens the unified cashier for the order in `order`. The other keys of
 * the bundle are the caller's extras (`supportPayTypes`, `useNorlatixH5`...) and go to the cashier
 * as `extra`; `userId`, when given, picks the signed-in endpoints.
 */
class UCashierEntry : IEntry {

    override fun available(context: Context): Boolean = true

    override fun enterForResult(contextEnterInterface: IEntry.ContextEnterInterface, param: Bundle?, requestCode: Int) {
        val order = param?.getString("order")
        require(!order.isNullOrEmpty()) { "order can not be null" }
        val extra = Bundle(param)
        extra.remove("order")
        val args = Bundle()
        args.putString("order", order)
        args.putString("userId", param?.getString("userId") ?: "")
        args.putBundle("extra", extra)
        val intent = Intent(contextEnterInterface.context, CounterActivity::class.java)
        intent.putExtra(XmpSettings.KEY_FRAGMENT, UCashierFragment::class.java.name)
        intent.putExtra(XmpSettings.KEY_FRAGMENT_ARGUMENTS, args)
        contextEnterInterface.enter(intent, requestCode)
    }

    override fun getId(): String = "norlatix.ucashier"
}
