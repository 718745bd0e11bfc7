/*
 * Holds one OkHttpClient for video traffic, plus user-agent strings built from the configured
 * cache path.
 */
package com.xiaomi.mirec.videoplayer;

import com.xiaomi.mirec.videoplayer.base.SdkContext;
import com.xiaomi.mirec.videoplayer.util.FileUtils;
import com.xiaomi.mirec.videoplayer.util.HttpLogInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * <pre>
 *     desc   : video的网络基础
 * </pre>
 */
public class OKHttpVideoClient {
    /**
     * Reading these constants calls SdkContext.getConfig, which creates a default config if none
     * was set yet.
     */
    public static final String USER_AGENT_VIDEO = SdkContext.getInstance().getConfig().getCachePath()
            + "sdk-video";
    public static final String USER_AGENT = SdkContext.getInstance().getConfig().getCachePath()
            + "-sdk/1.0";
    /**
     * Built once at class load with a 20 s connect timeout, a 15 s read timeout, a logging network
     * interceptor and a 5 MB HTTP cache (5 × 1024 × 1024 = 5,242,880 bytes) in an "http"
     * subdirectory.
     */
    private static final OkHttpClient sOkHttpClient = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .cache(new Cache(new File(FileUtils.getXKCacheDirectory(), "http"), 5L * 1024L * 1024L))
            .addNetworkInterceptor(new HttpLogInterceptor("XMOKHttpHelper_FM"))
            .build();

    /**
     * Returns the same instance on every call, so all callers share its connection pool and cache.
     */
    public static OkHttpClient createOkHttpClient() {
        return sOkHttpClient;
    }
}
