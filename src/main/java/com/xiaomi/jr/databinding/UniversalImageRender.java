/*
 * Shows an image URL in an ImageView. Empty URLs show the error drawable, and android.resource
 * URLs that point to this package's drawable folder are set straight from resources. Every other
 * URL becomes a Picasso request delivered to a Target stored in the view's tag. When the bitmap
 * arrives, the URL is checked for an animated PNG file: a raw resource copied to a cache file, a
 * file URL, or Picasso's disk-cache file for http. If one is found, that file goes to ApngLoader
 * instead of the bitmap. A later render on the same view reads the tag to cancel the pending
 * request, and the tag is cleared once a load finishes.
 */
package com.xiaomi.jr.databinding;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import ar.com.hjg.pngj.PngReaderApng;

import com.miui.apng.ApngDrawable;
import com.miui.apng.ApngImageUtils;
import com.miui.apng.ApngLoader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.squareup.picasso.Transformation;
import com.squareup.picasso.MemoryPolicy;
import com.xiaomi.jr.common.opt.UncheckedException;
import com.xiaomi.jr.common.utils.FileUtils;
import com.xiaomi.jr.common.utils.HashUtils;
import com.xiaomi.jr.common.utils.MifiLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;

public class UniversalImageRender {
    private static final String PICASSO_CACHE_DIR = "picasso-cache";

    /**
     * View tag key holding the Target of the request still in flight for that view, so the next
     * render can find and cancel it.
     */
    private static final int RENDER_TAG = R.id.image_render;

    public static void render(
            final ImageView imageView,
            final String imageUrl,
            final Drawable placeholderDrawable,
            final Drawable errorDrawable,
            final boolean noCache) {
        render(imageView, imageUrl, placeholderDrawable, errorDrawable, noCache, null);
    }

    public static void render(
            final ImageView imageView,
            final String imageUrl,
            Drawable placeholderDrawable,
            Drawable errorDrawable,
            boolean noCache,
            Transformation transformation
    ) {
        render(imageView, imageUrl, placeholderDrawable, errorDrawable, noCache, transformation, null);
    }

    public static void render(
            final ImageView imageView,
            final String imageUrl,
            Drawable placeholderDrawable,
            Drawable errorDrawable,
            boolean noCache,
            Transformation transformation,
            Bitmap.Config format
    ) {
        final Context context = imageView.getContext();
        // Cancelling first stops an earlier, slower load from overwriting this URL's image, for
        // example in a recycled list cell.
        Target previousCallback = (Target) imageView.getTag(RENDER_TAG);
        if (previousCallback != null) {
            Picasso.get().cancelRequest(previousCallback);
        }
        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setImageDrawable(errorDrawable);
            return;
        }

        // load image from apk.
        Uri uri = Uri.parse(imageUrl);
        // Only resources of this package are resolved locally; other hosts, and folders other than
        // drawable such as raw, fall through to Picasso.
        if (ContentResolver.SCHEME_ANDROID_RESOURCE.equals(uri.getScheme())
            // if this uri is from an other APP then we should load it from network.
            && context.getPackageName().equals(uri.getHost())) {
            String path = uri.getPath();
            if (!TextUtils.isEmpty(path)) {
                path = path.substring(1);
                int sep = path.indexOf('/');
                if (sep != -1 && "drawable".equals(path.substring(0, sep))) {
                    String name = path.substring(sep).substring(1);
                    int res = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
                    // getIdentifier returns 0 when no such drawable exists, so the error drawable
                    // is shown instead.
                    if (res != 0) {
                        imageView.setImageResource(res);
                    } else {
                        imageView.setImageDrawable(errorDrawable);
                    }
                    return;
                }
            }
        }
        // apk loading branch end

        // load image from network.
        try {

            Target target = new Target() {

                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // The APNG check runs only after Picasso finishes, so for http URLs the
                    // disk-cache file it looks for can already exist.
                    final ApngFileInfo result = tryGetApngFile(context, imageUrl);
                    if (result.file != null) {
                        renderApng(imageView, result.file);
                    } else {
                        imageView.setImageBitmap(bitmap);
                    }
                    // Clearing the tag means a later render will not try to cancel a request that
                    // is already done.
                    imageView.setTag(RENDER_TAG, null);
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    // This parameter shadows the outer errorDrawable; it is whatever was passed to
                    // error() below, or null when none was set.
                    if (errorDrawable != null) {
                        imageView.setImageDrawable(errorDrawable);
                    }
                    imageView.setTag(RENDER_TAG, null);
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    if (placeHolderDrawable != null) {
                        imageView.setImageDrawable(placeHolderDrawable);
                    }
                }
            };
            // The tag is set before into() so that the next render on this view can cancel this
            // request even while it is pending.
            imageView.setTag(RENDER_TAG, target);

