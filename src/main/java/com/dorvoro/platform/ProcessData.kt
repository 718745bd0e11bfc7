/*
 * Mutable, Serializable state for one payment process: its type, RSA password key, encrypt
 * priority, server random and password flags. ProcessManager stores it by process id.
 */
package com.dorvoro.platform

import java.io.Serializable

data class ProcessData(
    var mProcessType: String = "",
    var passwordPubKey: String = "",
    var mEncryptPriority: String = "",
    var mServerRandom: String = "",
    var mIsPassSet: Boolean = false,
    var mNeedBindPass: Boolean = true, //绑卡是否需要设置支付密码，默认true
) : Serializable {

    /**
     * Constant process type strings.
     */
    companion object {
        const val PROCESS_BIND_CARD: String = "BINDCARD"
        const val PROCESS_PAY: String = "PAY"
        const val PROCESS_BIND_AND_PAY: String = "BIND_AND_PAY"
    }
}
