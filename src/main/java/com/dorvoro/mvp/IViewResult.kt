/*
 * Lets a view report a result code with optional data, then close.
 */
package com.dorvoro.mvp

import android.os.Bundle

interface IViewResult {
    fun setResult(resultCode: Int, data: Bundle? = null)
    fun finish()
}
