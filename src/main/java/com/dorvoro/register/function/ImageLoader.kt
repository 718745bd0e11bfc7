/*
 * Declares a chainable loader. Every setter returns an ImageLoader so calls chain, and the chain
 * ends with load into an ImageView or load with a Callback that reports the outcome.
 */
package com.dorvoro.register.function

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView

/**
 * An image loader that the host app may register: a builder that ends in load(view) or
 * load(callback).
 */
abstract class ImageLoader {
    /**
     * Outcome of load(callback). onFailed's exception may be null.
     */
    interface Callback {
        fun onStart()
        fun onSuccess(drawable: Drawable)
        fun onFailed(e: Exception?)
    }

    abstract fun with(context: Context): ImageLoader
    abstract fun imageUrl(url: String): ImageLoader
    abstract fun imageResId(resId: Int): ImageLoader
    abstract fun placeHolder(resId: Int): ImageLoader
    abstract fun placeHolder(drawable: Drawable): ImageLoader
    abstract fun error(resId: Int): ImageLoader
    abstract fun error(errorDrawable: Drawable): ImageLoader
    abstract fun animate(resId: Int): ImageLoader
    abstract fun centerCrop(): ImageLoader
    abstract fun centerInside(): ImageLoader
    abstract fun fitCenter(): ImageLoader
    abstract fun override(w: Int, h: Int): ImageLoader
    abstract fun load(view: ImageView)
    abstract fun load(callback: Callback?)
}
