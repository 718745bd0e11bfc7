/* Stand-in for ExoPlayer 2.x (not served by the registry): the few classes the video player calls; playback is done by Android's MediaPlayer. */
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSource;

public final class CacheDataSourceFactory implements DataSource.Factory {
    public CacheDataSourceFactory(SimpleCache cache, DataSource.Factory upstreamFactory, int flags, long maxCacheFileSize) {
    }
}
