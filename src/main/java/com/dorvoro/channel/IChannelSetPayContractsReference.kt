/*
 * Wraps an IResult as a three-argument function, so activity results reach its handleResult
 * unchanged.
 */
package com.dorvoro.channel

import android.content.Intent

internal class IChannelSetPayContractsReference(private val receiver: IResult) : Function3<Int, Int, Intent?, Unit> {
    override fun invoke(requestCode: Int, resultCode: Int, data: Intent?) {
        receiver.handleResult(requestCode, resultCode, data)
    }
}