            RequestCreator requestCreator;
            if (format != null) {
                requestCreator = Picasso.get().load(imageUrl).config(format);
            } else {
                // Without an explicit format, RGB_565 is used; it has no alpha channel and uses
                // half the memory of ARGB_8888.
                requestCreator = Picasso.get().load(imageUrl).config(Bitmap.Config.RGB_565);
            }

            if (errorDrawable != null) {
                requestCreator.error(errorDrawable);
            }
            if (placeholderDrawable != null) {
                requestCreator.placeholder(placeholderDrawable);
            }
            if (noCache) {
                // NO_CACHE skips the memory-cache lookup and NO_STORE keeps the result out of it;
                // the disk cache is not affected.
                requestCreator.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
            }
            if (transformation != null) {
                requestCreator.transform(transformation);
            }
            requestCreator.into(target);
        } catch (Exception e) {
            // Failures are only logged; the view keeps whatever it already showed.
            MifiLog.e("Picasso load image exception - " + e);
        }
    }

    /**
     * file stays null whenever the URL does not resolve to an animated PNG.
     */
    private static class ApngFileInfo {
        boolean isRaw;
        File file;
    }

    /**
     * Branches on the scheme. android.resource URLs use a cached copy of a raw resource. file URLs
     * are checked in place. http(s) URLs are looked up in Picasso's disk-cache folder.
     */
    private static ApngFileInfo tryGetApngFile(final Context context, String imageUrl) {
        final ApngFileInfo result = new ApngFileInfo();
        Uri uri = Uri.parse(imageUrl);
        String scheme = uri.getScheme();
        if (TextUtils.equals(scheme, ContentResolver.SCHEME_ANDROID_RESOURCE)) {
            String rawResName = getRawResourceName(imageUrl);
            if (rawResName != null) {
                File file = tryGetRawApngFile(context, imageUrl, rawResName);
                result.file = file;
                result.isRaw = true;
            }
            return result;
        }
        if (TextUtils.equals(scheme, ContentResolver.SCHEME_FILE)) {
            try {
                File file = new File(new URI(imageUrl));
                result.file = ApngDrawable.isApng(file) ? file : null;
            } catch (URISyntaxException e) {
                MifiLog.w("illegal file url: " + imageUrl);
            }
            return result;
        }
        if (uri.getScheme().startsWith("http")) {
            // look for the image in the Picasso disk cache
            String fileName = HashUtils.hash(imageUrl) + ".1";
            File cacheDir = new File(context.getCacheDir(), PICASSO_CACHE_DIR);
            File file = new File(cacheDir, fileName);
            if (file.exists() && ApngDrawable.isApng(file)) {
                result.file = file;
            }
        }
        return result;
    }

    /**
     * Returns an existing cached copy if there is one. Otherwise it reads the raw resource,
     * rejects it unless it is an animated PNG, rewinds the stream and writes it to the cache path.
     */
    private static File tryGetRawApngFile(final Context context, String imageUrl, String resourceName) {
        String path = ApngImageUtils.getFileCachePath(context, imageUrl);
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (file.exists()) {
            return file;
        }

        // It is a local raw resource. Copy it to the cache path.
        int rawResourceId = context.getResources().getIdentifier(resourceName, "raw", context.getPackageName());
        // getIdentifier yields 0 for an unknown name, and openRawResource then fails; that
        // exception is not caught here.
        InputStream in = context.getResources().openRawResource(rawResourceId);
        if (!isApng(in)) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
        try {
            // isApng has consumed part of the stream, so it is rewound before the whole resource
            // is copied.
            in.reset();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return FileUtils.writeToFile(file, in) ? file : null;
    }

    @UncheckedException
    private static boolean isApng(InputStream is) {
        try {
            // More than one frame is required, so a static PNG or a single-frame APNG returns
            // false and is shown as a plain bitmap.
            return new PngReaderApng(is).getApngNumFrames() > 1;
        } catch (RuntimeException e) {
            MifiLog.w("not a png resource - " + e);
            return false;
        }
    }

    private static String getRawResourceName(String resUrl) {
        Uri uri = Uri.parse(resUrl);
        String path = uri.getPath();
        String[] segments = path.substring(1).split("/");
        if (segments.length == 2 && TextUtils.equals(segments[0], "raw")) {
            return segments[1];
        }
        return null;
    }

    private static void renderApng(final ImageView imageView, File file) {
        ApngLoader.loadImage(Uri.fromFile(file).toString(), imageView, null);
    }
}
