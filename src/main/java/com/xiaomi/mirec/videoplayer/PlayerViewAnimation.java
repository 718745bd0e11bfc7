/*
 * Fades each non-null view over 200 ms: fading in starts from fully transparent, and fading out
 * sets the view to GONE only after the fade ends.
 */
package com.xiaomi.mirec.videoplayer;

import android.view.View;

/**
 * Fades views in or out.
 */
public class PlayerViewAnimation {

    private static final long DURATION = 200;

    public void setViewVisibilityWithAlpha(View[] views, boolean visible) {
        for (View view : views) {
            if (view == null) {
                continue;
            }
            // Cancelling first stops an earlier fade-out's end action from hiding a view that is
            // now being shown again.
            view.animate().cancel();
            if (visible) {
                view.setAlpha(0f);
                view.setVisibility(View.VISIBLE);
                view.animate().alpha(1f).setDuration(DURATION).start();
            } else {
                view.animate().alpha(0f).setDuration(DURATION)
                        .withEndAction(() -> view.setVisibility(View.GONE)).start();
            }
        }
    }
}
