/*
 * Builds the query maps for the feed, news-detail and video-detail requests and hands them to the
 * open service from RetrofitServiceFactory. Every request merges the device and network fields
 * from getAdQueryMap, and the two detail calls also carry StringUtil's recommend parameters. Only
 * the feed call post-processes the reply. A 200 return code posts a refresh or load-more event on
 * RxBus, the request URL minus two query keys is stored on the body, and a null body becomes an
 * error.
 */
package com.xiaomi.mirec.net;

import android.net.Uri;
import android.os.Build;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xiaomi.mirec.R;
import com.xiaomi.mirec.manager.RecommendRefreshPopupManager;
import com.xiaomi.mirec.model.ModeBase;
import com.xiaomi.mirec.model.NewsDetailModel;
import com.xiaomi.mirec.model.NewsModeBase;
import com.xiaomi.mirec.model.NormalNewsItems;
import com.xiaomi.mirec.model.VideoDetailModel;
import com.xiaomi.mirec.rxbus.RxBus;
import com.xiaomi.mirec.utils.ApplicationStatus;
import com.xiaomi.mirec.utils.DeviceUtils;
import com.xiaomi.mirec.utils.DeviceWrapperUtils;
import com.xiaomi.mirec.utils.NetworkUtil;
import com.xiaomi.mirec.utils.StringUtil;
import com.xiaomi.mirec.utils.UriUtil;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpenServiceProxy {

    /**
     * isLoadMore picks both the parameters JSON and the RxBus event; offset and sessionActions
     * pass through as query values, and url is handed to requestFeed unchanged.
     */
    public static Observable<NewsModeBase<List<NormalNewsItems>>> getChanelFeeds(boolean isLoadMore,
            int offset, String sessionActions, String url) {
        Map<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));
        map.put("session_actions", sessionActions);
        map.put("imei", DeviceWrapperUtils.getImeiMd5());
        map.put("count", "10");
        map.put("parameters", getRecChanelFeedParameters(isLoadMore));
        // None of the ad keys match the feed keys above, so the merge adds entries without
        // overwriting any.
        map.putAll(getAdQueryMap());
        return RetrofitServiceFactory.getOpenService().requestFeed(url, map)
                .map(response -> {
                    // This check runs before the null test below, so a null body posts no event
                    // and ends in the IOException instead.
                    if (response.body() != null && response.body().getReturnCode() == 200) {
                        String channelName =
                                ApplicationStatus.getApplicationContext().getString(R.string.channel_rec);
                        // Load more sends RecommendChangeContentEvent with 19 and a refresh sends
                        // RefreshEvent with 17, both tagged with the recommend channel's display
                        // name.
                        RxBus.getInstance().send(isLoadMore ?
                                new RecommendRefreshPopupManager.RecommendChangeContentEvent(
                                        19, channelName) : new RecommendRefreshPopupManager.RefreshEvent(
                                        17, channelName));
                    }
                    // The URL is read from the raw response rather than the url argument, so it
                    // carries the query map as it was sent.
                    String urlStr = response.raw().request().url().toString();
                    urlStr = UriUtil.removeQueryByKey(Uri.parse(urlStr), "session_actions").toString();
                    urlStr = UriUtil.removeQueryByKey(Uri.parse(urlStr), "parameters").toString();
                    NewsModeBase<List<NormalNewsItems>> newsModeBase = response.body();
                    // Throwing inside map turns a missing body into an onError for the subscriber
                    // rather than a null item.
                    if (newsModeBase == null) {
                        throw new IOException("Empty feed response, code " + response.code());
                    }
                    newsModeBase.setUrl(urlStr);
                    return newsModeBase;
                });
    }

    public static Observable<ModeBase<List<NewsDetailModel>>> getNewsDetail(String docId, String channelId) {
        Map<String, String> map = new HashMap<>();
        map.put("doc_id", docId);
        map.put("channel_id", channelId);
        map.put("parameters", StringUtil.getParametersForRecommend());
        map.putAll(getAdQueryMap());
        return RetrofitServiceFactory.getOpenService().getNewsDetail(map);
    }

    public static Observable<ModeBase<List<VideoDetailModel>>> getVideoDetail(String docId, String channelId) {
        Map<String, String> map = new HashMap<>();
        map.put("doc_id", docId);
        map.put("channel_id", channelId);
        map.put("parameters", StringUtil.getParametersForRecommend());
        map.putAll(getAdQueryMap());
        return RetrofitServiceFactory.getOpenService().getVideoDetail(map);
    }

    /**
     * A refresh returns StringUtil's string as is, while load more parses it as a JSON object and
     * adds refresh_type set to the string "-1". Parsing runs while getChanelFeeds builds its map,
     * so a string that is not a JSON object throws to the caller before any Observable exists.
     */
    private static String getRecChanelFeedParameters(boolean isLoadMore) {
        String para = StringUtil.getParametersForRecommend();
        if (isLoadMore) {
            JsonObject object = new JsonParser().parse(para).getAsJsonObject();
            object.addProperty("refresh_type", "-1");
            para = object.toString();
        }
        return para;
    }

    /**
     * get params for recommend ad
     *
     * @return query map
     */
    private static Map<String, String> getAdQueryMap() {
        Map<String, String> map = new HashMap<>();
        map.put("isInter", "false");
        map.put("model", Build.MODEL);
        map.put("device", android.os.Build.DEVICE);
        map.put("androidVersion", Build.VERSION.RELEASE);
        // The key is always sent: the incremental build string when the DeviceUtils check passes,
        // otherwise an empty string.
        if (DeviceUtils.isMIUI()) {
            map.put("miuiVersion", Build.VERSION.INCREMENTAL);
        } else {
            map.put("miuiVersion", "");
        }
        map.put("androidId", DeviceUtils.getAndroidId());
        map.put("networkType", String.valueOf(getNetType()));
        map.put("locale", DeviceUtils.getLocale());
        map.put("country", DeviceUtils.getRegion());
        map.put("packageName", ApplicationStatus.getApplicationContext().getPackageName());
        map.put("version", String.valueOf(-1));
        map.put("mimarketVersion", DeviceUtils.isMIUI() ?
                String.valueOf(DeviceUtils.getVersionCode("com.xiaomi.market")) : String.valueOf(-1));

        return map;
    }

    /**
     * Maps the NetworkUtil type into one number: Wi-Fi gives -1, no network gives 0, and anything
     * else gives TelephonyManager's network type constant, for example 13 on LTE.
     */
    private static int getNetType() {
        int netType = NetworkUtil.getNetworkType();
        switch (netType) {
            case NetworkUtil.NETWORK_WIFI:
                netType = -1;
                break;
            case NetworkUtil.NETWORK_NONE:
                netType = 0;
                break;
            default:
                netType = NetworkUtil.getTelephonyManager().getNetworkType();
                break;
        }

        return netType;
    }
}
