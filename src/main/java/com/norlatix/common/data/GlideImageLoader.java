/*
 * Wraps Glide to load an animated GIF into an ImageView: with creates the loader, load and
 * placeholder adjust the request, and into applies the options and starts it. The options are
 * applied only inside into, so placeholder must be called before into to take effect. clear
 * cancels and releases whatever Glide is showing in the given view, using the application context.
 */
package com.norlatix.common.data;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.selrerio.apm.trace.core.AppMethodBeat;

public class GlideImageLoader {
    /**
     * Caches the decoded resource on disk rather than the source data; placeholder reassigns this
     * field with the options it returns.
     */
    private RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    private RequestBuilder<GifDrawable> requestBuilder;

    public static void clear(Context context, ImageView imageView) {
        AppMethodBeat.i(17737);
        Glide.with(context.getApplicationContext()).clear(imageView);
        AppMethodBeat.o(17737);
    }

    public static GlideImageLoader with(Context context) {
        AppMethodBeat.i(17725);
        GlideImageLoader glideImageLoader = new GlideImageLoader(context);
        AppMethodBeat.o(17725);
        return glideImageLoader;
    }

    private GlideImageLoader(Context context) {
        AppMethodBeat.i(17723);
        this.requestBuilder = Glide.with(context).asGif();
        AppMethodBeat.o(17723);
    }

    public GlideImageLoader load(String url) {
        AppMethodBeat.i(17731);
        this.requestBuilder = this.requestBuilder.load(url);
        AppMethodBeat.o(17731);
        return this;
    }

    public GlideImageLoader placeholder(int resId) {
        AppMethodBeat.i(17735);
        this.requestOptions = this.requestOptions.placeholder(resId);
        AppMethodBeat.o(17735);
        return this;
    }

    public void into(ImageView imageView) {
        AppMethodBeat.i(17741);
        this.requestBuilder.apply(this.requestOptions).into(imageView);
        AppMethodBeat.o(17741);
    }
}
