/*
 * Runs a password check step of a payment. onInit reads whether going back is allowed and shows
 * the input for the trade's process id. A finished entry is encoded into the trade fields and
 * paid. A password error shows an error dialog.
 */
package com.dorvoro.counter.presenter

import android.app.Activity
import android.os.Bundle
import com.dorvoro.platform.PlatformUtils

class CheckPasswordPresenter :
    PayPresenter<CheckPasswordContract.View>(CheckPasswordContract.View::class.java),
    CheckPasswordContract.Presenter {
    private var canBackEnabled = true

    override fun onInit(args: Bundle?) {
        super.onInit(args)
        // This defaults to true when the argument is absent, so back stays allowed unless the
        // caller turns it off.
        canBackEnabled = arguments.getBoolean("checkPassCanBack", true)
        view.initView(tradeInfo.processId)
    }

    override val encryptPriority: String?
        get() = tradeInfo.encryptPriority

    override val cfcaServerRandom: String?
        get() = tradeInfo.serverRandom

    override fun onPasswordInputFinished(encodePass : String) {
        val extra = tradeInfo.asMap()
        // extra is passed in along with the trade's encrypt priority and public key, and the
        // call's return value is not used, so doPay sends whatever the call leaves in extra.
        PlatformUtils.encodePayPass(tradeInfo.processId, encodePass, extra, tradeInfo.encryptPriority, tradeInfo.pubKey)
        doPay(extra)
    }

    override fun onPasswordError(canRetry: Boolean, title: String?, content: String?) {
        super.onPasswordError(canRetry, title, content)
        view.showError()
        // canInput follows canRetry, so the dialog lets the user type again only when a retry is
        // allowed.
        view.showPasswordErrorDialog(title, content, canInput = canRetry)
    }

    override fun handleResult(requestCode: Int, resultCode: Int, extra: Bundle?) {
        // request 101 finished successfully: show the password input again
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            view.initView(tradeInfo.processId)
        } else {
            // Any other request code or result goes to the base handling.
            super.handleResult(requestCode, resultCode, extra)
        }
    }

    override fun canBack(): Boolean {
        return canBackEnabled
    }
}
