/*
 * Center-crops each loaded image to the requested size, clips it to a rounded rectangle and can
 * draw a border on top. The constructors turn dp values into pixels with the system display
 * density. transform hands off to roundCrop, which paints a rounded mask, composites the cropped
 * bitmap into it with SRC_IN, then strokes the border over it with SRC_OVER.
 */
package com.xiaomi.mirec.utils.glide_transformation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.xiaomi.mirec.utils.BitmapUtils;

import java.security.MessageDigest;

/**
 * desc: 自定义圆角
 */
public class GlideRoundTransform extends BitmapTransformation {
    private float radius = 0f;
    /**
     * This value is a marker meaning "no border": roundCrop strokes a border only when the color
     * is anything else.
     */
    private int strokeColor = 0xfffffffe;
    /**
     * A value of zero or below means unset, and roundCrop then falls back to a 1 px inset and
     * stroke width.
     */
    private float strokeWidth = -1f;


    /**
     * @param dp radius in dp
     */
    public GlideRoundTransform(int dp, int strokeColor) {
        // Passing -1 keeps the radius at 0, giving square corners; otherwise 8 dp at density 3
        // gives a 24 px radius.
        if (dp != -1) {
            radius = Resources.getSystem().getDisplayMetrics().density * dp;
        }
        this.strokeColor = strokeColor;
    }

    /**
     * @param dp radius in dp
     */
    public GlideRoundTransform(int dp, int strokeColor, int strokeWidth) {
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
        this.strokeColor = strokeColor;
        // The stroke width is scaled by density as well, so 2 dp at density 2.75 becomes 5.5 px.
        this.strokeWidth = Resources.getSystem().getDisplayMetrics().density * strokeWidth;
    }

    /**
     * @param dp radius in dp
     */
    public GlideRoundTransform(int dp) {
        this(dp, 0xfffffffe);
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, toTransform, outWidth, outHeight);
    }


    private Bitmap roundCrop(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        if (source == null) return null;


        // The target comes from the pool at the exact output size in ARGB_8888, so the cut-off
        // corners can stay transparent.
        Bitmap result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);

        // The crop is centered (0.5, 0.5) at the output size, so drawing it at 0,0 below covers
        // the whole mask.
        Bitmap bitmap = BitmapUtils.crop(source, outWidth, outHeight, 0.5f, 0.5f);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        float lineWidth = strokeWidth > 0 ? strokeWidth : 1f;
        // The mask is inset by lineWidth on every side, so even with no border there is a 1 px
        // transparent margin around the image.
        RectF rectF = new RectF(lineWidth, lineWidth, outWidth - lineWidth, outHeight - lineWidth);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // SRC_IN keeps bitmap pixels only where the rounded mask was painted, which removes the
        // corners.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);


        if (strokeColor != 0xfffffffe) {
            /** for border **/
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            // A stroke is centered on its path, so insetting by half the width keeps the whole
            // line on the canvas; a 4 px width gives a rect from 2 to width minus 2.
            float offset = lineWidth / 2f;
            RectF strokeRectF = new RectF(offset, offset, canvas.getWidth() - offset, canvas.getHeight() - offset);
            paint.setStrokeWidth(lineWidth);
            canvas.drawRoundRect(strokeRectF, radius, radius, paint);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

}
