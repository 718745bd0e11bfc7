/*
 * Server reply holding a key identifier and a public key string.
 */
package com.dorvoro.platform.cashier.data

import com.norlatix.network.internal.BaseResponse

internal data class KeyResponse(val keyId: String, val pubKey: String) : BaseResponse()
