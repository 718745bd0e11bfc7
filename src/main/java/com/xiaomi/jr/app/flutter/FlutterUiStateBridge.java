/*
 * Receives UI state events from Flutter as a list holding an event name and a page URL.
 * registerChannel connects the "uistate" name to a page handler, while handleMessage forwards to
 * handleUiState. handleUiState parses the URL's id query parameter and returns ASYNC on every
 * path, so no immediate result is sent.
 */
package com.xiaomi.jr.app.flutter;

import android.net.Uri;
import android.text.TextUtils;

import io.flutter.embedding.android.FlutterSurfaceView;

import java.util.ArrayList;

import app.flutter.FlutterPageHandler;

public class FlutterUiStateBridge {
    @SuppressWarnings("unused")
    public static void registerChannel(final MiFiFlutterFragment fragment, final FlutterSurfaceView flutterView, FlutterChannel channel) {
        channel.registerHandler("uistate", new FlutterPageHandler());
    }

    @SuppressWarnings("unchecked")
    private static Object handleUiState(Object o, FlutterChannel.ResultSender sender) {
        ArrayList<String> args = (ArrayList<String>) o;
        // Fewer than two arguments, or an empty name or URL, end here without further work.
        if (args == null || args.size() < 2) {
            return FlutterChannel.NativeHandler.ASYNC;
        }
        String eventName = args.get(0);
        String url = args.get(1);
        if (TextUtils.isEmpty(eventName) || TextUtils.isEmpty(url)) {
            return FlutterChannel.NativeHandler.ASYNC;
        }

        Uri uri = Uri.parse(url);
        String id = uri.getQueryParameter("id");

        if ("afterRender".equals(eventName)) {
            if (url.startsWith("https://api.wallet.example/app/home")) {
                if ("mine".equals(id)) {
                }
            }
        }
        return FlutterChannel.NativeHandler.ASYNC;
    }

    public static Object handleMessage(Object object, FlutterChannel.ResultSender sender) {
        return handleUiState(object, sender);
    }
}
