/*
 * Builds ExoPlayer media sources for a URL that read through a shared on-disk cache fed by the
 * shared OkHttp client. create infers the content type from the URI: HLS gets an HlsMediaSource,
 * and everything else gets an ExtractorMediaSource with the default extractors. The data path is
 * the OkHttp factory, wrapped by DefaultDataSourceFactory, wrapped by the cache factory. One
 * SimpleCache is created per process under a class lock and reused by every source built
 * afterwards.
 */
package com.xiaomi.mirec.videoplayer.core;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.DefaultHlsDataSourceFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.xiaomi.mirec.videoplayer.OKHttpVideoClient;
import com.xiaomi.mirec.videoplayer.base.SdkContext;
import com.xiaomi.mirec.videoplayer.util.FileUtils;

import java.io.File;

public class MediaSourceFactory {

    public static MediaSource create(String url) {
        // false means no bandwidth meter is attached to the data sources.
        CacheDataSourceFactory cacheDataSourceFactory = buildCacheDataSourceFactory(buildDataSourceFactory(false));
        Uri uri = Uri.parse(url);
        // inferContentType works from the URI path, so a path ending in ".m3u8" is treated as HLS.
        @C.ContentType int type = Util.inferContentType(uri);
        if (type != C.TYPE_HLS) {
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            // The null handler and listener mean no load events are reported.
            return new ExtractorMediaSource(uri, cacheDataSourceFactory, extractorsFactory, null, null);
        } else {
            DefaultHlsDataSourceFactory hlsDataSourceFactory = new DefaultHlsDataSourceFactory(cacheDataSourceFactory);
            // 3 is the minimum retry count for failed loads; the null handler and listener mean no
            // events are reported.
            return new HlsMediaSource(uri, hlsDataSourceFactory, 3, null, null);
        }
    }

    private static final String CACHE_PATH = FileUtils.getXKCacheDirectory() + "/";
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    private static SimpleCache sCache;

    private static DataSource.Factory buildDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        // DefaultDataSourceFactory sends http(s) URIs to the OkHttp factory and serves local
        // schemes such as file itself. It needs SdkContext.init to have supplied a context.
        return new DefaultDataSourceFactory(SdkContext.getInstance().getContext(), bandwidthMeter,
                buildOkHttpDataSourceFactory(bandwidthMeter));
    }

    private static DataSource.Factory buildOkHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        // Util.getUserAgent combines the app's version name with USER_AGENT_VIDEO and the
        // ExoPlayer library version.
        String userAgent = Util.getUserAgent(SdkContext.getInstance().getContext(), OKHttpVideoClient.USER_AGENT_VIDEO);
        return new OkHttpDataSourceFactory(OKHttpVideoClient.createOkHttpClient(), userAgent, bandwidthMeter);
    }

    private static CacheDataSourceFactory buildCacheDataSourceFactory(DataSource.Factory httpDataSourceFactory) {
        // Runs on every create; mkdirs leaves existing directories alone, and its result is not
        // checked.
        File directory = new File(CACHE_PATH);
        directory.mkdirs();
        File cacheDirectory = new File(directory, "video");
        if (!cacheDirectory.exists()) {
            cacheDirectory.mkdir();
        }
        SimpleCache cache;
        // The class lock makes concurrent first calls create only one SimpleCache for this
        // directory.
        synchronized (MediaSourceFactory.class) {
            if (sCache == null) {
                // Evicts least-recently-used data once the cache passes 64 MB (67,108,864 bytes).
                sCache = new SimpleCache(cacheDirectory, new LeastRecentlyUsedCacheEvictor(64 * 1024 * 1024));
            }
            cache = sCache;
        }
        // FLAG_BLOCK_ON_CACHE makes reads wait while another reader holds the cached span instead
        // of bypassing the cache. Cache files are capped at 512 KB (524,288 bytes) each.
        return new CacheDataSourceFactory(cache, httpDataSourceFactory, CacheDataSource.FLAG_BLOCK_ON_CACHE,
                512 * 1024);
    }

    private static DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        return buildDataSourceFactory(useBandwidthMeter ? BANDWIDTH_METER : null);
    }
}
