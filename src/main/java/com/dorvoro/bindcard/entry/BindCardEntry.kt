/*
 * Routes a card-binding request to one of two screens and returns the outcome to the caller under
 * requestCode. enterForResult picks the route from the bundle's "bankId" string. If it is null or
 * empty, BindCardActivity hosts InputCardNumberFragment; otherwise TranslucentStatusActivity hosts
 * OneClickBindCardEntryFragment. Both intents carry the fragment class name under "fragment" and
 * the whole incoming bundle under "payment_fragment_arguments", so the hosted fragment gets every
 * caller key, bankId included. getId answers "norlatix.bindCard", and available returns true for
 * any context, even null.
 */
package com.dorvoro.bindcard.entry

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.selrerio.apm.trace.core.AppMethodBeat
import com.dorvoro.base.TranslucentStatusActivity
import com.dorvoro.bindcard.ui.BindCardActivity
import com.dorvoro.bindcard.ui.InputCardNumberFragment
import com.dorvoro.bindcard.ui.OneClickBindCardEntryFragment
import com.dorvoro.common.utils.XmpLog
import com.norlatix.common.entry.IEntry
import com.dorvoro.web.hybrid.UrlInterceptor
import interceptor.SessionTracker

class BindCardEntry: IEntry {

  override fun enterForResult(
    enterContext: IEntry.ContextEnterInterface,
    bundle: Bundle,
    requestCode: Int,
  ) {
    AppMethodBeat.x(7663)

    // A new SessionTracker is registered on every call, before either activity starts.
    UrlInterceptor.register(SessionTracker())

    // 根据是否传了bankId 判断是绑卡还是一键绑卡
    val bankId = bundle.getString("bankId")
    XmpLog.d("BindCardEntry", "bankId is empty : ${bankId.isNullOrEmpty()}")
    // For example, a missing bankId or "" opens manual card-number entry, while "123" opens
    // one-click binding.
    if (bankId.isNullOrEmpty()) {
      // 银行卡绑卡
      val inputCardNumberFragmentName = InputCardNumberFragment::class.java.name
      val intent = Intent(enterContext.context, BindCardActivity::class.java)
      intent.putExtra(
        "fragment",
        inputCardNumberFragmentName
      )
      intent.putExtra(
        "payment_fragment_arguments",
        bundle
      )
      enterContext.enter(intent, requestCode)
    } else {
      // 一键绑卡
      val oneClickBindCardFragmentName = OneClickBindCardEntryFragment::class.java.name
      val intent =
        Intent(
          enterContext.context,
          TranslucentStatusActivity::class.java
        )
      intent.putExtra(
        "fragment",
        oneClickBindCardFragmentName
      )
      intent.putExtra(
        "payment_fragment_arguments",
        bundle
      )
      enterContext.enter(intent, requestCode)
    }

    AppMethodBeat.B(7663)
  }

  override fun getId(): String {
    return "norlatix.bindCard"
  }

  override fun available(context: Context?): Boolean {
    return true
  }
}
