/*
 * Fetches the account's service token for each login request, attaches it as a ServiceTokenInfo
 * tag for later interceptors, and retries once with a refreshed token when the server reports it
 * as expired. Requests whose RequestOptions turn login off pass through. A null account at the
 * first fetch or at the refresh throws ApiException wrapping AccountException; a second expiry
 * after the refresh throws ApiException wrapping ServiceTokenExpiredException, so the request goes
 * to the network at most twice.
 */
package app.http;

import android.content.Context;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.exception.AccountException;
import com.norlatix.common.exception.ServiceTokenExpiredException;
import com.norlatix.common.http.ApiException;
import com.norlatix.common.http.RequestOptions;
import com.xiaomi.jr.account.ServiceTokenInfo;
import com.xiaomi.jr.account.XiaomiAccountManager;

import java.io.IOException;

import net.HttpUtils2;
import app.util.WalletLog;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import plugin.base.BundleApplication;

public class ServiceTokenInterceptor implements Interceptor {
    /**
     * Used only for the refresh call; the first fetch uses BundleApplication.getAppContext().
     */
    private final Context context;

    public ServiceTokenInterceptor(Context context) {
        this.context = context;
    }

    /**
     * Returns true for status 401, or for a successful response whose body is JSON with errcode
     * 2000003. A missing errcode reads as 0 and a body that fails to parse is logged, so both
     * return false.
     */
    private boolean shouldRetry(Response response) {
        AppMethodBeat.enter(23604);
        if (response.code() == 401) {
            WalletLog.debugWithTag("Norlatix_http", "[authenticate] token expired with 401, retry again");
            AppMethodBeat.exit(23604);
            return true;
        }

        if (response.isSuccessful() && response.body() != null) {
            String responseBody = HttpUtils2.readBody(response);
            try {
                JSONObject json = new JSONObject(responseBody);
                if (json.optInt("errcode", 0) == 2000003) {
                    WalletLog.debugWithTag("Norlatix_http", "service token expired with " + ", retry again");
                    AppMethodBeat.exit(23604);
                    return true;
                }
            } catch (Exception e) {
                WalletLog.debugWithTagAndThrowable("Norlatix_http", "get error code failed in service token interceptor", e);
            }
        }

        AppMethodBeat.exit(23604);
        return false;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        AppMethodBeat.enter(23582);
        WalletLog.debugWithTag("Norlatix_http", "start service token interceptor");
        Request originalRequest = chain.request();
        RequestOptions options = originalRequest.tag(RequestOptions.class);
        // A missing RequestOptions tag counts as login required.
        if (options != null && !options.getLogin()) {
            Response response = chain.proceed(originalRequest);
            AppMethodBeat.exit(23582);
            return response;
        }

        // The full URL string is passed to both the first fetch and the refresh.
        String url = originalRequest.url().toString();
        ServiceTokenInfo account = XiaomiAccountManager.getInstance().getServiceToken(BundleApplication.getAppContext(), url, "norlatix_http_account");
        if (account == null) {
            ApiException norlatixException = new ApiException(new AccountException("account info is null"));
            AppMethodBeat.exit(23582);
            throw norlatixException;
        }

        Request signedRequest = originalRequest.newBuilder()
                .tag(ServiceTokenInfo.class, account)
                .build();
        Response response = chain.proceed(signedRequest);
        if (shouldRetry(response)) {
            // The first response is closed before retrying so its connection is released.
            response.close();
            account = XiaomiAccountManager.getInstance().refreshServiceToken(context, url, "norlatix_token_expired");
            if (account == null) {
                ApiException norlatixException = new ApiException(new AccountException("account info is null"));
                AppMethodBeat.exit(23582);
                throw norlatixException;
            }

            // Rebuilding from signedRequest swaps the tag for the refreshed account and leaves the
            // rest of the request as it was.
            signedRequest = signedRequest.newBuilder()
                    .tag(ServiceTokenInfo.class, account)
                    .build();
            response = chain.proceed(signedRequest);
            if (shouldRetry(response)) {
                response.close();
                ApiException norlatixException = new ApiException(new ServiceTokenExpiredException());
                AppMethodBeat.exit(23582);
                throw norlatixException;
            }
        }

        WalletLog.debugWithTag("Norlatix_http", "end service token interceptor");
        AppMethodBeat.exit(23582);
        return response;
    }
}
