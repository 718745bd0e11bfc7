/*
 * Contract between a channel and its host UI. The channel runs work in the host fragment via
 * startUI and reports results through onPayResult. It registers one activity-result action, which
 * onActivityResult forwards to until release clears it.
 */
package com.dorvoro.channel

import android.content.Intent

import androidx.fragment.app.Fragment

interface PayContracts {
    /**
     * @param code result code
     */
    fun onPayResult(code: Int, msg: String?, data: String?)

    /**
     * Fragment.onActivityResult
     */
    fun setOnActivityResultAction(action: ((requestCode: Int, resultCode: Int, data: Intent?) -> Unit)?)

    /**
     * Does nothing while no action is registered.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        getOnActivityResultAction()?.invoke(requestCode, resultCode, data)
    }

    fun getOnActivityResultAction(): ((requestCode: Int, resultCode: Int, data: Intent?) -> Unit)?

    fun startUI(action: (fragment: Fragment) -> Unit)
    fun release() {
        setOnActivityResultAction(null)
    }

}
