package account

import android.content.Context
import com.xiaomi.jr.account.XiaomiAccountManager

/**
 * The app's account as the wallet's HTTP layer asks for it: the user id and, per service, the
 * token that XiaomiAccountManager holds. Both token calls block; call them off the main thread.
 */
class AccountManager private constructor() {
    val userId: String?
        get() = XiaomiAccountManager.getUserId()

    fun getAccountInfo(context: Context?, serviceId: String): AccountInfo2? =
        XiaomiAccountManager.get().getServiceTokenOfService(context, serviceId)?.let { AccountInfo2(it) }

    fun refreshAccountInfo(context: Context?, serviceId: String): AccountInfo2? =
        XiaomiAccountManager.get().refreshServiceTokenOfService(context, serviceId)?.let { AccountInfo2(it) }

    companion object {
        @JvmStatic
        val instance: AccountManager by lazy { AccountManager() }
    }
}
