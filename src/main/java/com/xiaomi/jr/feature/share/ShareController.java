/*
 * Turns a JSON share spec from the page into an ACTION_SEND intent for the MIUI share library,
 * then checks availability or runs the share. A config Bundle from a registered
 * GetShareConfigListener is fetched once and cached until cleanup, so setConfigListener must come
 * first. parseShareIntent builds the base intent and adds per-channel overlay intents, a providers
 * list and the sharer name. share then shows a chooser or goes straight to the named sharer's
 * delegate.
 */
package com.xiaomi.jr.feature.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.sensors.SensorsDataManager;

import com.miui.share.MiuiShare;
import com.miui.share.OnShareResultListener;
import com.miui.share.ShareDelegate;
import com.miui.share.ShareStatDelegate;
import com.miui.share.ShareType;
import com.xiaomi.jr.common.utils.MifiLog;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareController {

    public interface GetShareConfigListener {
        Bundle getShareConfig();
    }

    /**
     * Must be set through setConfigListener before the first config load.
     */
    private static GetShareConfigListener configListener;

    /**
     * Null means not yet loaded or cleared by cleanup; a listener that returns null is asked again
     * on every call.
     */
    private static Bundle cachedConfig = null;

    /**
     * Returns the share config, fetching it from the config listener the first time.
     */
    private static Bundle loadShareConfig() {
        if (cachedConfig == null) {
            cachedConfig = configListener.getShareConfig();
        }
        return cachedConfig;
    }

    /**
     * Returns null for invalid JSON. Image overlays are applied before the per-channel merges, so
     * weibo and wechat merges extend those overlay intents instead of fresh clones.
     */
    private static Intent parseShareIntent(String config) {
        JSONObject shareJson;
        try {
            shareJson = new JSONObject(config);
        } catch (JSONException e) {
            MifiLog.e("getShareIntent exception - " + e);
            return null;
        }
        Intent intent = buildShareIntent(shareJson);
        // iconUrl is compared with imageUrl; only a distinct, non-empty iconUrl adds overlays.
        applyImageOverlays(intent, shareJson.optString("iconUrl"), shareJson.optString("imageUrl"));
        JSONObject shareObj = shareJson.optJSONObject("weibo");
        if (shareObj != null) {
            // overlay weibo share content
            mergeOverlayExtra(intent, "com.miui.share.extra.intent_overlay_weibo_sdk", buildShareIntent(shareObj));
        }
        shareObj = shareJson.optJSONObject("wechat");
        if (shareObj != null) {
            // overlay wechat share content
            mergeOverlayExtra(intent, "com.miui.share.extra.intent_overlay_wechat", buildShareIntent(shareObj));
        }
        shareObj = shareJson.optJSONObject("wechatTimeline");
        if (shareObj != null) {
            // overlay wechat timeline share content
            mergeOverlayExtra(intent, "com.miui.share.extra.intent_overlay_wechat_timeline", buildShareIntent(shareObj));
        }
        shareObj = shareJson.optJSONObject("qq");
        if (shareObj != null) {
            // overlay qq share content
            mergeOverlayExtra(intent, "com.miui.share.extra.intent_overlay_qq", buildShareIntent(shareObj));
        }
        shareObj = shareJson.optJSONObject("miCommunity");
        if (shareObj != null) {
            mergeOverlayExtra(intent, "com.xiaomi.vipaccount", buildShareIntent(shareObj));
        }
        // share over these channels
        int[] providers = parseProviders(shareJson);
        if (providers != null) {
            intent.putExtra("com.miui.share.extra.providers", providers);
        }
        // Always set, as an empty string when "sharer" is absent; share treats empty as "show the
        // chooser".
        intent.putExtra("share_extra_provider", shareJson.optString("sharer", ""));

        return intent;
    }

    private static Intent buildShareIntent(JSONObject shareObj) {
        String text = shareObj.optString("text");
        String subject = shareObj.optString("subject");
        String url = shareObj.optString("url");
        String imageUrl = shareObj.optString("imageUrl");

        Intent intent = new Intent(Intent.ACTION_SEND);
        if (!TextUtils.isEmpty(text)) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        if (!TextUtils.isEmpty(subject)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (!TextUtils.isEmpty(url)) {
            intent.putExtra("com.miui.share.extra.url", url);
        }
        int imageMask = -1;
        intent.putExtra("com.miui.share.extra.image_background", imageMask);
        if (TextUtils.isEmpty(imageUrl)) {
            intent.setType("text/plain");
        } else {
            intent.setType("image/*");
            Uri uri = Uri.parse(imageUrl);
            if (uri != null) {
                intent.putExtra(Intent.EXTRA_STREAM, uri);
            }
        }
        return intent;
    }

    /**
     * When weiboUrl is set and differs from wechatUrl, adds a copy of the intent as Weibo overlay
     * and an image-typed copy streaming weiboUrl as WeChat overlay.
     *
     * @param intent     Share intent
     * @param weiboUrl   Image url for the overlays
     * @param wechatUrl  Image url compared with weiboUrl
     * @return           The given intent
     */
    @Deprecated
    private static Intent applyImageOverlays(Intent intent, String weiboUrl, String wechatUrl) {
        // For example, iconUrl "a" with imageUrl "b" adds both overlays, while an empty iconUrl or
        // one equal to imageUrl adds none. The Weibo copy is cloned before any overlay is added;
        // the WeChat copy is cloned after, so it also carries the Weibo overlay.
        if (!TextUtils.isEmpty(weiboUrl) && !TextUtils.equals(weiboUrl, wechatUrl)) {
            Intent weiboIntent = (Intent) intent.clone();
            intent.putExtra("com.miui.share.extra.intent_overlay_weibo_sdk", weiboIntent);

            Intent wechatIntent = (Intent) intent.clone();
            wechatIntent.setType("image/*");
            Uri uri = Uri.parse(weiboUrl);
            if (uri != null) {
                wechatIntent.putExtra(Intent.EXTRA_STREAM, uri);
            }
            intent.putExtra("com.miui.share.extra.intent_overlay_wechat", wechatIntent);
        }

        return intent;
    }

    /**
     * Maps each name through ShareType.fromString, keeping order; ["weibo","qq"] gives a
     * two-element array. A missing or empty array returns null, and then no providers extra is
     * set.
     */
    private static int[] parseProviders(JSONObject shareJson) {
        JSONArray providersObj = shareJson.optJSONArray("providers");
        if (providersObj != null) {
            int len = providersObj.length();
            if (len > 0) {
                int[] providers = new int[len];
                for (int i = 0; i < len; i++) {
                    try {
                        String sharer = (String) providersObj.get(i);
                        providers[i] = ShareType.fromString(sharer);
                    } catch (JSONException e) {
                        MifiLog.e("Invalid share providers. " + e.getMessage());
                        return null;
                    }
                }

                return providers;
            }
        }

        return null;
    }

    /**
     * Reuses the intent already stored under this key, or else clones the base intent, then copies
     * the channel's extras over it. Channel values replace matching keys and other base extras
     * stay. Only extras are copied, so the overlay keeps the reused or cloned intent's type.
     */
    private static void mergeOverlayExtra(Intent intent, String overlay, Intent overlayIntent) {
        Intent miuiShareIntent = intent.getParcelableExtra(overlay);
        if (miuiShareIntent == null) {
            miuiShareIntent = (Intent) intent.clone();
        }
        miuiShareIntent.putExtras(overlayIntent);
        intent.putExtra(overlay, miuiShareIntent);
    }

    /**
     * Acts only once a config has been loaded. Clearing the cache makes the next call fetch from
     * the listener again.
     */
    public static void cleanup(Context context) {
        if (cachedConfig != null) {
            MiuiShare.cleanup(context);
            cachedConfig = null;
        }
    }

    /**
     * Set listener for share result.
     * @param listener listener for share result
     */
    public static void setOnShareResultListener(@NonNull OnShareResultListener listener) {
        MiuiShare.setOnShareResultListener(listener);
    }

    /**
     * check given share source is available or not
     * @param   activity activity start share process
     * @param   source given share source,json,
     *          eg、{"providers": ["weibo"]}
     * @return {@code true}: share source available<br>
     *         {@code false}: share source unAvailable<br>
     */
    public static boolean isShareAvailable(Activity activity, @NonNull String source) {
        // False when there is no config, the JSON can't be parsed, or no delegate exists for the
        // sharer, which may be empty.
        Bundle config = loadShareConfig();
        if (config == null) return false;

        Intent intent = parseShareIntent(source);
        if (intent == null) {
            return false;
        }
        ShareDelegate delegate = MiuiShare.newShareDelegate(activity, config, intent.getStringExtra("share_extra_provider"));
        if (delegate != null) {
            return delegate.isShareAvailable(intent);
        }
        return false;
    }

    /**
     * Shares the given source; shows the share chooser unless a sharer is given.
     * @param   activity activity start share process
     * @param   source given share source,json,
     */
    public static void share(Activity activity, @NonNull String source) {
        Bundle config = loadShareConfig();
        if (config == null) return;

        Intent intent = parseShareIntent(source);
        if (intent == null) {
            return;
        }

        // Installed only when none is set yet; exposes are tracked as "AppExpose" and clicks as
        // "$AppClick".
        if (MiuiShare.statDelegate() == null) {
            MiuiShare.setStatDelegate(new ShareStatDelegate() {
                @Override
                public void recordExpose(String elementId) {
                    recordStat("AppExpose", elementId);
                }

                @Override
                public void recordClick(String elementId) {
                    recordStat("$AppClick", elementId);
                }

            });
        }

        final String sharer = intent.getStringExtra("share_extra_provider");
        // An empty sharer opens the chooser; otherwise the named sharer's delegate shares
        // directly, and nothing happens if there is no delegate.
        if (TextUtils.isEmpty(sharer)) {
            MiuiShare.showShareChooser(activity, intent, config);
        } else {
            ShareDelegate delegate = MiuiShare.newShareDelegate(activity, config, sharer);
            if (delegate != null) {
                delegate.share(intent);
            }
        }
    }

    /**
     * Logs and drops the event if either value is null; otherwise it tracks one event with a
     * single element_id property.
     */
    private static void recordStat(String eventName, String elementId) {
        if (eventName == null || elementId == null) {
            MifiLog.e("recordStat eventName and elementId can not be null");
            return;
        }
        HashMap<String, String> arg = new HashMap<>();
        arg.put("element_id", elementId);
        SensorsDataManager.getInstance().trackEvent(eventName, arg);
    }

    /**
     * Set client listener for getting config params.
     * @param listener    listener to get config params.
     */
    public static void setConfigListener(@NonNull GetShareConfigListener listener) {
        // Replacing the listener keeps any cached config; call cleanup to make the new listener be
        // asked.
        configListener = listener;
    }
}
