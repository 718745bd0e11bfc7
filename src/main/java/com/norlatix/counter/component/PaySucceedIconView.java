/*
 * A payment-success icon drawn frame by frame: a circle is swept in first, then a check mark whose
 * two strokes grow one after the other. onSizeChanged works out the check mark's points, segment
 * lengths and unit directions from the view size. Each onDraw renders the current progress and
 * calls advanceAnimation, which raises one progress value and invalidates, so the next frame is
 * drawn until all three values reach 1. onMeasure keeps the view square, falling back to a
 * dimension resource when the parent doesn't fix a size.
 */
package com.norlatix.counter.component;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.norlatix.wallet.platform.R;

public class PaySucceedIconView extends View {
    /**
     * Loaded from a dimension resource in each constructor; onMeasure uses it whenever the parent
     * leaves the size open.
     */
    private static int iconSize;

    private Path path;
    private Paint paint;

    /**
     * Each progress value runs from 0 toward 1: the arc's share of a full circle, then each check
     * stroke's share of its segment's length.
     */
    private float arcProgress;
    private float firstStrokeProgress;
    private float secondStrokeProgress;
    private RectF bounds;

    private float size;
    /**
     * Check mark points: start at (w/4, h/2), elbow at (5w/12, 2h/3), end at (3w/4, h/3), computed
     * in onSizeChanged.
     */
    private float startX, startY, midX, midY, endX, endY;
    private float firstLength, secondLength;
    /**
     * Unit direction components as absolute values; onDraw applies the signs, going down for the
     * first stroke and up for the second.
     */
    private float firstDx, firstDy;
    private float secondDx, secondDy;

    public PaySucceedIconView(Context context) {
        this(context, null);
    }

    public PaySucceedIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaySucceedIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Resources resource = getResources();
        iconSize = (int) resource.getDimension(R.dimen.norlatix_counter_result_icon_size);
        path = new Path();
        paint = new Paint();
        paint.setAntiAlias(false);
        paint.setColor(resource
                .getColor(R.color.norlatix_text_color_counter_pay_succeed));
        paint.setStyle(Paint.Style.STROKE);
        arcProgress = 0;
        firstStrokeProgress = 0;
        secondStrokeProgress = 0;
        bounds = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStrokeWidth(5);
        // draw arc circle
        bounds.set(2.0f, 2.0f, size - 2.0f, size - 2.0f);
        // Sweeps clockwise from the 3 o'clock position by arcProgress * 360 degrees, inside a
        // square inset by 2 px so the ring sits just inside the view.
        canvas.drawArc(
                bounds,
                0,
                arcProgress * 360,
                false,
                paint);

        // draw check stroke
        if(firstStrokeProgress > 0) {
            paint.setStrokeWidth(7);
            path.reset();
            path.moveTo(startX, startY);
            // The first stroke grows from the start point toward the elbow and reaches it when the
            // progress is 1.
            path.lineTo(startX + firstLength * firstStrokeProgress * firstDx,
                    startY + firstLength * firstStrokeProgress * firstDy);
            if(secondStrokeProgress > 0) {
                // The control point lies 0.2 of the segment behind the current end, on the same
                // line. So the second stroke is drawn as a straight line from the elbow up toward
                // the end point, with its length scaled by secondStrokeProgress.
                path.quadTo(midX + secondLength * (secondStrokeProgress - 0.2f) * secondDx,
                        midY - secondLength * (secondStrokeProgress - 0.2f) * secondDy,
                        midX + secondLength * secondStrokeProgress * secondDx,
                        midY - secondLength * secondStrokeProgress * secondDy);
            }
            canvas.drawPath(path, paint);
        }

        // Called after every draw, so the animation advances only while the view keeps being
        // drawn.
        advanceAnimation();
    }

    /**
     * Advance the animation to the next stage.
     */
    private void advanceAnimation() {
        // stop the animation when all stages are complete
        if (arcProgress >= 1f && firstStrokeProgress >= 1f && secondStrokeProgress >= 1f) {
            return;
        }

        // Each frame advances exactly one stage. The arc steps 0.02 per frame up to 0.2, about 10
        // frames, then 0.05, about 16 more. Next the first stroke takes about 10 frames at 0.1,
        // and the second about 5 at 0.2.
        if (arcProgress < 1f) {
            // draw the arc, slower at the start
            if (arcProgress < 0.2f) {
                arcProgress += 0.02f;
            } else {
                arcProgress += 0.05f;
            }
            invalidate();
        } else if (firstStrokeProgress < 1f) {
            // draw the first stroke after arc is complete
            firstStrokeProgress += 0.1f;
            invalidate();
        } else {
            // draw second stroke after first one is complete
            secondStrokeProgress +=0.2f;
            invalidate();
        }
    }

    /**
     * Each dimension keeps an EXACTLY size. Otherwise it uses iconSize, capped by an AT_MOST
     * limit, and the smaller side sets a square result. For example, EXACTLY 200 wide, AT_MOST 150
     * high and iconSize 96 measure to 96x96.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int iconWidth, iconHeight, widthMode, heightMode;
        int width, height;
        widthMode = MeasureSpec.getMode(widthMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        iconWidth = width;
        height = MeasureSpec.getSize(heightMeasureSpec);
        heightMode = MeasureSpec.getMode(heightMeasureSpec);
        iconHeight = height;
        if (widthMode != MeasureSpec.EXACTLY) {
            iconWidth = iconSize;
            if (widthMode == MeasureSpec.AT_MOST) {
                iconWidth = Math.min(width, iconWidth);
            }
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            iconHeight = iconSize;
            if (heightMode == MeasureSpec.AT_MOST) {
                iconHeight = Math.min(height, iconHeight);
            }
        }
        int finalSize = Math.min(iconWidth, iconHeight);
        setMeasuredDimension(finalSize, finalSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The arc uses only the width as its diameter, and the square measurement keeps it equal
        // to the height.
        size = w;
        // Some coordinates use integer division on the int sizes: for w = h = 120 they give start
        // (30, 60), elbow (50, 80) and end (90, 40).
        startX = w / 4;
        startY = h / 2;
        midX = w * 5 / 12;
        midY = h * (2 / 3f);
        endX = w * 3 / 4;
        endY = h / 3;

        // For the 120-pixel example the first segment is sqrt(20² + 20²) ≈ 28.28 and the second
        // sqrt(40² + 40²) ≈ 56.57.
        firstLength = (float) Math.sqrt(Math.pow(midX - startX, 2) + Math.pow(midY - startY, 2));
        secondLength = (float) Math.sqrt(Math.pow(endX - midX, 2) + Math.pow(endY - midY, 2));

        // Dividing by the lengths yields unit components; in the example every one is ≈ 0.707.
        firstDy = Math.abs(midY - startY) / firstLength;
        firstDx = Math.abs(midX - startX) / firstLength;
        secondDy = Math.abs(endY - midY) / secondLength;
        secondDx = Math.abs(endX - midX) / secondLength;
    }
}
