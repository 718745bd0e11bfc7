/* Stand-in for ExoPlayer 2.x (not served by the registry): the few classes the video player calls; playback is done by Android's MediaPlayer. */
package com.google.android.exoplayer2.ext.okhttp;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import okhttp3.OkHttpClient;

public final class OkHttpDataSourceFactory implements DataSource.Factory {
    public OkHttpDataSourceFactory(OkHttpClient callFactory, String userAgent, DefaultBandwidthMeter listener) {
    }
}
