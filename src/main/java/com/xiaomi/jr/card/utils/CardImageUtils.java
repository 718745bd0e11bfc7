package com.xiaomi.jr.card.utils;

import android.content.Context;

import com.xiaomi.jr.common.utils.ServiceMappingUtils;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Card images kept by the card service.
 */
public final class CardImageUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private CardImageUtils() {
    }

    /** The bytes at url, asked for with the user's card token; throws when there are none. */
    public static byte[] downloadImage(Context context, String url, String token) throws IOException {
        Request request = new Request.Builder().url(ServiceMappingUtils.toEnvUrl(url))
                .header("X-Mifi-Token", token).get().build();
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("image download failed: " + response.code());
            }
            return response.body().bytes();
        }
    }
}
