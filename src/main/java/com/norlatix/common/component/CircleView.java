/*
 * Draws a spinning ring as two half-circle gradient arcs over the normal image content. Measuring
 * makes the view square, and its side becomes the diameter. onSizeChanged marks the paints and arc
 * bounds stale, so the next onDraw rebuilds them for the new diameter. setAnimating starts or
 * stops a RotateTask that advances the angle and requests a redraw every 50 ms, and onDraw rotates
 * the canvas by that angle about the centre before drawing both arcs.
 */
package com.norlatix.common.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.R;

import java.lang.ref.WeakReference;

@SuppressLint("AppCompatCustomView")
public class CircleView extends ImageView {
    /**
     * Pixel size from a dimension resource, used for any side the spec does not fix.
     */
    private int defaultSize;
    /**
     * Side of the square view. It is set in onMeasure and again in onSizeChanged, and it is read
     * when building the paints and arc bounds.
     */
    private int diameter;

    private Paint frontPaint;
    private Paint backPaint;
    private RectF arcBounds;
    /**
     * False until onDraw has built the paints and bounds for the current diameter; every size
     * change clears it.
     */
    private boolean arcInitialized = false;
    private RotateTask refreshTask;
    private int rotationAngle = 0;
    /**
     * Lets setAnimating ignore repeated calls with the same value, so a second task is never
     * posted.
     */
    private boolean animating = false;

    public CircleView(Context context) {
        super(context);
        AppMethodBeat.i(10985);
        init();
        AppMethodBeat.o(10985);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(10996);
        init();
        AppMethodBeat.o(10996);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(11003);
        init();
        AppMethodBeat.o(11003);
    }

    /**
     * Reposts itself while running. It holds the view only weakly, so a pending task does not keep
     * a discarded view alive, and the loop ends once the view is gone.
     */
    private static class RotateTask implements Runnable {
        private WeakReference<CircleView> viewRef;

        private RotateTask(CircleView view) {
            AppMethodBeat.i(10946);
            viewRef = new WeakReference<CircleView>(view);
            AppMethodBeat.o(10946);
        }

        @Override
        public void run() {
            AppMethodBeat.i(10956);
            CircleView view = viewRef.get();
            if (view == null) {
                AppMethodBeat.o(10956);
                return;
            }

            view.postInvalidate();
            // Steps of 15 degrees every 50 ms make a full turn in 24 steps, or 1.2 seconds; the
            // modulo keeps the angle between 0 and 345.
            view.rotationAngle = (view.rotationAngle + 15) % 360;
            view.postDelayed(this, 50);
            AppMethodBeat.o(10956);
        }
    }

    /**
     * Builds a 4-pixel stroke paint whose gradient runs horizontally across the diameter. Forward
     * runs from the start colour to the middle colour left to right; the other runs from the
     * middle colour to the end colour right to left. Returns null when there is no context.
     */
    private Paint createGradientPaint(boolean forward) {
        AppMethodBeat.i(11052);
        Context context = getContext();
        if (context == null) {
            AppMethodBeat.o(11052);
            return null;
        }
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(4);
        paint.setStrokeJoin(Paint.Join.ROUND);
        LinearGradient gradient = null;
        if (forward) {
            int startColor = context.getResources().getColor(R.color.norlatix_circle_view_startColor);
            int middleColor = context.getResources().getColor(R.color.norlatix_circle_view_middleColor);
            gradient = new LinearGradient(0, diameter / 2, diameter, diameter / 2, startColor, middleColor, Shader.TileMode.MIRROR);
        } else {
            int middleColor = context.getResources().getColor(R.color.norlatix_circle_view_middleColor);
            int endColor = context.getResources().getColor(R.color.norlatix_circle_view_endColor);
            gradient = new LinearGradient(diameter, diameter / 2, 0, diameter / 2, middleColor, endColor, Shader.TileMode.MIRROR);
        }

        paint.setShader(gradient);
        AppMethodBeat.o(11052);
        return paint;
    }

    private void init() {
        AppMethodBeat.i(11009);
        refreshTask = new RotateTask(this);
        defaultSize = getContext().getResources().getDimensionPixelSize(R.dimen.norlatix_circle_view_height);
        AppMethodBeat.o(11009);
    }

    private void initArcBounds() {
        AppMethodBeat.i(11021);
        frontPaint = createGradientPaint(true);
        backPaint = createGradientPaint(false);
        // The 4-pixel inset matches the stroke width, so the centred stroke stays inside the view.
        arcBounds = new RectF(4, 4, diameter - 4, diameter - 4);
        AppMethodBeat.o(11021);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        AppMethodBeat.i(11111);
        super.onDraw(canvas);
        if (!arcInitialized) {
            initArcBounds();
            arcInitialized = true;
        }

        // Rotates about the centre of the square; with an odd diameter, integer division puts the
        // centre half a pixel up and left.
        canvas.rotate(rotationAngle, diameter / 2, diameter / 2);
        // Arc angles run clockwise from three o'clock, so 0 to 180 is the lower half and the
        // second arc covers the upper half.
        canvas.drawArc(arcBounds, 0, 180, false, frontPaint);
        canvas.drawArc(arcBounds, 180, 180, false, backPaint);
        AppMethodBeat.o(11111);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.i(11085);
        // The base result is replaced by setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int requestedWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int requestedHeight = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = defaultSize;
        int height = defaultSize;

        if (widthMode == MeasureSpec.EXACTLY) {
            width = requestedWidth;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            // AT_MOST takes the smaller of the limit and the default size; UNSPECIFIED keeps the
            // default.
            width = Math.min(requestedWidth, width);
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = requestedHeight;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(requestedHeight, defaultSize);
        }

        // The view is kept square: an exact width of 300 with a height of AT_MOST 500 and a
        // default of 80 gives height 80 and diameter 80.
        int diameter = Math.min(width, height);
        this.diameter = diameter;
        setMeasuredDimension(diameter, diameter);
        AppMethodBeat.o(11085);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        AppMethodBeat.i(11057);
        super.onSizeChanged(w, h, oldw, oldh);
        diameter = Math.min(w, h);
        arcInitialized = false;
        AppMethodBeat.o(11057);
    }

    public void setAnimating(boolean animating) {
        AppMethodBeat.i(11094);
        if (animating) {
            if (!this.animating) {
                postDelayed(refreshTask, 50);
                this.animating = true;
            }
        } else {
            if (this.animating) {
                this.removeCallbacks(refreshTask);
                // Resetting the angle makes the next start begin from 0.
                rotationAngle = 0;
                this.animating = false;
            }
        }
        AppMethodBeat.o(11094);
    }
}
