/* Stand-in for ExoPlayer 2.x (not served by the registry): the few classes the video player calls; playback is done by Android's MediaPlayer. */
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.C;

public final class Util {
    private Util() {
    }

    /**
     * HLS for .m3u8 paths, DASH for .mpd, SmoothStreaming for .ism(l), other media otherwise.
     */
    public static int inferContentType(Uri uri) {
        String path = uri.getPath() == null ? "" : uri.getPath().toLowerCase();
        if (path.endsWith(".m3u8")) {
            return C.TYPE_HLS;
        }
        if (path.endsWith(".mpd")) {
            return C.TYPE_DASH;
        }
        if (path.endsWith(".ism") || path.endsWith(".isml")) {
            return C.TYPE_SS;
        }
        return C.TYPE_OTHER;
    }

    public static String getUserAgent(Context context, String applicationName) {
        return applicationName + " (Linux; Android " + android.os.Build.VERSION.RELEASE + ")";
    }
}
