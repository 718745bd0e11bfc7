/*
 * Retry handler set on the image after a failed load. A click rebinds the same item, which starts
 * a fresh load because a failed item has no stored drawable, and then puts back the view's normal
 * click listener.
 */
package com.xiaomi.jr.card.display.component;

import android.view.View;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import app.click.SimpleClickListener;

class RetryClickListener extends SimpleClickListener {
    private static final String TAG = "ImageSelectableView";

    final ImageLoadListener imageLoadListener;

    @Override
    protected void onSingleClick(View view) {
        AppMethodBeat.x(37009);
        MifiLog.d(TAG, "retry load image");
        // rebind view
        imageLoadListener.imageSelectableView.bindView(imageLoadListener.imageSelectableView.item);
        imageLoadListener.imageSelectableView.imageView.setOnClickListener(
                imageLoadListener.imageSelectableView.clickListener);
        AppMethodBeat.B(37009);
    }

    RetryClickListener(ImageLoadListener imageLoadListener) {
        this.imageLoadListener = imageLoadListener;
    }
}
