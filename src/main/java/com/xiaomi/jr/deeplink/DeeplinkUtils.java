package com.xiaomi.jr.deeplink;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import java.net.URISyntaxException;
import java.util.Map;

/**
 * Opens deeplinks through the routes of DeeplinkConfig, and starts activities for callers that
 * may be an Activity, a Fragment or any Context.
 */
public class DeeplinkUtils {
    private static final String TAG = "DeeplinkUtils";
    /** Launch flags that a target processor sets for an activity target. */
    public static final String EXTRA_INTENT_FLAGS = "__mifi_intent_flags";
    /** A request code in the options opens an activity target for result. */
    public static final String EXTRA_REQUEST_CODE = "__mifi_request_code";

    public static boolean DEBUG = false;

    public static boolean openDeeplink(Object caller, String title, String url) {
        return openDeeplink(caller, title, url, null, null);
    }

    public static boolean openDeeplink(Object caller, String title, String url, String transition) {
        return openDeeplink(caller, title, url, transition, null);
    }

    /**
     * Routes url: the processor rewrites it, the translator gives its normal form, an old link is
     * replaced by its new one, then the exact route, the first matching pattern route or the
     * default route builds the target. The target gets the url (this environment's form), the
     * title, the transition, each query parameter and the options as extras.
     */
    public static boolean openDeeplink(Object caller, String title, String url, String transition, Bundle options) {
        Context context = Utils.toContext(caller);
        if (TextUtils.isEmpty(url) || context == null) {
            return false;
        }
        if (DeeplinkConfig.deeplinkProcessor != null) {
            url = DeeplinkConfig.deeplinkProcessor.process(caller, url);
        }
        String normal = DeeplinkConfig.urlTranslator != null ? DeeplinkConfig.urlTranslator.toNormal(url) : url;
        String replacement = DeeplinkConfig.deprecatedTable.get(stripQuery(normal));
        if (replacement != null) {
            normal = replacement;
        }
        DeeplinkConfig.RouteBuilder builder = DeeplinkConfig.simpleRoutes.get(stripQuery(normal));
        if (builder == null) {
            for (Map.Entry<DeeplinkPolicy.DeeplinkMatcher, DeeplinkConfig.RouteBuilder> entry : DeeplinkConfig.patternRoutes.entrySet()) {
                if (entry.getKey().matches(context, normal)) {
                    builder = entry.getValue();
                    break;
                }
            }
        }
        if (builder == null) {
            builder = DeeplinkConfig.defaultRouteBuilder;
        }
        DeeplinkPolicy.Target target = builder == null ? null : builder.build(normal);
        if (DEBUG) {
            Log.d(TAG, "open " + url + " -> " + (target == null ? null : target.getClass().getSimpleName()));
        }
        if (target == null) {
            return false;
        }
        fillExtras(target, title, normal, transition, options);
        if (target.processor != null) {
            target.processor.process(caller, normal, target);
        }
        if (target instanceof DeeplinkPolicy.CustomTarget) {
            return openCustomTarget(caller, context, (DeeplinkPolicy.CustomTarget) target);
        }
        DeeplinkPolicy.ActivityTarget activityTarget = (DeeplinkPolicy.ActivityTarget) target;
        Intent intent = new Intent(context, activityTarget.activityClass);
        intent.putExtras(target.extras);
        int flags = target.extras.getInt(EXTRA_INTENT_FLAGS, 0);
        if (flags != 0) {
            intent.addFlags(flags);
        }
        if (target.extras.containsKey(EXTRA_REQUEST_CODE)) {
            return startActivityForResult(caller, intent, target.extras.getInt(EXTRA_REQUEST_CODE));
        }
        return startActivity(caller, intent);
    }

    private static void fillExtras(DeeplinkPolicy.Target target, String title, String normal, String transition, Bundle options) {
        Bundle extras = new Bundle();
        Uri uri = Uri.parse(normal);
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                extras.putString(name, uri.getQueryParameter(name));
            }
        }
        String url = target.url != null ? target.url : normal;
        extras.putString("url", DeeplinkConfig.urlTranslator != null ? DeeplinkConfig.urlTranslator.toEnv(url) : url);
        if (title != null) {
            extras.putString("title", title);
        }
        if (transition != null) {
            extras.putString("transition", transition);
        }
        // What the route set itself, then the caller's options, win over the query parameters.
        extras.putAll(target.extras);
        if (options != null) {
            extras.putAll(options);
        }
        target.extras.clear();
        target.extras.putAll(extras);
    }

    private static boolean openCustomTarget(Object caller, Context context, DeeplinkPolicy.CustomTarget target) {
        Intent intent = new Intent();
        intent.putExtras(target.extras);
        if (Utils.toActivity(caller) != null) {
            target.handler.handle(caller, intent);
            return true;
        }
        intent.setClass(context, CustomDeeplinkProxyActivity.class);
        intent.putExtra(CustomDeeplinkHandler.EXTRA_HANDLER, CustomDeeplinkHandler.register(target.handler));
        return startActivity(context, intent);
    }

    static String stripQuery(String url) {
        if (url == null) {
            return null;
        }
        int end = url.length();
        int query = url.indexOf('?');
        int fragment = url.indexOf('#');
        if (query >= 0) {
            end = query;
        }
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        return url.substring(0, end);
    }

    /**
     * Opens url in another app: an intent: url as its intent, any other as ACTION_VIEW. When no
     * app takes it, fallback (if given) opens as a deeplink.
     */
    public static boolean openExternalUrl(Object caller, String url) {
        return openExternalUrl(caller, url, null);
    }

    public static boolean openExternalUrl(Object caller, String url, String fallback) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent;
        try {
            intent = url.startsWith("intent:") ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (url.startsWith("intent:")) {
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
            }
        } catch (URISyntaxException e) {
            intent = null;
        }
        if (intent != null && startActivity(caller, intent)) {
            return true;
        }
        return !TextUtils.isEmpty(fallback) && openDeeplink(caller, null, fallback);
    }

    public static boolean startActivity(Object caller, Class<?> activityClass) {
        Context context = Utils.toContext(caller);
        return context != null && startActivity(caller, new Intent(context, activityClass));
    }

    /**
     * Starts intent from caller; a caller that is no activity starts it in a new task. Returns
     * false when nothing takes the intent.
     */
    public static boolean startActivity(Object caller, Intent intent) {
        try {
            if (caller instanceof Fragment) {
                ((Fragment) caller).startActivity(intent);
                return true;
            }
            Context context = Utils.toContext(caller);
            if (context == null) {
                return false;
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.w(TAG, "no activity for " + intent, e);
            return false;
        }
    }

    public static boolean startActivityForResult(Object caller, Intent intent, int requestCode) {
        try {
            if (caller instanceof Fragment) {
                ((Fragment) caller).startActivityForResult(intent, requestCode);
                return true;
            }
            if (caller instanceof Activity) {
                ((Activity) caller).startActivityForResult(intent, requestCode);
                return true;
            }
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.w(TAG, "no activity for " + intent, e);
            return false;
        }
        return startActivity(caller, intent);
    }
}
