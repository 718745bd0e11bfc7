/*
 * Opens the real-name ID card verification H5 page for a result. It builds the URL the same way as
 * the other entries: the HostManager base URL plus a fixed path, with the bundle merged in by
 * UrlUtils, then EntryUtils.openPage with requestCode.
 */
package com.dorvoro.platform.entry

import android.content.Context
import android.os.Bundle

import com.norlatix.network.data.HostManager
import com.dorvoro.common.utils.UrlUtils
import com.dorvoro.common.utils.Utils
import com.norlatix.common.entry.IEntry
import com.dorvoro.entry.utils.EntryUtils

/**
 * Description: 实名认证入口Entry
 */
class IdVerifyEntry : IEntry {
    private val ID_VERIFY_PATH = "/security/idCardVerifyPageApi"

    override fun enterForResult(
        enterContext: IEntry.ContextEnterInterface,
        bundle: Bundle,
        requestCode: Int
    ) {
        val url = Utils.joinUrl(HostManager.getNorlatixH5BaseUrl(), ID_VERIFY_PATH)
        val targetUrl = UrlUtils.appendBundle2Url(url, bundle)
        // A null result from the merge falls back to the plain URL.
        EntryUtils.openPage(enterContext, targetUrl ?: url, requestCode)
    }

    override fun getId(): String {
        return "norlatix.iDVerify"
    }

    override fun available(context: Context?): Boolean { return true }
}
