/*
 * Opens a URL in NorlatixWebActivity through the caller's entry context, after calling
 * WebUtil.setUIMode, passing the URL as the "url" extra and requestCode to enter.
 */
package com.dorvoro.entry.utils

import android.content.Intent

import com.norlatix.common.entry.IEntry
import com.dorvoro.web.sdk.app.NorlatixWebActivity
import com.dorvoro.web.sdk.util.WebUtil

object EntryUtils {

    fun openPage(enterContext: IEntry.ContextEnterInterface, url: String, requestCode: Int) {
        WebUtil.setUIMode()
        val intent = Intent(enterContext.getContext(), NorlatixWebActivity::class.java)
        intent.putExtra("url", url)

        enterContext.enter(intent, requestCode)
    }
}
