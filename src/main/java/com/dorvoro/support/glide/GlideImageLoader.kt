/*
 * Builds one Glide image request through a fluent chain. with stores the application context, and
 * imageUrl or imageResId then creates a Drawable request builder with a 100 ms cross-fade. The
 * option methods change a single shared RequestOptions, and one of the load overloads applies
 * those options and starts the request. The context must be set before a source is chosen, because
 * mContext is lateinit and is read there. mOptions is created once and never reset, so options
 * carry over between requests on the same instance, while each source call replaces the builder;
 * with no source, both load methods do nothing.
 */
package com.dorvoro.support.glide

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.IntRange
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.request.transition.Transition
import com.selrerio.apm.trace.core.AppMethodBeat
import com.dorvoro.register.function.ImageLoader
import java.lang.ref.WeakReference

/**
 * Glide实现的 ImageLoader
 */
class GlideImageLoader : ImageLoader() {

    companion object {
        /**
         * Shared by every instance; with cross-fade enabled, the previous drawable fades out while
         * the new one fades in over 100 ms.
         */
        private val CROSS_FADE_FACTORY: DrawableCrossFadeFactory

        init {
            AppMethodBeat.x(40924)
            CROSS_FADE_FACTORY = DrawableCrossFadeFactory.Builder(100).setCrossFadeEnabled(true).build()
            AppMethodBeat.B(40924)
        }
    }

    private lateinit var mContext: Context
    /**
     * Null until imageUrl or imageResId runs; while it is null, animate and both load methods skip
     * silently.
     */
    private var mRequestBuilder: RequestBuilder<Drawable>? = null
    private val mOptions: RequestOptions

    init {
        AppMethodBeat.x(40920)
        // RESOURCE caches only the decoded, transformed result on disk, not the original source
        // data.
        mOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        AppMethodBeat.B(40920)
    }

    /**
     * RequestOptions methods change the object in place and return it, so the returned value can
     * be ignored; that is why CheckResult is suppressed here and on the other option methods.
     */
    @SuppressLint("CheckResult")
    override fun animate(resId: Int): ImageLoader {
        AppMethodBeat.x(40998)
        // This only affects a builder that already exists, so calling animate before choosing a
        // source has no effect; when it runs, it replaces the cross-fade set by the source method.
        mRequestBuilder?.transition(DrawableTransitionOptions().transition(resId))
        AppMethodBeat.B(40998)
        return this
    }

    @SuppressLint("CheckResult")
    override fun centerCrop(): ImageLoader {
        AppMethodBeat.x(41001)
        mOptions.centerCrop()
        AppMethodBeat.B(41001)
        return this
    }

    @SuppressLint("CheckResult")
    override fun centerInside(): ImageLoader {
        AppMethodBeat.x(41007)
        mOptions.centerInside()
        AppMethodBeat.B(41007)
        return this
    }

    @SuppressLint("CheckResult")
    override fun error(errorDrawable: Drawable): ImageLoader {
        AppMethodBeat.x(40985)
        mOptions.error(errorDrawable)
        AppMethodBeat.B(40985)
        return this
    }

    @SuppressLint("CheckResult")
    override fun fitCenter(): ImageLoader {
        AppMethodBeat.x(41011)
        mOptions.fitCenter()
        AppMethodBeat.B(41011)
        return this
    }

    override fun imageResId(@DrawableRes resId: Int): ImageLoader {
        AppMethodBeat.x(40962)
        // Replaces any earlier builder, and throws UninitializedPropertyAccessException if with
        // was never called; the application context ties the request to the app lifecycle rather
        // than to an Activity's.
        mRequestBuilder = Glide.with(mContext)
            .load(resId)
            .transition(DrawableTransitionOptions.withCrossFade(CROSS_FADE_FACTORY))
        AppMethodBeat.B(40962)
        return this
    }

