package com.dorvoro.channel

import android.content.Intent

/** A channel that gets the activity results of the pages it opened. */
interface IResult {
    fun handleResult(requestCode: Int, resultCode: Int, intent: Intent?)
}
