/*
 * Counter page contract: the view is IPayView, and the presenter pays from a Bundle.
 */
package com.dorvoro.counter.presenter

import android.os.Bundle

interface CounterContract {
    interface View : IPayView

    interface Presenter {
        fun doPay(args: Bundle)
    }
}
