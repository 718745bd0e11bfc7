/*
 * Declares a one-click binding presenter and view pair that adds nothing beyond the inherited MVP,
 * progress, result and navigation interfaces.
 */
package com.dorvoro.bindcard.presenter

import com.dorvoro.mvp.IPresenter
import com.dorvoro.mvp.IView
import com.dorvoro.mvp.IViewProgress
import com.dorvoro.mvp.IViewResult
import com.dorvoro.navigator.INavigatorView

interface OneClickBindCardContract {
    interface Presenter : IPresenter

    interface View : IView, IViewProgress, IViewResult, INavigatorView {

    }
}
