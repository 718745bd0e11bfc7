package com.dorvoro.account

import android.content.Intent

/**
 * A service token answer of the account system: the token and security key of the service sid
 * for the user, or an error (with an intent to show when the user has to act).
 */
interface IServiceTokenResult {
    val sid: String?
    val serviceToken: String?
    val security: String?
    val errorMessage: String?
    val errorCodeName: String?
    val errorStackTrace: String?
    val intent: Intent?
    val slh: String?
    val ph: String?
    val cUserId: String?
    val userId: String?
    val isPeeked: Boolean
}
