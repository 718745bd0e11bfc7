package accountcore

import com.dorvoro.account.IAccountProvider

/**
 * Holds the account provider that the host app registered with the SDK
 * (RegisterManager.registerAccountProvider); the account loaders read tokens through it.
 */
class AccountManager private constructor() {

    companion object {
        val instance: AccountManager by lazy { AccountManager() }

        @JvmStatic
        var accountProvider: IAccountProvider? = null
    }
}
