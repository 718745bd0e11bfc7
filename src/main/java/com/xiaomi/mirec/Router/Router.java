/*
 * Turns a URL string into a routed call. mirec URLs are first rewritten from legacy host names,
 * and http or https URLs are wrapped as a goto/commonWebView route. The Uri host then picks a
 * registered handler, which resolves the path to a static method. The goto and consume handlers
 * are registered when the class loads, and register can add a host or replace one. An unsupported
 * scheme or unknown host yields an Observable of an empty Optional.
 */
package com.xiaomi.mirec.Router;

import android.content.Context;
import android.net.Uri;

import com.xiaomi.mirec.utils.Optional;

import io.reactivex.Observable;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Router struct:
 * mirec://goto/$page?$params  to open page
 * mirec://consume/$function?$params  to finish page and return result
 */
public class Router {

    /**
     * One handler per Uri host; registering the same host again replaces the earlier handler.
     */
    private static Map<String, BaseRouterHandler> routerHandlerMap = new HashMap<String, BaseRouterHandler>();

    static {
        Router.register("goto", new RouterGoToHandler());
        Router.register("consume", new RouterConsumeHandler());
    }

    public static void register(String host, BaseRouterHandler handler) {
        routerHandlerMap.put(host, handler);
    }

    public static Observable<Optional<String>> invokeUrl(Context context, String url) {
        if (url.startsWith("mirec")) {
            url = changeUrlForCompatibility(url);
        } else if (url.startsWith("http")) {
            // Also catches "https" URLs, which start with "http"; both end up with the mirec
            // scheme.
            url = changeUrlTOUri(url);
        }
        Uri uri = Uri.parse(url);
        // Other schemes, including "bikan", end here with an empty result.
        if (!isAllSupportScheme(uri)) {
            return Observable.just(new Optional(null));
        }
        String scheme = uri.getHost();
        BaseRouterHandler handler = routerHandlerMap.get(scheme);
        if (handler == null) {
            return Observable.just(new Optional(null));
        }
        return handler.invoke(context, uri);
    }


    /**
     * 将普通的URL包装成打开commonWebView的路由uri。
     *
     * @param routerUrl
     * @return 以routerUrl为url参数的 mirec uri
     */
    private static String changeUrlTOUri(String routerUrl) {
        return "mirec://goto/commonWebView?url=" + URLEncoder.encode(routerUrl) + "&show_title=true";
    }

    /**
     * @param url 传进来的url
     * @return 为了兼容旧的web.goto，web.tab，web.action，修改成新的路径
     */
    public static String changeUrlForCompatibility(String url) {
        String newUrl = url.replaceFirst("web.goto", "goto")
                .replaceFirst("web.tab", "goto")
                .replaceFirst("web.action", "consume")
                .replaceFirst("nativeNewsDetail", "newsDetail");
        return newUrl;
    }


    public static boolean isMirecScheme(String url) {
        // A "bikan" prefix is accepted as mirec only in this check; invokeUrl does not rewrite it.
        if (url.startsWith("bikan")) {
            url = url.replaceFirst("bikan", "mirec");
        }
        Uri uri = Uri.parse(url);
        return "mirec".equals(uri.getScheme());
    }

    public static boolean isAllSupportScheme(String url) {
        return isAllSupportScheme(Uri.parse(url));
    }

    public static boolean isAllSupportScheme(Uri uri) {
        String scheme = uri.getScheme();
        return "mirec".equals(scheme) || "http".equals(scheme) || "https".equals(scheme);
    }

}
