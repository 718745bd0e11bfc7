/*
 * Static handlers for the goto router host, each opening a screen. Most delegate to openActivity,
 * which copies every query parameter into Intent extras through addExtraParams. It types known
 * keys as int or boolean, adds NEW_TASK when needed, starts the screen and applies the forward
 * transition. The two web view handlers first rewrite the url query parameter from a page or path
 * parameter. openApp instead launches another installed package, or shows a toast naming the app
 * when it is not installed.
 */
package com.xiaomi.mirec.Router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.xiaomi.mirec.R;
import com.xiaomi.mirec.Router.annotation.UriRequest;
import com.xiaomi.mirec.activity.AtlasActivity;
import com.xiaomi.mirec.activity.CollectActivity;
import com.xiaomi.mirec.activity.CommonWebViewActivity;
import com.xiaomi.mirec.activity.NewsDetailActivity;
import com.xiaomi.mirec.activity.ReadHistoryActivity;
import com.xiaomi.mirec.activity.SearchActivity;
import com.xiaomi.mirec.activity.VideoDetailActivity;
import com.xiaomi.mirec.utils.Constants;
import com.xiaomi.mirec.utils.PackageUtils;
import com.xiaomi.mirec.utils.ToastHelper;
import com.xiaomi.mirec.utils.UriUtil;

import java.util.Map;
import java.util.Objects;

public class GoToConfig {

    /*

    1. mirec://goto/nativeNewsDetail?docId=VIDEO-3fde8f04a6e4ce&contentType=video

    2. mirec://goto/commonWebView?url=https://web.example
    3. mirec://goto/commonWebView?url=https://web.example&showTitle&showToolbar
    4. mirec://goto/commonWebViewByPath?path=xxxxxx.html&showTitle&showToolbar

     */
    @UriRequest("/nativeNewsDetail")
    public static void openNewsDetail(Context context, Uri uri) {
        openActivity(context, uri, NewsDetailActivity.class);
    }

    @UriRequest("/newsDetail")
    public static void openNewsDetail1(Context context, Uri uri) {
        // Same target screen as /nativeNewsDetail.
        openActivity(context, uri, NewsDetailActivity.class);
    }

    @UriRequest("/videoDetail")
    public static void openVideoDetail(Context context, Uri uri) {
        openActivity(context, uri, VideoDetailActivity.class);
    }

    @UriRequest("/atlasDetail")
    public static void openAtlasDetail(Context context, Uri uri) {
        openActivity(context, uri, AtlasActivity.class);
    }

    @UriRequest("/collectDetail")
    public static void openCollectDetail(Context context, Uri uri) {
        openActivity(context, uri, CollectActivity.class);
    }

    @UriRequest("/readHistoryDetail")
    public static void openReadHistoryDetail(Context context, Uri uri) {
        openActivity(context, uri, ReadHistoryActivity.class);
    }

    //渲染H5页面,url和page二选其一
    @UriRequest("/commonWebView")
    public static void openCommonWebView(Context context, Uri uri) {
        // 从uri的page参数取路径 eg. #page=task，表示打开h5页面的任务tab。
        String path = UriUtil.GetQueryValue(uri, "page");
        // A page parameter overrides any url parameter, e.g. page=task sets url to
        // Constants.getUrlHost() + "#page=task".
        if (!TextUtils.isEmpty(path)) {
            uri = UriUtil.AddOrModifyQuery(uri, "url", Constants.getUrlHost() + "#page=" + path);
        }

        openActivity(context, uri, CommonWebViewActivity.class);
    }

    @UriRequest("/commonWebViewByPath")
    public static void openCommonWebViewByPath(Context context, Uri uri) {
        //mirec://goto/commonWebViewByPath?path=xxxxxx.html
        String path = UriUtil.GetQueryValue(uri, "path");
        if (!TextUtils.isEmpty(path)) {
            // Example: path=a.html becomes "/a.html", giving url = Constants.getHost() +
            // "/a.html"; this uses getHost, not getUrlHost as in commonWebView.
            if (!path.startsWith("/")) {
                path = "/" + path;
            }
            uri = UriUtil.AddOrModifyQuery(uri, "url", Constants.getHost() + path);
        }
        openActivity(context, uri, CommonWebViewActivity.class);
    }

    @UriRequest("/searchTag")
    public static void openSearchActivity(Context context, Uri uri) {
        openActivity(context, uri, SearchActivity.class);
    }

    /**
     * 跳转指定的三方应用
     *
     * @param context
     * @param uri
     */
    @UriRequest("/openApp")
    public static void openApp(Context context, Uri uri) {
        Map<String, String> params = UriUtil.GetQueryMap(uri);
        String appPackageName = params.get("appPackageName");
        String appName = params.get("appName");
        // Both parameters are required; if either is missing or empty, nothing happens.
        if (TextUtils.isEmpty(appName) || TextUtils.isEmpty(appPackageName)) {
            return;
        }
        if (PackageUtils.isPackageInstalled(appPackageName)) {
            PackageUtils.openApp(appPackageName);
        } else {
            // appName fills both placeholders of the not-installed message.
            ToastHelper.toast(String.format(context.getString(R.string.not_install_app),
                    appName, appName));
        }
    }

    /**
     * add extra params information
     *
     * @param bundle bundle
     * @param uri    uri
     */
    private static void addExtraParams(Bundle bundle, Uri uri) {
        for (Map.Entry<String, String> entry : UriUtil.GetQueryMap(uri).entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // A key such as "url_encode" is stored as "url"; replace removes every occurrence of
            // "_encode" in the key, and the value is left as it is.
            if (key.endsWith("_encode")) {
                key = key.replace("_encode", "");
            }
            // The detail screens read these extras as numbers and flags; the others stay strings.
            if (INT_EXTRAS.contains(key)) {
                try {
                    // Example: pageType=3 is stored as int 3; pageType=abc stores nothing for that
                    // key.
                    bundle.putInt(key, Integer.parseInt(value));
                } catch (NumberFormatException e) {
                    // not a number: the screen keeps its default
                }
            } else if (BOOLEAN_EXTRAS.contains(key)) {
                // parseBoolean is true only for "true", ignoring case, so toComment=1 stores
                // false.
                bundle.putBoolean(key, Boolean.parseBoolean(value));
            } else {
                bundle.putString(key, value);
            }
        }
    }

    /**
     * Keys typed as int by addExtraParams; every other key not listed as boolean is stored as a
     * String.
     */
    private static final java.util.Set<String> INT_EXTRAS = new java.util.HashSet<>(java.util.Arrays.asList(
            "pageType", "atlasMode", "from_type"));
    private static final java.util.Set<String> BOOLEAN_EXTRAS = new java.util.HashSet<>(java.util.Arrays.asList(
            "shouldDot", "shouldDotSession", "toComment"));

    private static void openActivity(Context context, Uri uri, Class<?> clazz) {

        Intent intent = new Intent(context, clazz);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);

        addExtraParams(bundle, uri);
        // Android requires NEW_TASK when starting an activity from a non-Activity context; a
        // flag=new_task query forces it even from an Activity, and that flag is also copied as a
        // String extra.
        if (!(context instanceof Activity) || Objects.equals(
                UriUtil.GetQueryValue(uri, "flag"), "new_task")) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // Adds the extras now that addExtraParams has filled the bundle.
        intent.putExtras(bundle);
        startActivity(context, intent);
    }

    private static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
        // The forward transition is applied only when the context is an Activity.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.bga_sbl_activity_forward_enter, R.anim.bga_sbl_activity_forward_exit);
        }
    }

}
