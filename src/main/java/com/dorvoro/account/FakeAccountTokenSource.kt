package com.dorvoro.account

import android.content.Intent


/**
 * The token answer of the fake account (no user signed in): ids "-1", no token.
 */
class FakeAccountTokenSource : IServiceTokenResult {
    override val sid: String? = null
    override val serviceToken: String? = null
    override val security: String? = null
    override val errorMessage: String? = null
    override val errorCodeName: String? = null
    override val errorStackTrace: String? = null
    override val intent: Intent? = null
    override val slh: String? = null
    override val ph: String? = null
    override val cUserId: String? = "-1"
    override val userId: String? = "-1"
    override val isPeeked: Boolean = false
}
