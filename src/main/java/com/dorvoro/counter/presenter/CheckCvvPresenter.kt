/*
 * Collects a card's CVV and expiry date for a payment: init sets up the view, and confirm adds the
 * three values to the trade fields and passes them to doPay.
 */
package com.dorvoro.counter.presenter

import android.os.Bundle
import com.dorvoro.common.utils.XmpLog

class CheckCvvPresenter :
    PayPresenter<CheckCvvContract.View>(CheckCvvContract.View::class.java),
    CheckCvvContract.Presenter {
    companion object {
        private const val TAG = "CheckCvvPresenter"
    }

    override fun onInit(args: Bundle?) {
        super.onInit(args)
        view.initView()
        XmpLog.d(TAG, "onInit")
    }

    override fun confirmCheck(cvv: String, validYear: String, validMonth: String) {
        XmpLog.d(TAG, "confirmCheck")
        // The keys cvv2, validYear and validMonth are written into the map that doPay receives.
        val extra = tradeInfo.asMap()
        extra["cvv2"] = cvv
        extra["validYear"] = validYear
        extra["validMonth"] = validMonth
        doPay(extra)
    }
}
