/*
 * A presenter-backed password-free payment step: onCreatePresenter supplies a PassFreePresenter,
 * progress callbacks toggle a loading indicator, and a jump-back result is passed on before the
 * fragment finishes.
 */
package com.dorvoro.counter.ui

import android.os.Bundle
import com.dorvoro.base.BaseFragment
import com.dorvoro.common.R
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.counter.presenter.PassFreeContract
import com.dorvoro.counter.presenter.PassFreePresenter
import com.dorvoro.mvp.IPresenter

class PassFreeFragment : BaseFragment(), PassFreeContract.View {
    override fun onCreatePresenter(): IPresenter = PassFreePresenter()

    override fun handleProgress(progressId: Int, isStart: Boolean) {
        // progressId is ignored, so every start shows the same loading text.
        if (isStart) {
            showProgress(resources.getString(R.string.xmp_loading))
        } else {
            dismissProgress()
        }
    }

    override fun doJumpBackResult(resultCode: Int, data: Bundle?) {
        XmpLog.d(TAG, "doJumpBackResult resultCode:$resultCode")
        setResult(resultCode, data)
        finish()
    }
}
