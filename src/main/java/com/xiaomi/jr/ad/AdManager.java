/*
 * Process-wide holder of the resources the ad code shares: a background executor for database and
 * caching work, a main-thread Handler for posting results back, and the HTTP API client. Its
 * public methods delegate to AdDataLoader, and one delegates to AdUpdateScheduler. Each resource
 * is created on first use.
 */
package com.xiaomi.jr.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.jr.ad.api.MifiAdApi;
import com.xiaomi.jr.base.IAppDelegate;

import app.ad.AdInfo;
import app.ad.AdUpdateScheduler;
import app.http2.GlobalHolder;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AdManager {
    /**
     * volatile lets double-checked locking in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile AdManager instance;
    private Executor executor;
    private Handler mainHandler;
    private MifiAdApi adApi;
    private IAppDelegate appDelegate;

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    public Executor getExecutor() {
        // Lazily creates a cached pool, which starts threads as tasks arrive and reuses idle ones.
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }

    public Handler getHandler() {
        if (mainHandler == null) {
            // Bound to the main Looper, so anything posted through it runs on the UI thread.
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public MifiAdApi getAdApi() {
        if (adApi == null) {
            // The API client comes from GlobalHolder's create for the MifiAdApi interface.
            adApi = GlobalHolder.getInstance().create(MifiAdApi.class);
        }
        return adApi;
    }

    private AdManager() {
    }

    public void setAppDelegate(IAppDelegate delegate) {
        appDelegate = delegate;
    }

    public void loadAdData(Context context, OnGetAdDataListener listener) {
        AdDataLoader.loadAdData(context, listener);
    }

    public void trackAdEvent(Context context, String eventUrl) {
        AdUpdateScheduler.init(context, eventUrl);
    }

    public void updateAdData(Context context, String adUrl) {
        // Passing a null listener means the refresh result is not reported to the caller.
        AdDataLoader.updateAdData(context, adUrl, null);
    }

    public void removeAdData(Context context, String adId) {
        AdDataLoader.removeAdAsync(context, adId);
    }

    public interface OnGetAdDataListener {
        /**
         * 获取到数据后会在UI线程回调
         *
         * @param adInfo 当前可展示的广告信息，可能为null，需要手动判空
         */
        public void onGetAdData(AdInfo adInfo);
    }

    public interface OnUpdateAdDataListener {
        /**
         * 获取到网络请求结果后会在UI线程回调
         *
         * @param success 广告数据是否更新成功
         */
        public void onUpdateAdData(boolean success);
    }
}
