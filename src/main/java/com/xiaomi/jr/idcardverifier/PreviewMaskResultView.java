/*
 * Paints the mask colour over the whole view except a rounded card window, then stretches the
 * current result bitmap into that window. The rect and image setters repaint at once; the radius
 * and colour setters only take effect at the next draw.
 */
package com.xiaomi.jr.idcardverifier;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Over the camera preview: a mask colour everywhere but the card window, and in the window the
 * card image last taken (none while scanning).
 */
public class PreviewMaskResultView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF maskRect;
    private int maskColor;
    private int cornerRadius;
    private Bitmap resultImage;

    public PreviewMaskResultView(Context context) {
        super(context);
    }

    public PreviewMaskResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaskRect(RectF rect) {
        maskRect = rect;
        invalidate();
    }

    public void setMaskBorderCornerRadius(int radius) {
        cornerRadius = radius;
    }

    public void setMaskColor(int color) {
        maskColor = color;
    }

    public void setResultImage(Bitmap bitmap) {
        resultImage = bitmap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Until a window rect is set, nothing is drawn, not even the mask.
        if (maskRect == null) {
            return;
        }
        Path outside = new Path();
        // With EVEN_ODD fill, the rounded rect inside the full-view rect becomes a hole, so only
        // the area outside the card window is painted.
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addRoundRect(maskRect, cornerRadius, cornerRadius, Path.Direction.CW);
        paint.setColor(maskColor);
        canvas.drawPath(outside, paint);
        // A recycled bitmap is skipped. Any other bitmap is scaled to fill the window, whatever
        // its own aspect ratio.
        if (resultImage != null && !resultImage.isRecycled()) {
            canvas.drawBitmap(resultImage, null, maskRect, null);
        }
    }
}
