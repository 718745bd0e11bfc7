/*
 * A BaseActivity whose only addition passes each window focus change to AppMethodBeat.n.
 */
package com.dorvoro.ucashier.ui

import com.selrerio.apm.trace.core.AppMethodBeat
import com.dorvoro.base.BaseActivity

class DialogActivity:BaseActivity() {

  override fun onWindowFocusChanged(hasFocus: Boolean) {
    super.onWindowFocusChanged(hasFocus)
    AppMethodBeat.n(this, hasFocus)
  }
}
