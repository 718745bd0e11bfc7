/*
 * Opens NorlatixWebActivity on a URL, starting from either an Activity or a Fragment. Both
 * openPage overloads first call setUIMode, so the Norlatix SDK's UI mode matches the app's
 * XmpConfig setting before the page opens. They then put the URL and the force-dark flag into the
 * intent and launch it. A result is expected only when a request code is given.
 */
package com.dorvoro.web.sdk.util

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selrerio.apm.trace.core.AppMethodBeat
import com.norlatix.sdk.NorlatixSdkConfig
import com.dorvoro.common.data.XmpConfig
import com.dorvoro.web.sdk.app.NorlatixWebActivity
import com.dorvoro.web.sdk.app.WebConstants

object WebUtil {
    init {
        AppMethodBeat.x(1026)
        AppMethodBeat.B(1026)
    }

    fun openPage(
        act: Activity,
        url: String,
        requestCode: Int = -1,
        forceDarkAllowed: Boolean = false
    ) {
        AppMethodBeat.x(986)
        setUIMode()

        val intent = Intent(act, NorlatixWebActivity::class.java)
        intent.putExtra(WebConstants.KEY_URL, url)
        intent.putExtra(WebConstants.KEY_FORCE_DARK_ALLOWED, forceDarkAllowed)
        // -1 is the default and means no result is wanted. Any other value, for example 100, goes
        // through startActivityForResult, so the caller's onActivityResult later receives
        // requestCode 100.
        if (requestCode == -1) {
            act.startActivity(intent)
        } else {
            act.startActivityForResult(intent, requestCode)
        }
        AppMethodBeat.B(986)
    }

    fun openPage(
        fragment: Fragment,
        url: String,
        requestCode: Int = -1,
        forceDarkAllowed: Boolean = false
    ) {
        AppMethodBeat.x(1001)
        setUIMode()

        // Same flow as the Activity overload, but the launch goes through the fragment so that any
        // result is delivered to the fragment.
        val intent = Intent(fragment.context, NorlatixWebActivity::class.java)
        intent.putExtra(WebConstants.KEY_URL, url)
        intent.putExtra(WebConstants.KEY_FORCE_DARK_ALLOWED, forceDarkAllowed)
        if (requestCode == -1) {
            fragment.startActivity(intent)
        } else {
            fragment.startActivityForResult(intent, requestCode)
        }
        AppMethodBeat.B(1001)
    }

    /**
     * Public, so it can also be called on its own to sync the SDK's UI mode without opening a
     * page.
     */
    fun setUIMode() {
        AppMethodBeat.x(1021)
        // DARK and LIGHT map one to one, and every other XmpConfig mode falls back to AUTO.
        when (XmpConfig.getUiMode()) {
            XmpConfig.UI_MODE.DARK -> NorlatixSdkConfig.setUiMode(NorlatixSdkConfig.UI_MODE.DARK)
            XmpConfig.UI_MODE.LIGHT -> NorlatixSdkConfig.setUiMode(NorlatixSdkConfig.UI_MODE.LIGHT)
            else -> NorlatixSdkConfig.setUiMode(NorlatixSdkConfig.UI_MODE.AUTO)
        }
        AppMethodBeat.B(1021)
    }
}
