/*
 * Blurs each image Glide loads by passing it to BitmapUtils.fastBlur with a scale and blur radius
 * fixed when the object is built; the pool and the requested output size are ignored.
 */
package com.xiaomi.mirec.utils.glide_transformation;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.xiaomi.mirec.utils.BitmapUtils;

import java.security.MessageDigest;

/**
 * desc: 模糊处理
 */
public class GlideBlurTransformation extends BitmapTransformation {

    /**
     * Scale factor handed to fastBlur as given; the no-argument constructor uses 0.1.
     */
    private float scale;

    private float blurRadius;

    public GlideBlurTransformation() {
        // Defaults of scale 0.1 and radius 5, applied the same way to every image.
        this(0.1f, 5f);
    }

    public GlideBlurTransformation(float scale, float blurRadius) {
        this.scale = scale;
        this.blurRadius = blurRadius;
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return BitmapUtils.fastBlur(toTransform, scale, blurRadius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
