/*
 * Routes to the face verification H5 page: enterForResult builds the URL from the HostManager base
 * plus a fixed path, merges the bundle into it through UrlUtils, and opens it through
 * EntryUtils.openPage under the caller's requestCode. available returns true for any context,
 * including null.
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
 * Description:人脸验证入口类
 */
class FaceVerifyEntry : IEntry {

    private val FACE_VERIFY_H5_URL_PATH = "/security/faceVerifyPageApi"

    override fun enterForResult(
        enterContext: IEntry.ContextEnterInterface,
        bundle: Bundle,
        requestCode: Int
    ) {
        val url = Utils.joinUrl(HostManager.getNorlatixH5BaseUrl(), FACE_VERIFY_H5_URL_PATH)
        val targetUrl = UrlUtils.appendBundle2Url(url, bundle)
        EntryUtils.openPage(enterContext, targetUrl ?: url, requestCode)
    }

    override fun getId(): String {
        return "norlatix.faceVerify"
    }

    override fun available(context: Context?): Boolean { return true }
}
