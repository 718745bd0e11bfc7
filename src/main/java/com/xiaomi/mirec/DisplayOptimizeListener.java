/*
 * Once the image is ready, makes its full width fill the view's width as the smallest zoom, leaves
 * room to zoom in at least three times further, and opens it at that zoom at its top edge.
 */
package com.xiaomi.mirec;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * Shows a tall image at the width of the view, from its top, once it is loaded.
 */
public class DisplayOptimizeListener extends SubsamplingScaleImageView.DefaultOnImageEventListener {

    private final SubsamplingScaleImageView imageView;

    public DisplayOptimizeListener(SubsamplingScaleImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onReady() {
        int imageWidth = imageView.getSWidth();
        if (imageWidth <= 0 || imageView.getWidth() <= 0) {
            return;
        }
        // Example: a 1080 px view and a 720 px image give 1.5, so the max scale becomes at least
        // 4.5; a zero width on either side has already returned above.
        float scale = (float) imageView.getWidth() / imageWidth;
        imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
        imageView.setMinScale(scale);
        imageView.setMaxScale(Math.max(scale * 3, imageView.getMaxScale()));
        imageView.setScaleAndCenter(scale, new android.graphics.PointF(imageWidth / 2f, 0));
    }
}
