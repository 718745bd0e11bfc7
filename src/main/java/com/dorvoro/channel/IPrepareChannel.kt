package com.dorvoro.channel

import android.content.Context

/** A channel that has to ask the device before it can be offered. */
interface IPrepareChannel {
    interface Callback {
        fun onComplete(available: Boolean)
    }

    fun getStatus(context: Context, callback: Callback)
}
