/*
 * Hosts a dialog fragment that asks the user to add a system account and reports the outcome to
 * both the activity caller and the authenticator response carried in the launch intent. The
 * activity closes at once if the permission check fails, and cancels itself whenever an existing
 * account is found: at creation, on resume or on a new intent. The fragment's callbacks end the
 * flow: confirming returns the system account name, cancel or back returns canceled, and a login
 * request hands a login intent back to the caller.
 */
package com.xiaomi.passport.ui.internal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.xiaomi.accountsdk.utils.ActivityPermissionChecker
import com.xiaomi.accountsdk.utils.Logger
import com.xiaomi.passport.accountmanager.PassportAccountManager
import com.xiaomi.passport.ui.AccountUtils
import com.xiaomi.passport.ui.page.AccountLoginActivity
import com.xiaomi.passport.utils.AccountAuthenticatorUtils
import com.xiaomi.passport.utils.ResultBundleBuilder

class AddSystemAccountActivity : AppCompatActivity(),
    AddSystemAccountFragment.Callback {
    companion object {
        private const val TAG = "AddSystemAccountActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val checker = ActivityPermissionChecker()
        if (!checker.check(this)) {
            // This exit sends no authenticator result and sets no result code, unlike every other
            // exit.
            finish()
            return
        }

        if (finishIfAccountExists()) {
            return
        }

        AddSystemAccountFragment().apply {
            // The fragment sees the same extras as the launch intent.
            arguments = intent.extras
            setCallback(this@AddSystemAccountActivity)
            show(supportFragmentManager, "add_system_account")
        }
    }

    private fun finishIfAccountExists(): Boolean {
        return if (AccountUtils.getExistingAccount(this) != null) {
            finishWithResult(Activity.RESULT_CANCELED)
            true
        } else {
            false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            // A successful result from a started activity closes this one without setting a result
            // or notifying the authenticator response.
            finish()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        finishWithResult(Activity.RESULT_CANCELED)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later results go to the authenticator response in the
        // new extras.
        setIntent(intent)
        finishIfAccountExists()
    }

    override fun onResume() {
        super.onResume()
        finishIfAccountExists()
    }

    override fun onLoginRequested() {
        PassportAccountManager.getInstance(this).notifyLoginRequested()

        val loginIntent = Intent(this, AccountLoginActivity::class.java)
            .putExtras(intent)

        Logger.log(TAG, "setResult and start AccountLoginActivity outside.")

        // The caller receives the login intent in the result and starts it itself
        setResult(RESULT_CANCELED, Intent().putExtra("intent", loginIntent))
        if (!isFinishing) {
            finish()
        }
    }

    override fun onAccountConfirmed() {
        PassportAccountManager.getInstance(this).notifyAccountConfirmed()
        // With no system account found, nothing is sent and the activity stays open.
        AccountUtils.getSystemAccount(this)?.let {
            finishWithResult(Activity.RESULT_OK, it.name)
        }
    }

    override fun onCancel() {
        finishWithResult(Activity.RESULT_CANCELED)
    }

    private fun finishWithResult(
        resultCode: Int,
        accountName: String? = null,
        accountType: String? = null
    ) {
        AccountAuthenticatorUtils.sendResult(
            intent.getParcelableExtra("accountAuthenticatorResponse"),
            ResultBundleBuilder.build(resultCode, accountName, accountType)
        )

        // sendResult runs on every call, but this guard stops a later exit, such as onResume after
        // onCancel, from overwriting the result code.
        if (!isFinishing) {
            setResult(resultCode)
            finish()
        }
    }

    override fun finish() {
        super.finish()
        // Zero animation resources close the activity without a transition.
        overridePendingTransition(0, 0)
    }
}
