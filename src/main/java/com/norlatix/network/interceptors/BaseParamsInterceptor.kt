/*
 * Adds a fixed set of client, app, user and device parameters to every request that is not tagged
 * to skip everything, merging them with the request's own parameters. GET-style requests get them
 * in the query string and POST form bodies get them as form fields. In both cases buildBaseParams
 * fills a TreeMap first, so the request's own values overwrite base values of the same name and
 * every entry comes out sorted by key. Any failure while rebuilding leaves the original request to
 * be sent.
 */
package com.norlatix.network.interceptors

import com.norlatix.network.HttpUtils
import com.norlatix.network.data.DeviceManager
import com.norlatix.network.internal.ApiControl
import com.dorvoro.common.utils.Client
import com.dorvoro.common.utils.XmpLog
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import account.AccountManager
import java.io.IOException
import java.util.TreeMap

class BaseParamsInterceptor : Interceptor {
    companion object {
        private const val TAG = "BaseParamsInterceptor"
    }

    private fun buildGetRequest(req: Request): Request {
        XmpLog.d(TAG, "create get request")
        val params: TreeMap<String, Any?> = buildBaseParams()
        var httpUrl = req.url()
        var builder = httpUrl.newBuilder()
        val size = httpUrl.querySize()
        for (index in 0 until size) {
            val name = httpUrl.queryParameterName(index)
            // Each query name is removed from the URL and re-added from the map, so the final
            // query is sorted by key; a name repeated in the URL keeps only its last value.
            params[httpUrl.queryParameterName(index)] = httpUrl.queryParameterValue(index)
            builder.removeAllQueryParameters(name)
        }
        for ((key, value) in params) {
            builder.addQueryParameter(key, value.toString())
        }
        return req.newBuilder().url(builder.build()).build()
    }

    private fun buildPostRequest(req: Request): Request {
        XmpLog.d(TAG, "create post request")
        val params: TreeMap<String, Any?> = buildBaseParams()
        // A POST body that is not a FormBody (JSON, multipart) is sent as it is, without the base
        // parameters.
        val origin: FormBody = req.body() as? FormBody ?: return req
        // An empty form gives an empty range, so the new body holds only the base parameters.
        for (index in 0..(origin.size() - 1)) {
            params[origin.name(index)] = origin.value(index)
        }
        val newBody = FormBody.Builder()
        for ((key, value) in params) {
            newBody.add(key, value.toString())
        }
        return req.newBuilder().post(newBody.build()).build()
    }


    /**
     * 1. language
     * 2. country
     * 3. package name
     * 4. apk signature
     * 5. app version name
     * 6. app version code
     * 7. upay sdk version
     * 8. phone type
     * 9. user id
     * 10. device id
     */
    private fun buildBaseParams(): TreeMap<String, Any?> {
        // The forced non-null reads of app info and the device manager throw when either is
        // missing. intercept catches that and sends the request unchanged.
        val params = TreeMap<String, Any?>()
        val client = Client
        params.put("la", client.getLanguage())
        params.put("co", client.getCountry())
        params.put("package", client.getAppInfo()!!.getPkgName())
        params.put("apkSign", client.getAppInfo()!!.getSignature())
        params.put("version", client.getAppInfo()!!.getVersionName())
        params.put("versionCode", client.getAppInfo()!!.getVersionCode())
        params.put("upaySdkVersion", "6.2.3")
        params.put("phoneType", 1)
        params.put("userId", AccountManager.instance.userId)
        params.put("deviceId", DeviceManager.get()!!.deviceId)
        return params
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var req = chain.request()
        var control = req!!.tag(ApiControl::class.java)
        // Only a tag with isSkipAll bypasses this step; an untagged request still gets the base
        // parameters.
        if (control != null && control!!.isSkipAll) {
            return chain.proceed(req)
        }
        try {
            if (HttpUtils.isPost(req)) {
                req = buildPostRequest(req)
            } else {
                req = buildGetRequest(req)
            }
        } catch (e: Exception) {
            XmpLog.d(TAG, "create request failed", e)
        }
        return chain!!.proceed(req)
    }
}
