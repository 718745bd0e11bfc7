/*
 * Draws a progress ring: a full black circle with a colored arc over it that sweeps clockwise from
 * the top by progress/max of 360 degrees. onMeasure forces a square view sized to the smaller
 * offered dimension and scales the stroke width and radius from it, and onDraw reads those fields.
 * setProgress redraws at once, while setMax only takes effect on the next draw.
 */
package com.norlatix.facelive.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class CircleProgressBar extends View {

    /**
     * Defaults for a 190-pixel square, used until onMeasure replaces strokeWidth and radius.
     */
    private int  progress = 100;
    private int  max = 100;
    private int  strokeWidth = 20;
    private int  radius = 75;

    private Paint paint = new Paint();
    private RectF arcBounds  = new RectF();
    SweepGradient shader = null;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.x(15487);
        shader = new SweepGradient(getWidth()/2,getHeight()/2,new int[]{0xfffe9a8e,0xff3fd1e4,0xffdc968e},null);
        AppMethodBeat.B(15487);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        AppMethodBeat.x(15529);
        super.onDraw(canvas);
        paint.setAntiAlias(true);	//消除锯齿
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(strokeWidth); 	//设置圆环的宽度
        paint.setStyle(Paint.Style.STROKE);  //是一个环状

        // The center sits at strokeWidth + radius on both axes, so the ring is inset by its
        // stroke: with stroke 20 and radius 75 the center is at (95, 95).
        canvas.drawCircle(strokeWidth+radius, strokeWidth+radius, radius, paint);
        paint.setColor(0xff3fd1e4);
        // The arc bounds are the circle's bounding square, so the colored arc lies exactly over
        // the black ring.
        arcBounds.set(strokeWidth, strokeWidth, radius * 2 + strokeWidth, radius * 2 + strokeWidth);
        // -90 degrees is twelve o'clock. Because progress is cast to float first, progress 50 with
        // max 100 gives a 180-degree sweep, and max 0 gives a float result rather than an
        // ArithmeticException.
        canvas.drawArc(arcBounds, -90, (float)progress/max*360, false, paint);
        // The paint is cleared after each draw, so every setting above must be reapplied at the
        // start of the next onDraw.
        paint.reset();
        AppMethodBeat.B(15529);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.x(15512);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heigth = MeasureSpec.getSize(heightMeasureSpec);

        // The smaller dimension wins: 400 wide by 300 high gives a 300 by 300 view.
        int size = width > heigth ? heigth : width;
        width = size;
        heigth = size;

        try {
            // Integer scaling against 190: size 380 gives stroke 40 and radius 150, so 2 * (40 +
            // 150) fills the full 380.
            strokeWidth = (size * 20)/190;
            radius = (size * 75)/190;
        } catch (Exception e) {
            strokeWidth = 1;
            radius = 1;
        }

        setMeasuredDimension(width, heigth);
        AppMethodBeat.B(15512);
    }

    public void setProgress(int progress) {
        AppMethodBeat.x(15495);
        this.progress = progress;
        this.invalidate();
        AppMethodBeat.B(15495);
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * No invalidate here, so the ring keeps its old sweep until something else triggers a redraw.
     */
    public void setMax(int max) {
        this.max = max;
    }
}
