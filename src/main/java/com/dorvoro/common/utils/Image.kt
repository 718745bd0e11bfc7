/*
 * Wraps Glide in a short chain: get binds a context, load starts a Glide request for a URL, and
 * the returned Request adds resources until into starts the load.
 */
package com.dorvoro.common.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import android.graphics.drawable.Drawable

/**
 * Image loading of the SDK, on Glide: Image.get(context).load(url).placeholder(res).into(view).
 */
class Image private constructor(private val context: Context) {

    /**
     * Each option replaces the held builder with the one Glide returns, so options add up until
     * into.
     */
    class Request internal constructor(private var builder: RequestBuilder<Drawable>) {
        fun placeholder(resId: Int): Request {
            builder = builder.placeholder(resId)
            return this
        }

        fun error(resId: Int): Request {
            builder = builder.error(resId)
            return this
        }

        fun into(view: ImageView) {
            builder.into(view)
        }
    }

    fun load(url: String): Request = Request(Glide.with(context).load(url))

    companion object {
        fun get(context: Context): Image = Image(context)
    }
}
