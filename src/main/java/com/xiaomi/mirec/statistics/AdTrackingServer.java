/*
 * Sends ad event reports to the ad stat service and pings third-party monitor URLs. A single event
 * first passes needTrackServer: an empty action or ex is dropped, a VIEW of the same ex within 15
 * s is dropped, and a download or install event with an already seen action and ex pair is
 * dropped. Events that pass become a JSON envelope {H: device header, B: [{H: inner header, B:
 * event}]}, which is URL-safe Base64 encoded and sent with the current time and a nonce on the io
 * thread; the response is ignored and errors are only printed. The Bundle entry point pings
 * monitor URLs only after a report has gone out, and the batch path trackAdPatch skips every
 * filter. All filter state lives in static collections shared by the whole process.
 */
package com.xiaomi.mirec.statistics;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.xiaomi.mirec.model.AdStatModel;
import com.xiaomi.mirec.model.ModeBase;
import com.xiaomi.mirec.net.RetrofitServiceFactory;
import com.xiaomi.mirec.utils.DeviceWrapperUtils;
import com.xiaomi.mirec.utils.GsonUtil;
import com.xiaomi.mirec.utils.NetworkUtil;
import com.xiaomi.mirec.utils.encrypt.CryptoUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class AdTrackingServer {
    public static final String TAG = AdTrackingServer.class.getSimpleName();
    private static final int INTERNAL_TIME = 15 * 1000; // 同一广告展示事件允许上报的最小间隔
    /**
     * Last time in milliseconds a VIEW was seen for each ex, stored whether or not it was
     * reported; entries are only added or overwritten here.
     */
    private static Map<String, Long> viewMap = new ConcurrentHashMap<>();
    /**
     * Download and install action names, filled on the first isDownloadAction call; the launch and
     * deeplink actions are not in it, so they are never deduplicated.
     */
    private static CopyOnWriteArrayList<String> downloadActions = new CopyOnWriteArrayList<>();
    /**
     * MD5 of "action:ex" for each download or install event already reported; this class never
     * removes entries, so a repeat of the same pair is dropped for the rest of the process.
     */
    private static CopyOnWriteArrayList<String> downloadList = new CopyOnWriteArrayList<>();
    /**
     * One client is shared by all monitor URL requests, so OkHttp can reuse its connections.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static void trackAdSingle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        String action = bundle.getString("action");
        String ex = bundle.getString("ex");
        String btn = bundle.getString("btn");
        ArrayList<String> monitorUrls = bundle.getStringArrayList("monitorUrls");
        JsonObject jsonObject = null;
        // btn becomes an extra property merged into the inner B map; without it no extra object is
        // passed.
        if (!TextUtils.isEmpty(btn)) {
            jsonObject = new JsonObject();
            jsonObject.addProperty("btn", btn);
        }
        // True only when the report was actually sent, so a filtered repeat, such as a view within
        // 15 s, also skips the monitor URL pings.
        boolean needConnectDsp = AdTrackingServer.trackAdSingle(action, ex, jsonObject);
        // Only VIEW and CLICK carry monitor URLs; any other action in a Bundle never triggers
        // pings.
        if (needConnectDsp && monitorUrls != null && (ADConstants.ACTION_VIEW.equals(action) || ADConstants.ACTION_CLICK.equals(action))) {
            AdTrackingServer.connectDsp(monitorUrls);
        }
    }

    public static boolean trackAdSingle(String action, String ex,
                                        JsonObject jsonObject) {
        boolean filter = false;
        // The request runs asynchronously, so the returned flag says the report was dispatched,
        // not that the server accepted it.
        if (needTrackServer(action, ex)) {
            // io 线程请求，主线程回调
            RetrofitServiceFactory.getAdStatService().trackAd(getParamsSingle(action, ex, jsonObject), System.currentTimeMillis(), nonce())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            response -> {
                            },
                            throwable -> {
                                // Failures are only printed; nothing is retried or queued.
                                throwable.printStackTrace();
                            }
                    );
            filter = true;
        }
        return filter;
    }

    /**
     * Sends every model as its own B entry in one request, without the view and duplicate filters
     * and without extra properties.
     */
    public static void trackAdPatch(ArrayList<AdStatModel> statList) {
        RetrofitServiceFactory.getAdStatService().trackAd(getParamsPatch(statList), System.currentTimeMillis(), nonce())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                        },
                        throwable -> {
                            throwable.printStackTrace();
                        }
                );
    }

    private static String getParamsSingle(String action, String ex,
                                          JsonObject jsonObject) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("H", getOutH());
        map.put("B", getOutBSingle(action, ex, jsonObject));
        // URL_SAFE uses - and _ in place of + and /, and NO_WRAP keeps the whole envelope on one
        // line.
        return Base64.encodeToString(GsonUtil.toJson(map).getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    private static String getParamsPatch(ArrayList<AdStatModel> statList) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("H", getOutH());
        map.put("B", getOutBPatch(statList));
        return Base64.encodeToString(GsonUtil.toJson(map).getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    //外层H
    private static Map<String, Object> getOutH() {
        Map<String, Object> h = new HashMap<>();
        h.put("model", Build.MODEL);
        h.put("android", Build.VERSION.RELEASE);
        h.put("miui", DeviceWrapperUtils.getDeviceVersion());
        h.put("product", Build.PRODUCT);
        h.put("device", Build.DEVICE);
        h.put("n", String.valueOf(getNetworkType()));
        h.put("imei", DeviceWrapperUtils.getImeiMd5());
        // st is when the envelope was built; each event also carries its own eventTime in its
        // inner header.
        h.put("st", String.valueOf(System.currentTimeMillis()));
        h.put("cv", "");
        h.put("sender", "com.xiaomi.mirec");
        return h;
    }

    //外层B单条
    private static ArrayList<Object> getOutBSingle(String action, String ex,
                                                   JsonObject jsonObject) {
        ArrayList<Object> outB = new ArrayList<>();
        Map<String, Object> outBModel = new HashMap<>();
        outBModel.put("H", getInnerH());
        outBModel.put("B", getInnerB(action, ex, jsonObject));
        outB.add(outBModel);
        return outB;
    }

    //外层B多条
    private static ArrayList<Object> getOutBPatch(ArrayList<AdStatModel> statList) {
        ArrayList<Object> outB = new ArrayList<>();
        for (AdStatModel model : statList) {
            Map<String, Object> outBModel = new HashMap<>();
            outBModel.put("H", getInnerH());
            // Each inner header is built here in the loop, so eventTime is the time the batch was
            // built, not when the event happened.
            outBModel.put("B", getInnerB(model.getAction(), model.getEx(), null));
            outB.add(outBModel);
        }
        return outB;
    }

    //内层H
    private static Map<String, Object> getInnerH() {
        Map<String, Object> h = new HashMap<>();
        h.put("key", ADConstants.CONFIG_KEY);
        h.put("pk", "com.xiaomi.mirec");
        h.put("eventTime", System.currentTimeMillis());
        return h;
    }

    //内层B
    private static Map<String, Object> getInnerB(String action, String ex,
                                                 JsonObject jsonObject) {
        Map<String, Object> b = new HashMap<>();
        b.put("_action_", action);
        b.put("ex", ex);
        // Extra properties are added after _action_ and ex, so a key with the same name replaces
        // them; empty keys are skipped.
        if (jsonObject != null) {
            Set<String> keySet = jsonObject.keySet();
            for (String key : keySet) {
                if (TextUtils.isEmpty(key)) continue;
                b.put(key, jsonObject.get(key));
            }
        }
        return b;
    }

    // 无网络时上报 10，未知类型上报 0
    private static int getNetworkType() {
        // 2G, 3G and 4G map to 1, 2 and 3, Wi-Fi maps to 10, and any other value gives 0.
        switch (NetworkUtil.getNetworkType()) {
            case NetworkUtil.NETWORK_2G:
                return 1;
            case NetworkUtil.NETWORK_3G:
                return 2;
            case NetworkUtil.NETWORK_4G:
                return 3;
            case NetworkUtil.NETWORK_WIFI:
                return 10;
            default:
                return 0;
        }
    }

    private static String nonce() {
        StringBuilder sb = new StringBuilder();
        Random rd = new Random(System.nanoTime());
        try {
            // The UUID and a random long are joined as "uuid:long" and hashed with MD5; if that
            // throws, the MD5 of a new random long alone is returned.
            sb.append(UUID.randomUUID().toString())
                    .append(':')
                    .append(rd.nextLong());
            return CryptoUtil.MD5Hash(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return CryptoUtil.MD5Hash("" + rd.nextLong());
    }

    private static boolean needTrackServer(String action, String ex) {
        // The checks run left to right and stop at the first rejection, so the later checks never
        // see an empty action or ex, and isViewAction's action.equals never meets a null.
        return !argsInvalid(action, ex) && !filterActionView(action, ex) && !filterActionDownload(action, ex);
    }

    private static boolean argsInvalid(String action, String ex) {
        return TextUtils.isEmpty(ex) || TextUtils.isEmpty(action);
    }

    private static boolean filterActionView(String action, String ex) {
        // filterIn15Second only runs for VIEW, so only views update viewMap.
        return isViewAction(action) && filterIn15Second(ex);
    }

    private static boolean filterActionDownload(String action, String ex) {
        // filterDuplicate only runs for download and install actions, so only those are recorded
        // in downloadList.
        return isDownloadAction(action) && filterDuplicate(action, ex);
    }

    private static boolean isViewAction(String action) {
        return action.equals(ADConstants.ACTION_VIEW);
    }

    private static boolean isDownloadAction(String action) {
        // Once filled, the list is never emptied, so later calls skip the fill.
        if (downloadActions.size() == 0) {
            downloadActions.add(ADConstants.ACTION_APP_START_DOWNLOAD);
            downloadActions.add(ADConstants.ACTION_APP_DOWNLOAD_SUCCESS);
            downloadActions.add(ADConstants.ACTION_APP_DOWNLOAD_FAIL);
            downloadActions.add(ADConstants.ACTION_APP_DOWNLOAD_CANCEL);
            downloadActions.add(ADConstants.ACTION_APP_INSTALL_START);
            downloadActions.add(ADConstants.ACTION_APP_INSTALL_SUCCESS);
            downloadActions.add(ADConstants.ACTION_APP_INSTALL_FAIL);
        }
        return downloadActions.contains(action);
    }

    private static boolean filterIn15Second(String ex) {
        long now = System.currentTimeMillis();
        boolean filter = false;
        // A missing entry counts as 0, which always lets the first view of an ex through.
        long lastTime = viewMap.get(ex) == null ? 0 : viewMap.get(ex);
        if (lastTime != 0 && (now - lastTime) < INTERNAL_TIME) {
            filter = true;
        }
        // The time is stored even for a dropped view, so views repeated every 10 s keep moving the
        // window: 0 s is sent, 10 s is dropped (10 < 15), 20 s is dropped (last seen at 10 s), and
        // nothing more goes out until there is a 15 s gap.
        viewMap.put(ex, now);
        return filter;
    }

    private static boolean filterDuplicate(String action, String ex) {
        boolean filter = false;
        // The key combines action and ex, so the same ex is still reported once for each different
        // download or install action.
        String key = CryptoUtil.MD5Hash(action + ":" + ex);
        if (downloadList.contains(key)) {
            filter = true;
        } else {
            downloadList.add(key);
        }
        return filter;
    }

    // 在 io 线程逐条请求监测链接
    private static void connectDsp(ArrayList<String> viewUrls) {
        Observable.just(viewUrls)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(Observable::fromIterable)
                .subscribe(s -> {
                    execute(s);
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    private static void execute(String url) {
        try {
            // A malformed URL makes Request.Builder throw IllegalArgumentException, which the
            // IOException catch does not handle; it ends the stream through the error callback, so
            // the remaining URLs are not requested.
            Request request = new Request.Builder().url(url).build();
            // A synchronous call on the io thread; the response body is not needed, so it is
            // closed at once, which releases the connection.
            client.newCall(request).execute().close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
