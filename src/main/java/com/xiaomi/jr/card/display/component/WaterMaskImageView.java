/*
 * An image view that can draw a text watermark along its diagonal, from lower-left to upper-right.
 * The text path is rebuilt on every measure and whenever the text changes. onDraw then paints the
 * image, followed by the text if the watermark is enabled.
 */
package com.xiaomi.jr.card.display.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.card.R;

public class WaterMaskImageView extends AppCompatImageView {
    private Path textPath;
    private boolean enableWaterMask;
    private String maskText;
    private Paint textPaint;
    private int textSize;
    private int textColor;

    public WaterMaskImageView(Context context) {
        this(context, null);
    }

    public WaterMaskImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.x(37427);
        textPath = new Path();
        textPaint = new Paint();
        initPaint(context);
        AppMethodBeat.B(37427);
    }

    private void drawWaterMask(Canvas canvas) {
        AppMethodBeat.x(37514);
        if (enableWaterMask) {
            canvas.save();
            textPaint.setColor(textColor);
            // The color is applied at draw time, so setTextColor shows on the next redraw; the
            // text starts 10 px along the path.
            canvas.drawTextOnPath(maskText, textPath, 10, 0, textPaint);
            canvas.restore();
        }
        AppMethodBeat.B(37514);
    }

    private void initPaint(Context context) {
        AppMethodBeat.x(37442);
        maskText = "";
        textSize = 60;
        textColor = getResources().getColor(R.color.card_water_mask_text_color);
        enableWaterMask = false;
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        AppMethodBeat.B(37442);
    }

    private void updateTextPath() {
        AppMethodBeat.x(37475);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Without a size or text, the previous path is kept.
        if (width <= 0 || height <= 0 || TextUtils.isEmpty(maskText)) {
            AppMethodBeat.B(37475);
            return;
        }
        final int padding = 20;
        width -= padding * 2;
        height -= padding * 2;
        // Worked example: a 340x240 view leaves 300x200 inside the 20 px padding, so the diagonal
        // is (int) sqrt(130000) = 360. If the text measures 180 at size 60, it fits and ratio is
        // 0.5. That makes marginLeft (300 - 150) / 2 = 75 and marginBottom (200 - 100) / 2 = 50,
        // so the path runs from (95, 170) to (320, 20) and the text sits centered on the diagonal.
        int diagonal = (int) Math.sqrt(width * width + height * height);
        float textSize = fitTextSize(textPaint, diagonal);

        textPaint.setTextSize(textSize);
        float textWidth = textPaint.measureText(maskText);
        float ratio = textWidth / diagonal;
        int marginLeft = (int) (width - ratio * width) / 2;
        int marginBottom = (int) (height - ratio * height) / 2;

        textPath.reset();
        textPath.moveTo(padding + marginLeft, padding + height - marginBottom); //左下角
        textPath.lineTo(padding + width, padding); //右上角
        AppMethodBeat.B(37475);
    }

    /**
     * Always measures at the configured textSize rather than the paint's current size, so repeated
     * calls do not shrink the text cumulatively. Longer text is scaled by maxWidth / textWidth;
     * for example, 480 px at size 60 on a 360 px diagonal becomes 45.
     */
    float fitTextSize(Paint paint, float maxWidth) {
        AppMethodBeat.x(37496);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(textSize);
        float textWidth = paint.measureText(maskText);
        if (textWidth < maxWidth) {
            AppMethodBeat.B(37496);
            return textSize;
        } else {
            AppMethodBeat.B(37496);
            return textSize * (maxWidth / textWidth);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        AppMethodBeat.x(37502);
        super.onDraw(canvas);
        drawWaterMask(canvas);
        AppMethodBeat.B(37502);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.x(37483);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateTextPath();
        AppMethodBeat.B(37483);
    }

    public void setMaskText(String maskText) {
        AppMethodBeat.x(37446);
        this.maskText = maskText;
        if (this.maskText == null) {
            this.maskText = "";
        }
        updateTextPath();
        AppMethodBeat.B(37446);
    }

    public void setEnableWaterMask(boolean enableWaterMask) {
        this.enableWaterMask = enableWaterMask;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * Takes effect on the next measure or setMaskText, when fitTextSize reads it.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
