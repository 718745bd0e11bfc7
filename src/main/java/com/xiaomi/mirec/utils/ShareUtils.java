/*
 * Shares a title, text, URL and image to one of three targets (QQ, WX and moments) and records an
 * analytics event for it. Each public overload ends in a private per-target method. That method
 * checks that the target's package is installed, and if it is not, shows a toast and stops.
 * Otherwise it tags the URL through appendTargetUrl and hands it to share(Context, ...), which
 * fills in default text, adds a source parameter for one host and passes the URL and title to
 * sendShareEvent. Tracking runs after the per-target call returns, so it happens even when the app
 * is missing and nothing was shared.
 */
package com.xiaomi.mirec.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.xiaomi.mirec.R;
import com.xiaomi.mirec.SystemInfo;
import com.xiaomi.mirec.statistics.O2OStatHelper;

public class ShareUtils {

    /**
     * Type codes that pick the per-target branch in share(int, ...); a value other than these
     * three shares nothing there.
     */
    public static final int TYPE_QQ = 1;
    public static final int TYPE_WX = 2;
    public static final int TYPE_MMT = 3;
    /**
     * Package names tested with PackageUtils.isPackageInstalled; the moments target reuses WX_PKG.
     */
    private static final String WX_PKG = "com.tencent.mm";
    private static final String QQ_PKG = "com.tencent.mobileqq";

    public static void shareToWx(String title, String content, String url, String image, O2OStatHelper.O2OStatEntity entity) {
        share(TYPE_WX, title, content, url, image, entity);
    }

    public static void shareToMoments(String title, String content, String url, String image, O2OStatHelper.O2OStatEntity entity) {
        share(TYPE_MMT, title, content, url, image, entity);
    }

    public static void shareToQQ(String title, String content, String url, String image, O2OStatHelper.O2OStatEntity entity) {
        share(TYPE_QQ, title, content, url, image, entity);
    }

    /**
     * Dispatches on the type code, then tracks the entity's category, action, name and
     * getExt().toString(), or null when ext is absent. A null entity skips tracking; an unknown
     * type skips sharing but still tracks.
     */
    private static void share(int type, String title, String content, String url, String image, O2OStatHelper.O2OStatEntity entity) {
        if (type == TYPE_QQ) {
            shareToQQ(title, content, url, image);
        } else if (type == TYPE_WX) {
            shareToWx(title, content, url, image);
        } else if (type == TYPE_MMT) {
            shareToMoments(title, content, url, image);
        }
        if (entity != null) {
            O2OStatHelper.eventTrack(
                    entity.getCategory(),
                    entity.getAction(),
                    entity.getName(),
                    entity.getExt() == null ? null : entity.getExt().toString());
        }
    }

    public static void shareToQQ(String title, String content, String url, String image, JsonObject ext) {
        shareToQQ(title, null, content, url, image, ext);
    }

    public static void shareToWx(String title, String content, String url, String image, JsonObject ext) {
        shareToWx(title, null, content, url, image, ext);
    }

    public static void shareToMoments(String title, String content, String url, String image, JsonObject ext) {
        shareToMoments(title, null, content, url, image, ext);
    }

    /**
     * The tracking call uses a fixed category label and a per-target action label, with place as
     * the event name; it runs after the share attempt whether or not QQ was installed.
     */
    public static void shareToQQ(String title, String content, String url, String image, String place, JsonObject ext) {
        shareToQQ(title, content, url, image);
        O2OStatHelper.eventTrack(
                "分享",
                "QQ",
                place,
                ext == null ? null : ext.toString());
    }

    public static void shareToWx(String title, String content, String url, String image, String place, JsonObject ext) {
        shareToWx(title, content, url, image);
        O2OStatHelper.eventTrack(
                "分享",
                "微信",
                place,
                ext == null ? null : ext.toString());
    }

