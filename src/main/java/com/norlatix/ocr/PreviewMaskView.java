/*
 * Draws the scan overlay over the camera preview: the mask color fills the whole view with a
 * rounded rectangle cleared out of it. After a scan, a result bitmap is drawn beneath the color.
 * OCRFragment supplies the rectangle on each layout of the border and the bitmap through
 * setMaskImage.
 */
package com.norlatix.ocr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.xiaomi.jr.common.utils.BitmapUtils;

/**
 * 预览遮罩
 */
public class PreviewMaskView extends View {
    private final Paint paint;
    private final int maskColor;
    private final int cornerRadius;

    private Bitmap maskImage;
    private RectF maskRect;

    public PreviewMaskView(Context context) {
        this(context, null);
    }

    public PreviewMaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreviewMaskView(Context context,
            AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAlpha(255);
        paint.setStyle(Paint.Style.FILL);
        // DST_OUT with full alpha erases what is already on the canvas wherever the shape is
        // drawn. The rounded rectangle therefore becomes a transparent hole through both the color
        // and the bitmap.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        maskColor = getResources().getColor(R.color.norlatix_ocr_mask_color);
        cornerRadius = getResources().getDimensionPixelSize(R.dimen.norlatix_ocr_mask_border_radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Without a rectangle nothing is drawn, not even the color, until the border's first
        // layout.
        if (maskRect == null) {
            return;
        }

        if (maskImage != null) {
            canvas.drawBitmap(maskImage, 0, 0, null);
        }

        canvas.drawColor(maskColor);
        canvas.drawRoundRect(maskRect, cornerRadius, cornerRadius, paint);
    }

    /**
     * Does not invalidate, so the new rectangle appears at the next redraw.
     */
    public void setMaskRect(RectF r) {
        maskRect = r;
    }

    public void setMaskImage(Bitmap image) {
        // The previous bitmap is recycled unless it is the same bitmap being passed in again.
        if (maskImage != null && maskImage != image) {
            maskImage.recycle();
        }
        if (image == null) {
            maskImage = null;
        } else {
            // Only the width is compared: a bitmap as wide as the view is kept even if its height
            // differs, and any other bitmap is scaled to the view's full size.
            if (image.getWidth() == getWidth()) {
                maskImage = image;
            } else {
                maskImage = BitmapUtils.scale(image, getWidth(), getHeight());
            }
        }
        invalidate();
    }
}
