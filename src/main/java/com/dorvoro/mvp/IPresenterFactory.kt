/*
 * Creates the presenter of a screen; the result may be null.
 */
package com.dorvoro.mvp

interface IPresenterFactory {
    fun onCreatePresenter(): IPresenter?
}
