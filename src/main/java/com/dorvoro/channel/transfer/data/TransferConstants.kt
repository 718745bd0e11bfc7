/*
 * JSON key names from which TransferBankAccountInfo.parse reads the three account fields.
 */
package com.dorvoro.channel.transfer.data

object TransferConstants {
    const val KEY_BANK_ACCOUNT_ID = "collAcctNo"
    const val KEY_BANK_ACCOUNT_NAME = "collAcctName"
    const val KEY_BANK_ADDRESS = "collAcctBank"
}
