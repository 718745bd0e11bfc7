/*
 * Two bitmap helpers: a scaled crop with a movable anchor, and a box blur run on a shrunken copy.
 * Neither changes the source bitmap.
 */
package com.xiaomi.mirec.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * 图片裁剪和模糊
 */
public class BitmapUtils {

    /**
     * Scales the source to cover width x height and cuts out that size, placing the cut at the
     * given fractions (0.5, 0.5 is the centre).
     */
    public static Bitmap crop(Bitmap source, int width, int height, float horizontalCenterPercent, float verticalCenterPercent) {
        // A null source or a non-positive size returns the source itself, not a copy.
        if (source == null || width <= 0 || height <= 0) {
            return source;
        }
        // Taking the larger ratio makes the scaled image cover both sides, e.g. fitting 400x200
        // into 100x100 gives scale 0.5 and a 200x100 image.
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        float scaledWidth = scale * source.getWidth();
        float scaledHeight = scale * source.getHeight();
        // Offsets are zero or negative; at 0.5 the 200-wide example starts at -50 so its middle
        // 100 px show, while 0 keeps the left edge and 1 the right.
        float left = (width - scaledWidth) * horizontalCenterPercent;
        float top = (height - scaledHeight) * verticalCenterPercent;
        // Falls back to ARGB_8888 when the source reports no config.
        Bitmap result = Bitmap.createBitmap(width, height, source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(left, top);
        new Canvas(result).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    /**
     * Box blur of a copy scaled down by scale (0..1], with the given radius in pixels of that copy.
     */
    public static Bitmap fastBlur(Bitmap source, float scale, float radius) {
        int width = Math.max(1, Math.round(source.getWidth() * scale));
        int height = Math.max(1, Math.round(source.getHeight() * scale));
        // Copied as mutable ARGB_8888 because setPixels needs a mutable bitmap. Neither side drops
        // below 1, e.g. 1000x500 at scale 0.1 gives 100x50.
        Bitmap bitmap = Bitmap.createScaledBitmap(source, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        int r = Math.max(1, (int) radius);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] out = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int a = 0, red = 0, green = 0, blue = 0, n = 0;
                for (int dy = -r; dy <= r; dy++) {
                    // Edges are clamped, so border pixels repeat and each window holds (2r+1)^2
                    // samples, e.g. 25 for r of 2. The result stays at the reduced size.
                    int yy = Math.min(height - 1, Math.max(0, y + dy));
                    for (int dx = -r; dx <= r; dx++) {
                        int xx = Math.min(width - 1, Math.max(0, x + dx));
                        int p = pixels[yy * width + xx];
                        a += p >>> 24;
                        red += (p >> 16) & 0xff;
                        green += (p >> 8) & 0xff;
                        blue += p & 0xff;
                        n++;
                    }
                }
                out[y * width + x] = ((a / n) << 24) | ((red / n) << 16) | ((green / n) << 8) | (blue / n);
            }
        }
        bitmap.setPixels(out, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
