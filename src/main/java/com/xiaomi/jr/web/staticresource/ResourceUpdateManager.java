package com.xiaomi.jr.web.staticresource;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.WebView;

import com.xiaomi.jr.http.model.ApiResponse;
import com.xiaomi.jr.web.WebManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the pages' static resources (scripts, styles, images in the web views' cache) current:
 * when the server reports another resource version than the one seen last, the cache is dropped,
 * so that pages load the new resources. The developer tools can switch the check off.
 */
public class ResourceUpdateManager {
    public static boolean disabled;

    private static final String PREFS = "static_resource";
    private static final String KEY_VERSION = "version";

    public static void checkUpdate(Context context) {
        if (disabled) {
            return;
        }
        Context appContext = context.getApplicationContext();
        WebManager.getStaticResourceApi().getVersion().enqueue(new Callback<ApiResponse<String>>() {
            @Override
            public void onResponse(Call<ApiResponse<String>> call, Response<ApiResponse<String>> response) {
                ApiResponse<String> body = response.body();
                if (body != null && body.isSuccess() && !TextUtils.isEmpty(body.data)) {
                    onVersion(appContext, body.data);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<String>> call, Throwable t) {
            }
        });
    }

    private static void onVersion(Context context, String version) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String seen = prefs.getString(KEY_VERSION, null);
        if (TextUtils.equals(seen, version)) {
            return;
        }
        if (seen != null) {
            new WebView(context).clearCache(true);
        }
        prefs.edit().putString(KEY_VERSION, version).apply();
    }
}
