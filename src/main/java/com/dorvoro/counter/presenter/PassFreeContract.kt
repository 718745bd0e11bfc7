package com.dorvoro.counter.presenter

/**
 * Only a View is declared, with nothing beyond IPayView.
 */
interface PassFreeContract {
    interface View : IPayView
}
