/*
 * An activity that initialises Client with the application context after the superclass's
 * doPreCreate, and passes window focus changes on to AppMethodBeat.n.
 */
package com.dorvoro.ucashier.ui

import android.os.Bundle
import com.selrerio.apm.trace.core.AppMethodBeat
import com.dorvoro.base.TranslucentStatusActivity
import com.dorvoro.common.utils.Client

class CounterActivity:TranslucentStatusActivity() {

  override fun doPreCreate(savedInstanceState: Bundle?) {
    AppMethodBeat.x(35302)
    super.doPreCreate(savedInstanceState)
    Client.init(applicationContext)
    AppMethodBeat.B(35302)

  }

  override fun onWindowFocusChanged(hasFocus: Boolean) {
    super.onWindowFocusChanged(hasFocus)
    AppMethodBeat.n(this, hasFocus)
  }
}
