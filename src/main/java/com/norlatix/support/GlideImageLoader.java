/*
 * Adapts Glide to the ImageLoader builder interface. with() stores an application context, and
 * imageUrl() or imageResId() start a Glide request with a 100 ms cross-fade. The option methods
 * write into one RequestOptions object held by the instance, and load() applies those options and
 * sends the request either into an ImageView or into a CustomTarget that forwards events to a
 * Callback. Calls must come in order: with() before imageUrl/imageResId, because both read
 * mContext, and one of those before animate() or load(), because both use mRequestBuilder.
 */
package com.norlatix.support;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;
import com.norlatix.register.function.ImageLoader;

import java.lang.ref.WeakReference;

public class GlideImageLoader extends ImageLoader {

    /**
     * The builder's 100 ms is the fade duration, and cross-fade being enabled lets the placeholder
     * fade out while the image fades in.
     */
    private static final DrawableCrossFadeFactory CROSS_FADE_FACTORY =
            new DrawableCrossFadeFactory.Builder(100).setCrossFadeEnabled(true).build();

    private Context mContext;
    private RequestBuilder<Drawable> mRequestBuilder;
    /**
     * Option calls change this object in place and nothing resets it, so placeholder, error,
     * scaling and size settings carry over to later loads on the same loader.
     */
    private final RequestOptions mOptions;

    public GlideImageLoader() {
        // RESOURCE keeps only the decoded, transformed result in the disk cache, not the original
        // source data.
        mOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    }

    @SuppressLint("CheckResult")
    @Override
    public ImageLoader error(Drawable drawable) {
        // A null drawable leaves any earlier error setting in place.
        if (drawable != null) {
            mOptions.error(drawable);
        }
        return this;
    }

    @Override
    public void load(ImageView imageView) {
        // dontAnimate() is applied on this ImageView path only, not on the Callback path below.
        mRequestBuilder.apply(mOptions)
                .dontAnimate()
                .into(imageView);
    }

    @SuppressLint("CheckResult")
    @Override
    public ImageLoader placeHolder(Drawable drawable) {
        if (drawable != null) {
            mOptions.placeholder(drawable);
        }
        return this;
    }

    @SuppressLint("CheckResult")
    @Override
    public ImageLoader error(@DrawableRes int resId) {
        mOptions.error(resId);
        return this;
    }

    @Override
    public void load(Callback callback) {

        // The target keeps the callback reachable until the load is cleared, after which events
        // are dropped silently.
        final WeakReference<Callback> callbackRef = new WeakReference<Callback>(callback);

        mRequestBuilder.apply(mOptions)
                .into(
                        new CustomTarget<Drawable>() {
                            // Keeps the callback reachable for as long as the request holds this
                            // target.
                            private final Callback heldCallback = callback;

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                Callback cb = callbackRef.get();
                                if (cb != null) {
                                    // A failure is reported with null, so the error drawable Glide
                                    // supplies is not passed to the callback.
                                    cb.onFailed(null);
                                }
                            }

                            @Override
                            public void onResourceReady(@NonNull Drawable result, Transition<? super Drawable> transition) {
                                Callback cb = callbackRef.get();
                                if (cb != null) {
                                    // getCurrent() hands over the drawable now being shown, and
                                    // for a plain Drawable that is the drawable itself.
                                    cb.onSuccess(result.getCurrent());
                                }
                            }

                            @Override
                            public void onStart() {
                                Callback cb = callbackRef.get();
                                if (cb != null) {
                                    cb.onStart();
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                callbackRef.clear();
                            }
                        }
                );
    }

    @SuppressLint("CheckResult")
    @Override
    public ImageLoader placeHolder(@DrawableRes int resId) {
        mOptions.placeholder(resId);
        return this;
    }

    @SuppressLint("CheckResult")
    @Override
    public ImageLoader animate(int timeInMs) {
        // Replaces the default cross-fade with one of timeInMs. A later imageUrl or imageResId
        // call builds a new request and discards this setting.
        mRequestBuilder.transition(new DrawableTransitionOptions().crossFade(timeInMs));
        return this;
    }

    @SuppressLint("CheckResult")
    @Override
    public ImageLoader centerCrop() {
        mOptions.centerCrop();
        return this;
    }

    @SuppressLint("CheckResult")
    @Override
    public ImageLoader centerInside() {
        mOptions.centerInside();
        return this;
    }

    @SuppressLint("CheckResult")
    @Override
    public ImageLoader fitCenter() {
        mOptions.fitCenter();
        return this;
    }

    @Override
    public ImageLoader imageResId(@DrawableRes int resId) {
        // Glide.with on the application context ties the request to the application's lifecycle,
        // so it is not cancelled when a single screen is destroyed.
        mRequestBuilder = Glide.with(mContext)
                .load(resId)
                .transition(DrawableTransitionOptions.withCrossFade(CROSS_FADE_FACTORY));

        return this;
    }

    @Override
    public ImageLoader imageUrl(String url) {
        mRequestBuilder = Glide.with(mContext)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade(CROSS_FADE_FACTORY));

        return this;
    }

    @SuppressLint("CheckResult")
    @Override
    public ImageLoader override(@IntRange(from = 0) int horizontal, @IntRange(from = 0) int vertical) {
        // Both sizes must be positive. For example, override(0, 200) changes nothing and keeps any
        // earlier override.
        if (horizontal > 0 && vertical > 0) {
            mOptions.override(horizontal, vertical);
        }
        return this;
    }

    @Override
    public ImageLoader with(Context context) {
        // Only the application context is kept, so the loader does not hold on to an Activity
        // passed in.
        mContext = context.getApplicationContext();
        return this;
    }

}
