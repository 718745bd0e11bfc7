/*
 * Draws a face-scan frame: a white surface with a circular hole, a pale ring just inside the
 * hole's edge, and a white progress arc swept by an ObjectAnimator. Callers set the circle with
 * setMaskCircle and the animator with setProgressAnimator, then drive the view with setState.
 * Scanning ramps the arc to 260 degrees and makes it wobble, tracking eases it to a full circle,
 * stopped resets it and highlight shades the hole.
 */
package com.xiaomi.jr.facepp;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.xiaomi.jr.common.utils.MifiLog;

public class FaceScanView extends View {
    private RectF arcBounds;
    private float centerX;
    private float centerY;
    private float radius;
    private final Paint maskPaint;
    private float innerRadius;

    private final Paint overlayPaint;
    private final Paint ringPaint;
    private final Paint sweepPaint;
    private int state;

    private ObjectAnimator sweepAnimator;
    private float sweepAngle;
    private SweepInterpolator sweepInterpolator;
    public static int STATE_SCANNING = 1;
    public static int STATE_TRACKING = 2;
    public static int STATE_STOPPED = 3;
    public static int STATE_HIGHLIGHT = 4;

    public FaceScanView(Context context) {
        this(context, null);
    }

    public FaceScanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A software layer gives the view its own bitmap, so the DST_OUT mask clears only this
        // view's white fill and lets whatever is behind show through.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // mask paint
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setAlpha(255);
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        // overlay paint
        overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        overlayPaint.setStyle(Paint.Style.FILL);
        overlayPaint.setColor(Color.parseColor("#99000A1F"));

        // ring paint
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(20);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setColor(Color.parseColor("#DEEBFF"));

        // sweep paint
        sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sweepPaint.setStyle(Paint.Style.STROKE);
        sweepPaint.setStrokeWidth(20);
        sweepPaint.setStrokeCap(Paint.Cap.ROUND);
        sweepPaint.setColor(Color.WHITE);
    }

    public void setMaskCircle(float centerX, float centerY,
                              float faceRadius) {
        this.centerX = centerX;
        this.centerY = centerY;
        radius = faceRadius;

        // The ring and arc sit 10 px inside the hole. onDraw reads arcBounds only when radius is
        // positive, and only this method sets a positive radius.
        innerRadius = radius - 10;
        arcBounds =
                new RectF(this.centerX - innerRadius, this.centerY - innerRadius,
                        this.centerX + innerRadius, this.centerY + innerRadius);
    }

    public void setProgressAnimator(int duration){
        int preDuration = 300;
        // For example, 3000 becomes a 3300 ms animation, with a 500 ms ramp to 260 degrees and 300
        // ms reserved for the tracking ease-out.
        duration += preDuration;
        sweepInterpolator = new SweepInterpolator(duration, 500, preDuration, 260);
        // The property name resolves to setSweepAngle and getSweepAngle, so each frame stores the
        // new angle and redraws.
        sweepAnimator = ObjectAnimator.ofFloat(this, "SweepAngle", 0, 360);
        sweepAnimator.setDuration(duration);
        sweepAnimator.setInterpolator(sweepInterpolator);
    }

    public float getSweepAngle() {
        return sweepAngle;
    }

    public void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
        invalidate();
    }

    /**
     * setProgressAnimator must have run before every state except HIGHLIGHT. Tracking only
     * switches the interpolator mode, so the running animation continues from its current angle.
     */
    public void setState(int state) {
        MifiLog.i("setState: " + state);
        this.state = state;
        if (state == STATE_SCANNING || state == STATE_TRACKING) {
            sweepInterpolator.setMode(state);
            if (state == STATE_SCANNING) {
                if (sweepAnimator.isStarted())
                    sweepAnimator.end();
                sweepAnimator.start();
            }
        } else if (state == STATE_STOPPED) {
            if (sweepAnimator.isStarted())
                sweepAnimator.end();
            sweepAngle = 0;
            invalidate();
        } else if (state == STATE_HIGHLIGHT) {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (radius <= 0)
            return;
        canvas.drawColor(Color.WHITE);
        canvas.drawCircle(centerX, centerY, radius, maskPaint);
        canvas.drawCircle(centerX, centerY, innerRadius, ringPaint);
        // Android angles run clockwise from the right, so a start of 90 puts the arc's start at
        // the bottom of the ring.
        canvas.drawArc(arcBounds, 90, sweepAngle, false, sweepPaint);
        if (state == STATE_HIGHLIGHT)
            canvas.drawCircle(centerX, centerY, radius, overlayPaint);
    }

    private class SweepInterpolator implements TimeInterpolator {
        private int mode;
        private int totalDuration;
        private int rampDuration;
        private int decelerateDuration;
        private int sweepDegrees;
        private float startFraction;
        private float startSweepFraction;
        private float startTime;

        SweepInterpolator(int totalDuration, int rampDuration, int decelerateDuration, int sweepDegrees) {
            // Total is raised to at least ramp plus decelerate (800 ms here), so neither share of
            // the fraction exceeds the whole.
            if (totalDuration < rampDuration + decelerateDuration) {
                totalDuration = rampDuration + decelerateDuration;
            }
            this.totalDuration = totalDuration;
            this.rampDuration = rampDuration;
            this.decelerateDuration = decelerateDuration;
            this.sweepDegrees = sweepDegrees;
        }

        public void setMode(int mode) {
            this.mode = mode;
            if (mode == STATE_SCANNING) {
                startFraction = 0;
                startSweepFraction = 0;
                startTime = 0;
            }
        }

        @Override
        public float getInterpolation(float fraction) {
            if (mode == STATE_SCANNING) {
                float rampFraction = rampDuration * 1.0f / totalDuration;
                if (fraction < rampFraction) {
                    // Quadratic ease-in: with a total of 3300, rampFraction is about 0.152, and at
                    // that point the output is 260/360, or 260 degrees.
                    return (fraction * fraction) / (rampFraction * rampFraction) * (sweepDegrees / 360.0f);
                } else {
                    if (startTime == 0)
                        startTime = fraction;
                    // Zero marks the oscillation start as unset. A sine with a 300 ms period and a
                    // 10-degree amplitude follows, so a quarter period after the ramp the arc
                    // reaches 270 degrees.
                    float deltaFraction = (fraction - startTime) / (300.0f / totalDuration);
                    return sweepDegrees / 360.0f + (float) Math.sin(deltaFraction * 2 * Math.PI) * (10 / 360.0f);
                }
            } else if (mode == STATE_TRACKING) {
                // The first frame after switching to tracking captures the current fraction and
                // angle; only SCANNING mode clears them.
                if (startFraction == 0f) {
                    startFraction = fraction;
                    startSweepFraction = sweepAngle / 360.0f;
                }
                // Eases from the captured angle to 360 over 300 ms or the rest of the run,
                // whichever is shorter. For example, a total of 3300 with start 0.5 at 265 degrees
                // gives a delta of about 0.091 and about 289 degrees halfway.
                float deltaFraction = Math.min(decelerateDuration*1.0f/totalDuration, 1.0f-startFraction);
                fraction -= startFraction;
                if (fraction < deltaFraction) {
                    return startSweepFraction + (fraction*fraction)/(deltaFraction*deltaFraction) * (1.0f-startSweepFraction);
                }
                return 1.0f;
            }
            return 0.0f;
        }
    }
}
