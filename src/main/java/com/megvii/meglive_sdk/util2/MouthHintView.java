/*
 * Holds a hint view together with its resource loader, its running animation and a cached
 * close-mouth background. ShowHintRunnable and HideHintRunnable read and write these
 * package-private fields directly.
 */
package com.megvii.meglive_sdk.util2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.megvii.meglive_sdk.R;
import com.selrerio.apm.trace.core.AppMethodBeat;

/**
 * 提示
 *
 */
public final class MouthHintView {
    public Context context;
    View view;
    ResourceLoader loader;
    /**
     * Tracks the animation that was last started, so the next show or close hint can stop it
     * first.
     */
    AnimationDrawable animation = null;

    /**
     * Loaded lazily on the first close hint and reused after that.
     */
    Drawable background = null;

    public MouthHintView(Context context, View view) {
        AppMethodBeat.x(67084);
        this.context = context;
        this.view = view;
        loader = new ResourceLoader(context);
        AppMethodBeat.B(67084);
    }

    public final void showMouthCloseHint() {
        AppMethodBeat.x(67089);
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                AppMethodBeat.x(69254);
                if (animation != null)
                    animation.stop();
                // If the loader returns null, the lookup is retried on the next call.
                if (background == null)
                    background = loader.getDrawable(context.getResources().getString(R.string.key_mouth_close));
                // The background is applied only while the view is visible.
                if (view.getVisibility() == View.VISIBLE && background != null) {
                    view.setBackgroundDrawable(background);
                }
                AppMethodBeat.B(69254);
            }
        });
        AppMethodBeat.B(67089);
    }
}
