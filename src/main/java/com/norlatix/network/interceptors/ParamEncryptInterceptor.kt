/*
 * Encrypts request parameters with AES under the account's security key, signs them and decrypts
 * the reply. intercept takes the key from the AccountInfo2 tag. With no tag, an empty key or an
 * ApiControl that turns encryption off, the request goes out untouched. POST form bodies are
 * rewritten through encryptPostParams and everything else through encryptGetParams. Both feed the
 * same sorted map of encrypted values to generateSignature, whose result is sent as a plain
 * signature query parameter, and decryptResponse then swaps a successful body for its decrypted
 * text.
 */
package com.norlatix.network.interceptors

import android.text.TextUtils
import com.norlatix.network.HttpUtils
import com.norlatix.network.internal.ApiControl
import com.dorvoro.common.data.CryptoUtils
import com.dorvoro.common.utils.XmpLog
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import account.AccountInfo2
import java.io.IOException
import java.util.ArrayList
import java.util.Locale
import java.util.TreeMap

class ParamEncryptInterceptor : Interceptor {
    companion object {
        private const val TAG = "ParamEncryptInterceptor"
    }


    private fun decryptResponse(resp: Response, security: String?): Response {
        // Failed replies, including 401, keep their body as is, so error bodies reach callers
        // unaltered.
        if (resp.code() == 401 || !resp.isSuccessful) {
            return resp
        }
        if (security.isNullOrEmpty()) {
            return resp
        }

        val body = resp.body()
        if (body == null) {
            XmpLog.d(TAG, "process response body is null")
            return resp
        }
        val content  = HttpUtils.getResponseBodyAsString(resp)
        val ret = CryptoUtils.decodeAES(content, security)
        // When decryption yields nothing, the original response is returned instead of an empty
        // body.
        if (ret.isNullOrEmpty()) {
            XmpLog.d(TAG, "decode response body is empty")
            return resp
        }
        XmpLog.d(TAG, "decode response")
        val newBody = ResponseBody.create(body.contentType(), ret!!)
        return resp.newBuilder().body(newBody).build()
    }

    private fun encryptGetParams(req: Request, security: String): Request {
        XmpLog.d(TAG, "encryptGetParams, security is empty " + security.isEmpty())
        val url = req.url()
        val builder = url.newBuilder()
        // Must be ordered
        val encryptedParams = TreeMap<String, String>()
        for (name in url.queryParameterNames()) {
            val value = url.queryParameter(name)
            // Empty query values are dropped from the URL rather than encrypted, so they take no
            // part in the signature.
            if (TextUtils.isEmpty(value)) {
                builder.removeAllQueryParameters(name)
                continue
            }
            // AES params
            val encrypted = CryptoUtils.encodeAES(value, security)
            // A value whose encryption comes back null or empty keeps its plain value in the URL
            // and is left out of the signature.
            if (!encrypted.isNullOrEmpty()) {
                encryptedParams[name] = encrypted
            }
        }

        for ((name, value) in encryptedParams) {
            builder.setQueryParameter(name, value)
        }
        // signature, must not be encrypted
        val method = req.method()
        val path = req.url().url().path
        val signature = generateSignature(method, path, encryptedParams, security)
        builder.addQueryParameter("signature", signature)

        // get() fixes the method, so any request that HttpUtils.isPost rejects leaves as a GET.
        return req.newBuilder().url(builder.build()).get().build()
    }

    private fun encryptPostParams(req: Request, security: String): Request {
        XmpLog.d(TAG, "encryptPostParams, security is empty " + security.isEmpty())
        var origin = req.body()
        // Non-form bodies, such as JSON, are passed on without encryption or a signature.
        if (origin !is FormBody) {
            return req
        }
        val newBody = FormBody.Builder()
        // Must be ordered
        val encryptedParams = TreeMap<String, String>()
        for (index in 0 until origin!!.size()) {
            val name = origin!!.name(index)
            val value = origin!!.value(index)
            // AES params
            val encrypted = CryptoUtils.encodeAES(value, security)
            // Unlike the query case, a field whose encryption fails is dropped from the new body
            // altogether.
            if (!encrypted.isNullOrEmpty()) {
                encryptedParams[name] = encrypted
            }
        }

        for ((name, value) in encryptedParams) {
            newBody.add(name, value)
        }

        val method = req.method()
        val path = req.url().url().path
        val signature = generateSignature(method, path, encryptedParams, security)
        // For POST the signature still travels in the URL, not in the form body.
        val newHttpUrl = req!!.url()
                .newBuilder()
                .addQueryParameter("signature", signature)
                .build()
        return req.newBuilder().url(newHttpUrl).post(newBody.build()).build()
    }

    private fun digestBase64(data: String): String? {
        val digested: ByteArray? = CryptoUtils.encodeSHABytes(data)
        if (digested == null) {
            return null
        }
        return CryptoUtils.encodeBase64(digested)
    }

    /**
     * Joins the non-empty pieces with & in this order: upper-cased method, path, key=value pairs
     * in map key order, then salt. For a GET to /a with one encrypted value b=X and key K, the
     * hashed text is GET&/a&b=X&K. digestBase64 then digests that with CryptoUtils.encodeSHABytes
     * and Base64-encodes it; a null digest gives a null signature.
     */
    private fun generateSignature(method: String, uriPath: String, req: TreeMap<String, String>, salt: String): String? {
        var segments = ArrayList<String>()
        if (method.length > 0) {
            segments.add(method.uppercase(Locale.getDefault()));
        }
        if (uriPath.length > 0) {
            segments.add(uriPath);
        }
        if (!req!!.isEmpty()) {
            for ((key, value) in req!!) {
                if (value.length == 0) {
                    continue
                }
                val full = String.format("%s=%s", key, value)
                segments.add(full)
            }
        }

        if (salt.length > 0) {
            segments.add(salt)
        }
        var hashRaw = TextUtils.join("&", segments)
        return digestBase64(hashRaw)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val req = chain.request()
        val control = req!!.tag(ApiControl::class.java)
        // Only an explicit isNeedEncrypt of false skips encryption; an untagged request is still
        // encrypted when an account key is present.
        if (control != null && !control!!.isNeedEncrypt) {
            return chain.proceed(req)
        }
        val account = req.tag(AccountInfo2::class.java)
        if (account == null || account!!.securityKey().length <= 0) {
            // No need to encrypt params
            // no security key, no need to decrypt response
            return chain.proceed(req)
        }
        var newReq : Request
        if (HttpUtils.isPost(req)) {
            newReq = encryptPostParams(req, account!!.securityKey())
        } else {
            newReq = encryptGetParams(req, account!!.securityKey())
        }
        var response = chain.proceed(newReq)
        return decryptResponse(response, account!!.securityKey())
    }
}
