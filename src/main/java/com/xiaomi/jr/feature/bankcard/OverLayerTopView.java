/*
 * Draws the dimmed frame over the camera preview: a mask around a clear card-shaped window, corner
 * marks, and a tip line above the window. It draws nothing until CameraActivity supplies the
 * window through setCenterRect. The mask spans the display size from DisplayMetrics rather than
 * the view's own size. The tip text switches between the camera hint and whatever text updateTips
 * is given, and restoreTips brings back the hint.
 */
package com.xiaomi.jr.feature.bankcard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.xiaomi.jr.common.utils.DensityUtils;

public class OverLayerTopView extends View {
    /**
     * Screen-pixel rectangle owned by CameraActivity; it is read on every draw and is not copied.
     */
    private Rect centerRect;
    private Paint strokePaint;
    private Paint maskPaint;
    private Paint cornerPaint;
    private Paint tipPaint;
    private String tips;
    private String defaultTips;
    /**
     * Gap between the window top and the tip baseline, 24dp.
     */
    private int tipOffset;
    private int screenWidth;
    private int screenHeight;

    public OverLayerTopView(Context context) {
        this(context, null);
    }

    public OverLayerTopView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public OverLayerTopView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        initFromContext(context);
    }

    public void setCenterRect(Rect centerRect) {
        this.centerRect = centerRect;
    }

    private void initFromContext(Context context) {
        initPaints();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        tipOffset = DensityUtils.dpToPx(context, 24.0F);
        tips = defaultTips = getResources().getString(R.string.bankcard_camera_hint);
    }

    private void initPaints() {
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(Color.RED);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(5);
        // The red outline is drawn with alpha 0, so it is invisible.
        strokePaint.setAlpha(0);

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(getResources().getColor(R.color.bankcard_scan_mask_color));
        maskPaint.setStyle(Paint.Style.FILL);

        cornerPaint = new Paint();
        // The color int has a zero alpha byte, so setAlpha(150) is what makes the corners visible.
        cornerPaint.setColor(0x3d73f2);
        cornerPaint.setAlpha(150);

        tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tipPaint.setColor(Color.WHITE);
        tipPaint.setTextAlign(Paint.Align.CENTER);
        tipPaint.setStrokeWidth(3);
        tipPaint.setTextSize(45);
    }

    /**
     * The four rectangles leave the window clear with a 2-pixel border on each side, and the left
     * and right strips fill only the band beside it.
     */
    private void drawMask(Canvas canvas) {
        //上部
        canvas.drawRect(0, 0, screenWidth, centerRect.top-2, maskPaint);
        //下部
        canvas.drawRect(0, centerRect.bottom+2, screenWidth, screenHeight, maskPaint);
        //左侧
        canvas.drawRect(0, centerRect.top-2, centerRect.left-2, centerRect.bottom+2, maskPaint);
        //右侧
        canvas.drawRect(centerRect.right+2, centerRect.top-2, screenWidth, centerRect.bottom+2, maskPaint);
    }

    /**
     * 画四个边角
     */
    private void drawCornerMarks(Canvas canvas){
        //左下
        canvas.drawRect(centerRect.left-2, centerRect.bottom-3, centerRect.left + 50, centerRect.bottom+2, cornerPaint);
        // Each corner is two 50-pixel bars about 5 pixels thick that reach 2 pixels outside the
        // window, e.g. the lower-left horizontal bar spans left-2 to left+50 and bottom-3 to
        // bottom+2.
        canvas.drawRect(centerRect.left-2, centerRect.bottom-50, centerRect.left + 3, centerRect.bottom, cornerPaint);

        //左上
        canvas.drawRect(centerRect.left-2, centerRect.top-2, centerRect.left + 50, centerRect.top + 3, cornerPaint);
        canvas.drawRect(centerRect.left-2, centerRect.top, centerRect.left + 3, centerRect.top + 50, cornerPaint);

        //右上
        canvas.drawRect(centerRect.right-50, centerRect.top-2, centerRect.right + 2, centerRect.top + 3, cornerPaint);
        canvas.drawRect(centerRect.right-3, centerRect.top, centerRect.right + 2, centerRect.top + 50, cornerPaint);

        //右下
        canvas.drawRect(centerRect.right-50, centerRect.bottom-3, centerRect.right+2, centerRect.bottom+2, cornerPaint);
        canvas.drawRect(centerRect.right-3, centerRect.bottom-50, centerRect.right+2, centerRect.bottom, cornerPaint);
    }

    private void drawTips(Canvas canvas) {
        // Text is centered on the window's horizontal middle, with its baseline tipOffset above
        // the window top.
        canvas.drawText(tips, centerRect.centerX(), centerRect.top - tipOffset, tipPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rectangle is null until CameraActivity calls setCenterRect.
        if (centerRect == null) {
            return;
        }
        drawMask(canvas);
        drawCornerMarks(canvas);

        canvas.drawRect(centerRect, strokePaint);
        drawTips(canvas);
        super.onDraw(canvas);
    }

    public void updateShadeColor() {
        // The new color is used on the next redraw.
        maskPaint.setColor(getResources().getColor(R.color.bankcard_scan_mask_color));
    }

    public void updateTips(String tips) {
        this.tips = tips;
        // postInvalidate, unlike invalidate, may be called from a non-UI thread.
        postInvalidate();
    }

    public void restoreTips() {
        tips = defaultTips;
        postInvalidate();
    }
}
