/*
 * Relays screen on and off broadcasts to a VideoFragment, held weakly so that a registered
 * receiver does not keep the fragment alive.
 */
package com.xiaomi.jr.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

/** Pauses the video when the screen goes off and resumes it when the screen comes on. */
class ScreenReceiver extends BroadcastReceiver {
    private final WeakReference<VideoFragment> fragmentRef;

    ScreenReceiver(VideoFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        VideoFragment fragment = fragmentRef.get();
        // Nothing happens once the fragment is gone or while it is not resumed, so a fragment
        // paused for another reason is not restarted when the screen turns on.
        if (fragment == null || !fragment.isResumed()) {
            return;
        }
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            fragment.pause(false);
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            fragment.tryResume();
        }
    }
}
