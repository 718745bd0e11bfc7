/*
 * Builds a picture load step by step: each setter stores a value in a field and returns this, and
 * build() turns those fields into one Glide request. into() runs that request against an
 * ImageView, and intoListener() runs it against callbacks. The context comes from with() or
 * attach(), or, for into() only, from the target view; intoListener() needs it to be set already.
 * One instance describes one request, and nothing is reset after it runs.
 */
package com.norlatix.common.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.security.MessageDigest;

/**
 * Loads a picture (bank logos, card faces, banners, avatars) from a URL or a resource into a view,
 * on Glide: Image.with(context).load(url).placeholder(res).into(view).
 */
public class Image {
    /**
     * Null when made by get(), until attach() or into() sets it.
     */
    private Context mContext;
    /**
     * A URL string or a resource id; each load overload replaces it.
     */
    private Object mModel;
    private Drawable mPlaceholderDrawable;
    /**
     * Zero means no resource placeholder, and a placeholder drawable takes precedence over it.
     */
    private int mPlaceholderRes;
    private Drawable mErrorDrawable;
    private DiskCacheStrategy mDiskCacheStrategy;
    private boolean mSkipMemoryCache;
    private Transformation<Bitmap> mTransformation;
    /**
     * True by default; false makes build() call dontAnimate().
     */
    private boolean mAnimate = true;
    /**
     * When set, build() fixes the decoded size and applies the scale type.
     */
    private Options mOptions;

    private Image(Context context) {
        mContext = context;
    }

    public static Image with(Context context) {
        return new Image(context);
    }

    /**
     * A request whose context comes from the view given to attach().
     */
    public static Image get() {
        return new Image(null);
    }

    public static Image getInstance() {
        return get();
    }

    public Image attach(View view) {
        mContext = view.getContext();
        return this;
    }

    public Image load(String url) {
        mModel = url;
        return this;
    }

    /**
     * @param animate whether the picture fades in once loaded
     */
    public Image load(String url, boolean animate) {
        mModel = url;
        mAnimate = animate;
        return this;
    }

    /** Loads the picture at the size and scale that options give. */
    public Image load(String url, Options options) {
        // Leaves the fade setting as it was before.
        mModel = url;
        mOptions = options;
        return this;
    }

    public Image load(int resId) {
        mModel = resId;
        return this;
    }

    public Image animate(boolean animate) {
        mAnimate = animate;
        return this;
    }

    public Image placeholder(int resId) {
        mPlaceholderRes = resId;
        return this;
    }

    public Image placeholder(Drawable drawable) {
        mPlaceholderDrawable = drawable;
        return this;
    }

    public Image error(Drawable drawable) {
        mErrorDrawable = drawable;
        return this;
    }

    public Image diskCacheStrategy(DiskCacheStrategy strategy) {
        mDiskCacheStrategy = strategy;
        return this;
    }

    public Image skipMemoryCache(boolean skip) {
        mSkipMemoryCache = skip;
        return this;
    }

    public Image transform(Transformation<Bitmap> transformation) {
        mTransformation = transformation;
        return this;
    }

    public void into(ImageView view) {
        if (mContext == null) {
            // Falls back to the view's context only when with() or attach() gave none.
            mContext = view.getContext();
        }
        build().into(view);
    }

    /**
     * Loads for the view that the listener fills, telling it of the start, the picture or the
     * failure.
     */
    public void intoListener(final LoadListener listener) {
        build().into(new CustomTarget<Drawable>() {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                listener.onLoadStarted(placeholder);
            }

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                listener.onLoadSuccess(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                listener.onLoadFailed(errorDrawable);
            }

            // Clearing is not passed on, so the listener is not told when the target's picture is
            // dropped.
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    private RequestBuilder<Drawable> build() {
        RequestBuilder<Drawable> request = Glide.with(mContext).load(mModel);
        if (mPlaceholderDrawable != null) {
            request = request.placeholder(mPlaceholderDrawable);
        } else if (mPlaceholderRes != 0) {
            request = request.placeholder(mPlaceholderRes);
        }
        if (mErrorDrawable != null) {
            request = request.error(mErrorDrawable);
        }
        if (mDiskCacheStrategy != null) {
            request = request.diskCacheStrategy(mDiskCacheStrategy);
        }
        if (mSkipMemoryCache) {
            request = request.skipMemoryCache(true);
        }
        if (mTransformation != null) {
            request = request.transform(mTransformation);
        }
        if (!mAnimate) {
            request = request.dontAnimate();
        }
        if (mOptions != null) {
            request = request.override(mOptions.mWidth, mOptions.mHeight);
            if (mTransformation != null) {
                // With a custom transformation, the scale is put first in one MultiTransformation,
                // so the picture is scaled before the custom step runs; this replaces the
                // transform applied above rather than adding to it.
                Transformation<Bitmap> scale = mOptions.mScaleType == Options.FIT_CENTER ? new FitCenter() : new CenterCrop();
                request = request.transform(new MultiTransformation<Bitmap>(scale, mTransformation));
            } else {
                // Any scale type other than FIT_CENTER, including an unknown value, gives a center
                // crop.
                request = mOptions.mScaleType == Options.FIT_CENTER ? request.fitCenter() : request.centerCrop();
            }
        }
        return request;
    }

    /** Size in pixels and scale (CENTER_CROP or FIT_CENTER) of a loaded picture. */
    public static class Options {
        public static final int CENTER_CROP = 1;
        public static final int FIT_CENTER = 2;
        final int mWidth;
        final int mHeight;
        final int mScaleType;

        private Options(int width, int height, int scaleType) {
            mWidth = width;
            mHeight = height;
            mScaleType = scaleType;
        }

        public static Options create(int width, int height, int scaleType) {
            return new Options(width, height, scaleType);
        }
    }

    public interface LoadListener {
        void onLoadStarted(Drawable placeholder);

        void onLoadSuccess(Drawable resource);

        void onLoadFailed(Drawable placeholder);
    }

    /**
     * Rounds the corners of a banner.
     */
    public static class RoundedCorners extends BitmapTransformation {
        private final int mRadius;

        public RoundedCorners(int radius) {
            mRadius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return TransformationUtils.roundedCorners(pool, toTransform, mRadius);
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            // Including the radius in the key keeps pictures rounded to different radii apart in
            // Glide's disk cache.
            messageDigest.update(("com.norlatix.common.data.Image.RoundedCorners" + mRadius).getBytes());
        }

        @Override
        public boolean equals(Object o) {
            // Equality and hashCode follow only the radius, matching the cache key, so two
            // instances with the same radius count as the same transformation in Glide's caches.
            return o instanceof RoundedCorners && ((RoundedCorners) o).mRadius == mRadius;
        }

        @Override
        public int hashCode() {
            return RoundedCorners.class.hashCode() + mRadius;
        }
    }

    /**
     * A round avatar.
     */
    public static class AvatarTransform extends CircleCrop {
        /**
         * The context is not used, so the result is a plain circular crop.
         */
        public AvatarTransform(Context context) {
        }
    }
}
