/*
 * Builds a Cookie header from the ServiceTokenInfo tag that an earlier step attached to the
 * request. Requests whose RequestOptions turn login off, or whose account tag fails checkAccount,
 * are sent as they are; otherwise the header carries the user id, service token, secure login hash
 * and phone entries.
 */
package app.http;

import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.http.RequestOptions;
import com.xiaomi.jr.account.ServiceTokenInfo;

import java.io.IOException;

import app.util.WalletLog;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Add Cookie to request headers
 */
public class CookieInterceptor implements Interceptor {

    /**
     * Returns 0 when the account is usable, or the code of the first failed check in this order:
     * -1 null account, -2 empty serviceToken, -3 empty userId, -4 empty security. Example: a token
     * with an empty userId and an empty security yields -3.
     */
    private int checkAccount(ServiceTokenInfo account) {
        AppMethodBeat.enter(23205);
        if (account == null) {
            AppMethodBeat.exit(23205);
            return -1;
        }

        if (TextUtils.isEmpty(account.serviceToken)) {
            AppMethodBeat.exit(23205);
            return -2;
        }

        if (TextUtils.isEmpty(account.userId)) {
            AppMethodBeat.exit(23205);
            return -3;
        }

        if (TextUtils.isEmpty(account.security)) {
            AppMethodBeat.exit(23205);
            return -4;
        }

        AppMethodBeat.exit(23205);
        return 0;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        AppMethodBeat.enter(23192);
        final String TAG = "Norlatix_http_cookie";

        Request oldRequest = chain.request();
        RequestOptions options = oldRequest.tag(RequestOptions.class);
        // A missing RequestOptions tag counts as login required.
        if (options != null && !options.getLogin()) {
            Response response = chain.proceed(oldRequest);
            AppMethodBeat.exit(23192);
            return response;
        }

        ServiceTokenInfo account = oldRequest.tag(ServiceTokenInfo.class);
        int ret = checkAccount(account);
        if (ret < 0) {
            WalletLog.debugWithTag(TAG, "account info in invalid: " + ret);
            Response response = chain.proceed(oldRequest);
            AppMethodBeat.exit(23192);
            return response;
        }

        String userId = account.userId;
        String serviceToken = account.serviceToken;
        WalletLog.debugWithTag(TAG, "start build cookie");
        String sid = account.sid;
        String secureLoginHash = account.secureLoginHash;
        String phoneKey = account.sid;
        String phone = account.phone;
        // Example: userId 42, serviceToken t, sid s, secureLoginHash h and phone p give
        // cUserId=42; serviceToken=t; s_slh=h; s_ph=p.
        String cookie =
                "cUserId=" + userId + "; serviceToken=" +
                        serviceToken + "; " + sid + "_slh=" +
                        secureLoginHash + "; " + phoneKey + "_ph=" +
                        phone;

        // header() replaces any Cookie header already on the request.
        Request request = oldRequest.newBuilder().header("Cookie", cookie).build();
        Response response = chain.proceed(request);
        AppMethodBeat.exit(23192);
        return response;
    }
}
