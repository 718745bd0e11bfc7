/*
 * Image span that centres its drawable vertically against the surrounding text, both when
 * reporting line metrics and when drawing.
 */
package com.xiaomi.mirec.view.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenterAlignImageSpan extends ImageSpan {
    public CenterAlignImageSpan(Drawable b) {
        super(b);
    }

    public CenterAlignImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    /**
     * Spreads the line metrics around half the image height, narrowed by a quarter of the font
     * height; e.g. a 40 px image with a 20 px font gives top 15 and bottom 25, so ascent becomes
     * -25 and descent 15. The returned width is the drawable's right bound.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            // 获取字体的高度
            int fontHeight = fmPaint.bottom - fmPaint.top;
            // 图片的高度与字体的高度的一半，取上取下，至居中
            int drHeight = rect.bottom - rect.top;
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;
            // 设置文本行距，若不设置，则span太靠上或太靠下
            fm.descent = top;
            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
        }
        return rect.right;
    }

    /**
     * 绘制居中也可重写 draw 函数
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        // Offsets the image by half the spare line height: for a line from 0 to 50 and a 40 px
        // image, it draws at y 5.
        int transY = (bottom - top - b.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
