/*
 * Hosts the one-click card binding entry step with a OneClickBindCardPresenter. It shows a modal
 * progress with empty text for every progress id, and it sends navigation to
 * OneClickBindCardContract.View's navigate.
 */
package com.dorvoro.bindcard.ui

import com.dorvoro.bindcard.presenter.OneClickBindCardContract
import com.dorvoro.bindcard.presenter.OneClickBindCardPresenter
import com.dorvoro.mvp.IPresenter
import com.dorvoro.navigator.Navigator
import com.dorvoro.platform.ui.BasePaymentFragment

class OneClickBindCardEntryFragment : BasePaymentFragment(), OneClickBindCardContract.View {
    override fun onCreatePresenter(): IPresenter = OneClickBindCardPresenter()

    override fun handleProgress(progressId: Int, isStart: Boolean) {
        if (isStart) {
            showProgress("")
        } else {
            dismissProgress()
        }
    }

    override fun navigate(navigator: Navigator) {
        super<OneClickBindCardContract.View>.navigate(navigator)
    }
}