    override fun imageUrl(url: String): ImageLoader {
        AppMethodBeat.x(40955)
        mRequestBuilder = Glide.with(mContext)
            .load(url)
            .transition(DrawableTransitionOptions.withCrossFade(CROSS_FADE_FACTORY))

        AppMethodBeat.B(40955)
        return this
    }

    override fun load(view: ImageView) {
        AppMethodBeat.x(41037)
        // Options are applied only here, so option calls made after the source call but before
        // load still take effect; this overload also disallows hardware bitmaps.
        mRequestBuilder?.apply(mOptions)?.disallowHardwareConfig()?.into(view)
        AppMethodBeat.B(41037)
    }

    @SuppressLint("CheckResult")
    override fun override(
        @IntRange(from = 0) w: Int,
        @IntRange(from = 0) h: Int
    ): ImageLoader {
        AppMethodBeat.x(41025)
        // A zero in either size leaves any earlier override in place, e.g. override(0, 200)
        // changes nothing.
        if (w > 0 && h > 0) {
            mOptions.override(w, h)
        }
        AppMethodBeat.B(41025)
        return this
    }

    @SuppressLint("CheckResult")
    override fun placeHolder(drawable: Drawable): ImageLoader {
        AppMethodBeat.x(40968)
        mOptions.placeholder(drawable)
        AppMethodBeat.B(40968)
        return this
    }

    override fun with(context: Context): ImageLoader {
        AppMethodBeat.x(40932)
        // Storing the application context rather than the given one keeps this loader from holding
        // an Activity.
        mContext = context.applicationContext
        AppMethodBeat.B(40932)
        return this
    }

    @SuppressLint("CheckResult")
    override fun error(@DrawableRes resId: Int): ImageLoader {
        AppMethodBeat.x(40993)
        mOptions.error(resId)
        AppMethodBeat.B(40993)
        return this
    }

    override fun load(callback: Callback?) {
        AppMethodBeat.x(41041)
        // The target keeps the callback reachable until the load is cleared, after which results
        // are dropped silently.
        val reference = WeakReference(callback)
        // Unlike the ImageView overload, this one leaves hardware bitmaps allowed.
        mRequestBuilder?.apply(mOptions)?.into(CallbackTarget(reference))
        AppMethodBeat.B(41041)
    }

    @SuppressLint("CheckResult")
    override fun placeHolder(@DrawableRes resId: Int): ImageLoader {
        AppMethodBeat.x(40970)
        mOptions.placeholder(resId)
        AppMethodBeat.B(40970)
        return this
    }

    /**
     * Relays Glide's target events to the callback, reading it through the weak reference at each
     * event so a collected or cleared callback simply receives nothing.
     */
    internal class CallbackTarget(private val reference: WeakReference<Callback?>) : CustomTarget<Drawable>() {

        // Keeps the callback reachable for as long as the request holds this target.
        private val heldCallback: Callback? = reference.get()

        fun showResource(resource: Drawable, transition: Transition<*>?) {
            AppMethodBeat.x(40893)
            val callback: Callback? = reference.get()
            if (callback != null) {
                // For most drawables current is the drawable itself; for state-based drawables it
                // is the one currently shown.
                callback.onSuccess(resource.current)
            }
            AppMethodBeat.B(40893)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            AppMethodBeat.x(40896)
            // After clearing, every later get returns null, so no event after this point reaches
            // the callback.
            reference.clear()
            AppMethodBeat.B(40896)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            AppMethodBeat.x(40899)
            val callback: Callback? = reference.get()
            if (callback != null) {
                // TODO: you need handle failed
                callback.onFailed(null)
            }
            AppMethodBeat.B(40899)
        }

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            AppMethodBeat.x(40902)
            showResource(resource, transition)
            AppMethodBeat.B(40902)
        }

        override fun onStart() {
            AppMethodBeat.x(40886)
            val callback = reference.get()
            if (callback != null) {
                callback.onStart()
            }
            AppMethodBeat.B(40886)
        }
    }
}
