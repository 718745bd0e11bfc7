/*
 * Opens the account activation web page for a result: enterForResult joins the H5 base URL from
 * HostManager with a fixed path, passes it with the bundle through UrlUtils.appendBundle2Url, and
 * hands the outcome to EntryUtils.openPage with the caller's request code.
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
 * 账号激活校验
 */
class AccountActiveEntry : IEntry {

    private val ACCOUNT_ACTIVE_PATH = "/security/accountPageApi"

    override fun enterForResult(
        enterContext: IEntry.ContextEnterInterface,
        bundle: Bundle,
        requestCode: Int
    ) {
        val url = Utils.joinUrl(HostManager.getNorlatixH5BaseUrl(), ACCOUNT_ACTIVE_PATH)
        val targetUri = UrlUtils.appendBundle2Url(url, bundle)
        // If merging the bundle yields null, the bare URL is opened instead, so a page opens
        // either way.
        EntryUtils.openPage(enterContext, targetUri ?: url, requestCode)
    }

    override fun getId(): String {
        return "norlatix.accountActive"
    }

    override fun available(context: Context?): Boolean { return true }
}
