/*
 * Lets a view that is a Fragment run a Navigator on itself; other implementers only log, and
 * navigate's result is discarded.
 */
package com.dorvoro.navigator

import androidx.fragment.app.Fragment
import com.dorvoro.common.utils.XmpLog

interface INavigatorView {
    fun navigate(navigator: Navigator) {
        if (this is Fragment) {
            navigator.navigate(this)
            return
        }
        XmpLog.d("INavigatorView", "INavigatorView is not StepFragment")
    }
}
