package com.xiaomi.jr.deeplink;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs the handlers of custom deeplink targets. A target opened from an activity or fragment runs
 * its handler at once; one opened from another context goes through CustomDeeplinkProxyActivity,
 * whose intent names the handler, so that the handler has an activity to start from.
 */
public class CustomDeeplinkHandler {
    static final String EXTRA_HANDLER = "__custom_deeplink_handler";

    public interface Handler {
        void handle(Object caller, Intent deeplinkIntent);
    }

    private static final Map<String, Handler> handlers = new HashMap<>();

    static String register(Handler handler) {
        String key = handler.getClass().getName() + "@" + System.identityHashCode(handler);
        synchronized (handlers) {
            handlers.put(key, handler);
        }
        return key;
    }

    /**
     * Runs the handler that intent names, with the activity as its caller. Returns false when
     * the intent names none.
     */
    public static boolean handleIntent(Activity activity, Intent intent) {
        String key = intent == null ? null : intent.getStringExtra(EXTRA_HANDLER);
        Handler handler;
        synchronized (handlers) {
            handler = key == null ? null : handlers.remove(key);
        }
        if (handler == null) {
            return false;
        }
        handler.handle(activity, intent);
        return true;
    }
}
