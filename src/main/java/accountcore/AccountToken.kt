package accountcore

import com.dorvoro.account.IServiceTokenResult

/**
 * The token of a signed-in user for one service, from the account system's answer.
 */
class AccountToken(private val tokenResult: IServiceTokenResult) {
    fun getCUserId(): String = tokenResult.cUserId ?: ""

    fun getServiceToken(): String? = tokenResult.serviceToken

    fun getSecurity(): String? = tokenResult.security

    fun getTokenResult(): IServiceTokenResult = tokenResult
}
