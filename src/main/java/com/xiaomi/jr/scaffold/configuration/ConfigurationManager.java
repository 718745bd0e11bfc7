package com.xiaomi.jr.scaffold.configuration;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.xiaomi.jr.common.utils.DeviceIdUtils;
import com.xiaomi.jr.http.model.ApiResponse;
import com.xiaomi.jr.scaffold.ApiHolder2;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's configuration from the server (v1/appConfig). The last one received is kept in the
 * app's preferences, so that a start without network still has it.
 */
public class ConfigurationManager {
    private static final String PREFS = "app_configuration";
    private static final String KEY_CONFIGURATION = "configuration";
    private static final ConfigurationManager sInstance = new ConfigurationManager();

    private volatile Configuration configuration;

    public interface RequestConfigurationListener {
        void onSuccess();

        void onFail();

        void onTimeout();
    }

    public static ConfigurationManager getInstance() {
        return sInstance;
    }

    /**
     * The configuration last received or loaded; null before either.
     */
    public Configuration getConfiguration() {
        return configuration;
    }

    /**
     * Loads the configuration kept from an earlier run; an unreadable one is dropped.
     */
    public void loadSaved(Context context) {
        String json = prefs(context).getString(KEY_CONFIGURATION, null);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            configuration = Configuration.gson.fromJson(json, Configuration.class);
        } catch (JsonParseException e) {
            prefs(context).edit().remove(KEY_CONFIGURATION).apply();
        }
    }

    /**
     * Asks the server for this app's configuration. On success it replaces the current one and is
     * saved; a slow server counts as a timeout, any other failure (an error code included) as a
     * failure. The listener is told on the main thread.
     */
    public void requestConfiguration(Context context, RequestConfigurationListener listener) {
        final Context appContext = context.getApplicationContext();
        String deviceId = DeviceIdUtils.getDeviceId(appContext);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceIdUtils.getFallbackDeviceId(appContext);
        }
        ApiHolder2.getMifiApi().getAppConfig(appContext.getPackageName(), deviceId)
                .enqueue(new Callback<ApiResponse<Configuration>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Configuration>> call, Response<ApiResponse<Configuration>> response) {
                        ApiResponse<Configuration> body = response.body();
                        if (body == null || !body.isSuccess() || body.getData() == null) {
                            listener.onFail();
                            return;
                        }
                        configuration = body.getData();
                        prefs(appContext).edit().putString(KEY_CONFIGURATION, configuration.getRawJson()).apply();
                        listener.onSuccess();
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Configuration>> call, Throwable t) {
                        if (t instanceof SocketTimeoutException) {
                            listener.onTimeout();
                        } else {
                            listener.onFail();
                        }
                    }
                });
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
