/*
 * Glide request callback that keeps the bound ImageSelectableView's item in step with the load
 * result. On success it stores the drawable on the item, enables the item and restores the view's
 * normal click listener. On failure it disables the item and swaps in a retry click listener that
 * rebinds the view.
 */
package com.xiaomi.jr.card.display.component;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

class ImageLoadListener implements RequestListener {
    private static final String TAG = "ImageSelectableView";

    final ImageSelectableView imageSelectableView;

    @Override
    @SuppressWarnings("unchecked")
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        AppMethodBeat.x(37041);
        // The cast assumes the request loads a Drawable, which holds for the request built in
        // ImageSelectableView.loadImageBytes.
        boolean imageReady = onImageReady((Drawable) resource, model, target, dataSource, isFirstResource);
        AppMethodBeat.B(37041);
        return imageReady;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        AppMethodBeat.x(37026);
        imageSelectableView.item.setEnabled(false);
        MifiLog.e(TAG, "load image failed", e);
        imageSelectableView.imageView.setOnClickListener(new RetryClickListener(this));
        AppMethodBeat.B(37026);
        // Returning false lets Glide still apply the request's error drawable to the target.
        return false;
    }

    public boolean onImageReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        AppMethodBeat.x(37034);
        imageSelectableView.item.setEnabled(true);
        imageSelectableView.item.setIcon(resource);
        // Storing the drawable on the item lets a later bindView with the same title reuse it
        // instead of loading again.
        imageSelectableView.imageView.setOnClickListener(imageSelectableView.clickListener);
        MifiLog.d(TAG, "load image success");
        AppMethodBeat.B(37034);
        return false;
    }

    ImageLoadListener(ImageSelectableView imageSelectableView) {
        this.imageSelectableView = imageSelectableView;
    }
}
