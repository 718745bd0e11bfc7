/*
 * Attaches the signed-in account to requests whose ApiControl tag asks for login, and renews it
 * once when the server reports an expired service token. intercept loads the account, and
 * buildCookieRequest turns it into a Cookie header plus an AccountInfo2 tag, which
 * ParamEncryptInterceptor reads for its security key. isTokenExpired then inspects the reply. On
 * expiry the first response is closed, the account is refreshed, and the request is rebuilt and
 * sent a second time; a second expiry ends in an ApiException. Requests without a login-needing
 * tag pass straight through.
 */
package com.norlatix.network.interceptors

import android.content.Context
import android.text.TextUtils
import com.norlatix.network.HttpUtils
import com.norlatix.network.data.HttpConstants
import com.norlatix.network.data.HostManager
import com.norlatix.network.exception.ServiceTokenExpiredException
import com.norlatix.network.internal.ApiControl
import com.norlatix.network.internal.ApiException
import com.dorvoro.common.utils.Client
import com.dorvoro.common.utils.XmpLog
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import account.AccountInfo2
import account.AccountManager

class AccountInterceptor(private val context: Context) : Interceptor {
    /**
     *
     * @param account AccountInfo
     * @return 0, pass;
     *         -1, AccountInfo is null;
     *         -2, ServiceToken is empty;
     *         -3, UserId is empty;
     *         -4, SecurityKey is empty
     */
    private fun validateAccountInfo(account: AccountInfo2?): Int {
        // Checks run in order and the first failure wins: an account with both an empty service
        // token and an empty user id yields -2, not -3.
        return if (account == null) {
            -1
        } else if (TextUtils.isEmpty(account.serviceToken())) {
            -2
        } else if (TextUtils.isEmpty(account.cUserId())) {
            -3
        } else if (TextUtils.isEmpty(account.securityKey())) {
            -4
        } else {
            0
        }
    }

    // Adds the account cookie and tags the request with the account info
    private fun buildCookieRequest(account: AccountInfo2?, origin: Request): Request {
        var ret = validateAccountInfo(account)
        // Any negative code aborts the call with an ApiException carrying that code, for example
        // "account info invalid[-4]" when only the security key is missing.
        if (ret < 0) {
            XmpLog.d(TAG, "account info in invalid: $ret")
            throw ApiException("account info invalid[$ret]")
        }
        XmpLog.d(TAG, "start build cookie")
        // account is non-null here because validateAccountInfo returned 0. With a cookie prefix of
        // p, the last two pairs read p_slh=... and p_ph=...
        val cookie = "cUserId=" + account!!.cUserId() + "; " +
                "serviceToken=" + account.serviceToken() + "; " +
                account.cookiePrefix() + "_slh=" + account.slh() + "; " +
                account.cookiePrefix() + "_ph=" + account.ph()

        // header() replaces any Cookie already set, so rebuilding from a request that already
        // carries the old cookie sends only the new one.
        return origin.newBuilder()
                .header("Cookie", cookie)
                .tag(AccountInfo2::class.java, account)
                .build()
    }

    private fun isTokenExpired(resp: Response): Boolean {
        // An HTTP 401 counts as expired before the body is examined.
        if (resp!!.code() == 401) {
            XmpLog.d(TAG, "[authenticate] token expired with 401, retry again")
            return true;
        }
        if (!resp.isSuccessful || resp.body() == null) {
            return false
        }
        // A successful reply can still signal expiry through errcode in its JSON body; a body that
        // is not JSON is logged and treated as not expired.
        val content = HttpUtils.getResponseBodyAsString(resp)
        if (content != null) {
            try {
                val json = JSONObject(content)
                val code = json.optInt("errcode")
                if (code == HttpConstants.Mgc.USER_SERVICE_TOKEN_EXPIRED) {
                    XmpLog.d(TAG, "service token expired with , retry again")
                    return true;
                }
            } catch (e: Exception) {
                XmpLog.d(TAG, "get error code failed in service token interceptor", e)
            }
        }
        return false
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var req = chain.request()
        var control = req!!.tag(ApiControl::class.java)
        if (control != null && control!!.isNeedLogin) {
            var manager = AccountManager.instance
            // The first attempt uses the stored account, read with the application context. Only
            // the retry asks refreshAccountInfo for a new one, and it uses the constructor's
            // context.
            var account = manager.getAccountInfo(Client.getApplicationContext(), HostManager.NORLATIX_SERVICE_ID)
            req = buildCookieRequest(account, req)
            var resp = chain.proceed(req)
            if (isTokenExpired(resp)) {
                XmpLog.d(TAG, "[authenticate] token expired with 401, retry")
                // The failed response is closed before the second proceed so that its connection
                // is released.
                resp.close()
                var newAccount = manager.refreshAccountInfo(context, HostManager.NORLATIX_SERVICE_ID)
                // There is exactly one retry; its result is checked once more and is not retried
                // again.
                resp = chain.proceed(buildCookieRequest(newAccount, req))
                if (isTokenExpired(resp)) {
                    // Still expired after refreshing the account
                    var errDesc : String? = null
                    var body = HttpUtils.getResponseBodyAsString(resp)
                    if (body != null) {
                        try {
                            val jsonObj = JSONObject(body)
                            // errDesc stays null when the body is missing or is not JSON, and the
                            // exception is raised anyway.
                            errDesc = jsonObj.optString("errDesc")
                        } catch (e: Exception) {
                            XmpLog.d(TAG, "get error desc failed in service token interceptor", e)
                        }
                    }
                    resp.close()
                    XmpLog.d(TAG, "[authenticate] token expired with 401, retry failed")
                    throw ApiException(ServiceTokenExpiredException(errDesc))
                }
            }
            return resp
        }
        return chain.proceed(req)
    }

    companion object {
        private const val TAG = "AccountInterceptor"
    }
}
