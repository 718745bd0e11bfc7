/*
 * Adds a query parameter to outgoing requests while an account is logged in. intercept asks
 * findHintParam for a name/value pair built from the service token fetched for the request URL. If
 * a pair comes back, it rebuilds the request with that parameter appended and passes it down the
 * chain; otherwise the original request proceeds unchanged. The Context given to the constructor
 * is kept and reused for every token lookup.
 */
package app.http2;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.account.ServiceTokenInfo;
import com.xiaomi.jr.account.XiaomiAccountManager;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 在已登录时为请求添加 "$sid_ph" 参数的拦截器。
 */
public class AccountHintInterceptor implements Interceptor {

    private Context context;

    public AccountHintInterceptor(Context context) {
        this.context = context;
    }

    /**
     * Returns null when nobody is logged in or no token is returned; otherwise the name is the
     * token's sid plus "_ph" and the value is its phone, e.g. sid "abc" yields parameter "abc_ph".
     */
    private static Pair<String, String> findHintParam(Context context, HttpUrl url) {
        AppMethodBeat.i(44152);
        if (!XiaomiAccountManager.getInstance().isLogin()) {
            AppMethodBeat.o(44152);
            return null;
        }

        ServiceTokenInfo tokenInfo = XiaomiAccountManager.getInstance().getServiceToken(context, url.toString(), "get_post_hint");
        if (tokenInfo == null) {
            AppMethodBeat.o(44152);
            return null;
        }

        Pair<String, String> pair = new Pair<>(tokenInfo.sid + "_ph", tokenInfo.phone);
        AppMethodBeat.o(44152);
        return pair;
    }

    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        AppMethodBeat.i(44136);
        Request request = chain.request();
        HttpUrl url = request.url();
        Pair<String, String> hintParam = findHintParam(context, url);
        if (hintParam == null) {
            Response response = chain.proceed(request);
            AppMethodBeat.o(44136);
            return response;
        }

        // addQueryParameter appends rather than replaces, so a parameter of the same name already
        // in the URL stays alongside the new one.
        HttpUrl.Builder builder = url.newBuilder();
        builder.addQueryParameter(hintParam.first, hintParam.second);
        request = request.newBuilder().url(builder.build()).build();
        Response response = chain.proceed(request);
        AppMethodBeat.o(44136);
        return response;
    }
}