    public static void shareToMoments(String title, String content, String url, String image, String place, JsonObject ext) {
        shareToMoments(title, content, url, image);
        O2OStatHelper.eventTrack(
                "分享",
                "朋友圈",
                place,
                ext == null ? null : ext.toString());
    }

    private static void shareToQQ(String title, String content, String url, String image) {
        // The application context is read first because both the toast text and the later default
        // share text come from its resources; not_install_app receives the app name twice.
        Context context = ApplicationStatus.getApplicationContext();
        if (!PackageUtils.isPackageInstalled(QQ_PKG)) {
            ToastHelper.toast(String.format(context.getResources().getString(R.string.not_install_app), "QQ", "QQ"));
            return;
        }
        // Adds share=qq and appChannel; a null url comes back as an empty string.
        url = appendTargetUrl(url, "share", "qq");
        share(context, TYPE_QQ, title, content, url, image);
    }

    private static void shareToWx(String title, String content, String url, String image) {
        Context context = ApplicationStatus.getApplicationContext();
        if (!PackageUtils.isPackageInstalled(WX_PKG)) {
            ToastHelper.toast(String.format(context.getResources().getString(R.string.not_install_app), "微信", "微信"));
            return;
        }
        url = appendTargetUrl(url, "share", "wechat");
        share(context, TYPE_WX, title, content, url, image);
    }

    private static void shareToMoments(String title, String content, String url, String image) {
        Context context = ApplicationStatus.getApplicationContext();
        // Uses the same WX package check and toast as the WX target; only the share value appended
        // below, moment, tells the two apart.
        if (!PackageUtils.isPackageInstalled(WX_PKG)) {
            ToastHelper.toast(String.format(context.getResources().getString(R.string.not_install_app), "微信", "微信"));
            return;
        }
        url = appendTargetUrl(url, "share", "moment");
        share(context, TYPE_MMT, title, content, url, image);
    }

    private static void share(Context context, int type, String title, String content, String url, String icon) {
        // Null or empty content is replaced by the share_text resource, formatted with the title
        // as its argument.
        if (TextUtils.isEmpty(content)) {
            content = context.getResources().getString(R.string.share_text);
            content = String.format(content, title);
        }

        // An empty url, including the empty string appendTargetUrl returns for null, skips this
        // step. The host must equal the checked name exactly; because that name contains
        // browser.miui.com, appendTargetUrl has already concatenated share and appChannel onto
        // such URLs, so the source pair follows them.
        if (!TextUtils.isEmpty(url)) {
            //添加来源参数
            Uri uri = Uri.parse(url);
            if (uri != null) {
                String host = uri.getHost();
                if ("act.browser.miui.com".equals(host)) {
                    url = url + "&source=想看";
                }
            }
        }
        sendShareEvent(url, title);
    }

    private static void sendShareEvent(String url, String title) {
    }


    /**
     * Returns rawUrl with share-target and app-channel parameters added, or an empty string for
     * null. Hosts containing browser.miui.com get the pairs by plain string concatenation with a
     * leading '&'. All other URLs, including ones whose host can't be read, go through
     * Uri.Builder, which encodes the values and starts the query with '?' when there is none. For
     * example, path /p with no query and target qq becomes /p?share=qq&appChannel=<channel>.
     */
    private static String appendTargetUrl(String rawUrl, String srcName, String shareTarget) {
        if (rawUrl == null) {
            return "";
        }
        Uri srcUri = Uri.parse(rawUrl);
        String srcHost = srcUri.getHost();
        if (srcHost != null && srcHost.contains("browser.miui.com")) {
            rawUrl += ("&" + srcName + "=" + shareTarget + "&appChannel=" + SystemInfo.getAppChannel());
        } else {
            rawUrl = srcUri.buildUpon().appendQueryParameter(srcName, shareTarget).appendQueryParameter("appChannel", SystemInfo.getAppChannel()).build().toString();
        }
        return rawUrl;
    }
}
