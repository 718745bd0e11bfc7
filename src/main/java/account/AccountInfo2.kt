package account

import com.xiaomi.jr.account.ServiceTokenInfo

/**
 * The signed-in user's token for one service, in the form the wallet's HTTP layer reads it: the
 * cookie values (cUserId, serviceToken, <sid>_slh, <sid>_ph) and the key its parameters are
 * encrypted with.
 */
class AccountInfo2(private val info: ServiceTokenInfo) {
    fun serviceToken(): String? = info.serviceToken

    fun cUserId(): String? = info.userId

    fun securityKey(): String = info.security ?: ""

    fun cookiePrefix(): String? = info.sid

    fun slh(): String? = info.secureLoginHash

    fun ph(): String? = info.phone
}
