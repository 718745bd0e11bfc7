package com.dorvoro.counter.presenter

/**
 * The pass-free page pays at once; neither side declares anything beyond the base ones.
 */
interface PassFreeContract {
    interface View : IPayView

    interface Presenter
}
