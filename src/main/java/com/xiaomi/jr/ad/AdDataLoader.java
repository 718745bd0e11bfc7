/*
 * Loads, picks and refreshes ads stored through AdDatabaseHelper. loadAdData queries stored ads on
 * AdManager's executor, then posts to its main-thread handler, where one ad is drawn at random and
 * given to the listener, possibly as null. updateAdData fetches an ad list over HTTP. On success,
 * cacheAds validates and preloads each ad on the executor and replaces the stored set.
 * removeAdAsync hands the ad id to resetPriorById on the executor.
 */
package com.xiaomi.jr.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.xiaomi.jr.common.utils.UrlUtils2;
import com.xiaomi.jr.common.utils.Utils;

import app.ad.AdDatabaseHelper;
import app.ad.AdInfo;
import app.http2.MifiHttpCallback;

import com.xiaomi.jr.http.model.ApiResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AdDataLoader {

    public static void loadAdData(final Context context, final AdManager.OnGetAdDataListener listener) {
        // A null listener returns before any query, since the result would have nowhere to go.
        if (listener == null) {
            return;
        }

        AdManager.getInstance().getExecutor().execute(() -> queryAds(context, listener));
    }

    //将ad列表中的ad随机取得一个返回
    private static AdInfo pickRandomAd(Context context, List<AdInfo> ads) {
        AdInfo adInfo = null;
        if (ads != null && !ads.isEmpty()) {
            Random random = new Random(System.currentTimeMillis());
            List<AdInfo> filterAds = filterAdsByFlag(ads, true);

            // When no ad is marked prior, the filter gives an empty list and the draw falls back
            // to all ads. For example, with A marked prior and B, C unmarked, A is always
            // returned; with none marked, each of the three can be drawn.
            if (filterAds != null && !filterAds.isEmpty()) {
                ads = filterAds;
            }

            // The enclosing check guarantees size is at least 1, so nextInt never receives zero.
            int index = random.nextInt(ads.size()); //index 取值 0 - (size - 1)
            adInfo = ads.get(index);
        }
        return adInfo;
    }

    private static List<AdInfo> filterAdsByFlag(List<AdInfo> ads, boolean checkFlag) {
        List<AdInfo> filterAds = null;
        if (ads != null && !ads.isEmpty()) {
            filterAds = new ArrayList<>();
            for (AdInfo info : ads) {
                if (info.isPrior() == checkFlag) {
                    filterAds.add(info);
                }
            }

        }

        return filterAds;
    }

    public static int getScreenWidth(Context context) {
        return Utils.getScreenWidth(context);
    }

    private static void queryAds(final Context context, final AdManager.OnGetAdDataListener listener) {
        final List<AdInfo> adInfos = AdDatabaseHelper.getInstance(context).getAvailableAds();
        // The database read happens on the executor thread; posting to the main-thread handler
        // makes the listener fire on the UI thread, as OnGetAdDataListener documents.
        AdManager.getInstance().getHandler().post(() -> notifyListener(listener, context, adInfos));

    }

    private static void notifyListener(AdManager.OnGetAdDataListener listener, Context context, List<AdInfo> adInfos) {
        listener.onGetAdData(pickRandomAd(context, adInfos));
    }

    private static void deleteAd(final Context context, final String adId) {
        AdDatabaseHelper.getInstance(context).resetPriorById(adId);
    }

    private static void cacheAds(final Context context, final List<AdInfo> ads) {
        AdManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // A null list returns before the database is touched, so the stored ads stay
                // unchanged.
                if (ads == null) {
                    return;
                }
                List<AdInfo> persistedAds = AdDatabaseHelper.getInstance(context)
                        .getAvailableAds();
                ArrayList<AdInfo> adsAvailable = new ArrayList<AdInfo>();
                for (AdInfo newAd : ads) {
                    // Ads lacking an id or image are dropped and never reach storage.
                    if (newAd == null || TextUtils.isEmpty(newAd.getId())
                            || TextUtils.isEmpty(newAd.getImage())) {
                        continue;
                    }
                    // keep the prior flag of ads that are already stored
                    if (persistedAds != null) {
                        for (int i = 0; i < persistedAds.size(); ++i) {
                            AdInfo persistedAd = persistedAds.get(i);
                            if (newAd.getId().equals(persistedAd.getId())) {
                                newAd.setPrior(persistedAd.isPrior());
                            }
                        }
                    }
                    // A duration of 0 counts as unset and becomes 3000.
                    if (newAd.getDuration() == 0) {
                        newAd.setDuration(3 * 1000L);
                    }
                    int screenWidth = getScreenWidth(context);
                    String imgUrl = UrlUtils2.resolveResourceUrl(newAd.getImage(), context, screenWidth);
                    // skipMemoryCache makes this preload fetch the image ahead of display without
                    // filling Glide's memory cache.
                    Glide.with(context).load(imgUrl).skipMemoryCache(true).preload();
                    adsAvailable.add(newAd);
                }
                // Called even when every new ad was filtered out, in which case the stored set is
                // replaced with an empty list.
                AdDatabaseHelper.getInstance(context).replaceAds(adsAvailable);
            }
        });
    }

    static void updateAdData(final Context context, String adUrl, final AdManager.OnUpdateAdDataListener listener) {
        if (context == null || TextUtils.isEmpty(adUrl)) {
            return;
        }

        AdManager.getInstance().getAdApi().getAdUpdateInfo(adUrl, 172800).enqueue(new MifiHttpCallback<ApiResponse<List<AdInfo>>>((Activity) null) {

            @Override
            public void reportFailure(int httpStatusCode, String url, ApiResponse<List<AdInfo>> response, Throwable e) {
                if (listener != null) {
                    listener.onUpdateAdData(false);
                }
                // The listener hears false before the superclass handles the failure.
                super.reportFailure(httpStatusCode, url, response, e);
            }

            @Override
            public void onSuccess(ApiResponse<List<AdInfo>> response) {
                cacheResponse(response);
            }

            private void cacheResponse(ApiResponse<List<AdInfo>> response) {
                List<AdInfo> list = response.getData();
                // cacheAds only schedules work on the executor, so the listener below gets true
                // before the ads are actually stored.
                cacheAds(context, list);

                if (listener != null) {
                    listener.onUpdateAdData(true);
                }
            }
        });
    }

    public static void removeAdAsync(final Context context, final String adId) {

        AdManager.getInstance().getExecutor().execute(() -> deleteAd(context, adId));
    }

}
