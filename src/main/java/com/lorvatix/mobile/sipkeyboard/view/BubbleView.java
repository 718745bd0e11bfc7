/*
 * Shows a pop-up bubble for one key. bindKey picks a bubble drawable from the key's kind, scales
 * it by the key's size, stores the drawable, text and key, then asks for a redraw. onDraw paints
 * the drawable and centres the stored text at a point scaled by the same factors, so text appears
 * only after a bind succeeds. getBubbleWidth and getBubbleHeight report the bound drawable's size
 * and stay 0 until then.
 */
package com.lorvatix.mobile.sipkeyboard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.lorvatix.mobile.util.TextMeasure;
import com.lorvatix.mobile.sipkeyboard.DisplayMode;
import com.lorvatix.mobile.sipkeyboard.icon.KeyIcons;
import com.lorvatix.mobile.sipkeyboard.style.KeyAppearance;
import com.lorvatix.mobile.sipkeyboard.style.KeyKind;
import com.selrerio.apm.trace.core.AppMethodBeat;

public final class BubbleView extends View {

    private int bubbleWidth;
    private int bubbleHeight;
    private Drawable bubbleDrawable;
    private KeyAppearance key;
    private String text;
    private double keyScaleX;
    private double keyScaleY;

    /**
     * The attribute set is dropped and null is passed on, so XML attributes have no effect here.
     * On Android 10 and later, forced dark mode is turned off so the bubble keeps its own colours.
     */
    private BubbleView(final Context context, AttributeSet attrs) {
        super(context, null);
        AppMethodBeat.x(51873);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setForceDarkAllowed(false);
        }
        AppMethodBeat.B(51873);
    }

    public BubbleView(Context context) {
        this(context, null);
    }

    /**
     * Splits a packed colour into [alpha, red, green, blue]. The >>> keeps alpha positive, so
     * 0x80FF4020 gives [128, 255, 64, 32].
     */
    private static int[] splitArgb(int argb) {
        return new int[]{argb >>> 24, argb >> 16 & 0xFF, argb >> 8 & 0xFF, argb & 0xFF};
    }

    public final void bindKey(KeyAppearance key, String text, DisplayMode mode) {
        AppMethodBeat.x(51953);
        final String keyImage;
        final int tag = key.getNormalColor();
        // The value from getNormalColor is matched against the KeyKind constants to choose the
        // bubble image name; any other value leaves the name null.
        switch (tag) {
            case KeyKind.NORMAL:
                keyImage = "bubble_left";
                break;
            case KeyKind.FUNCTION:
                keyImage = "bubble_center";
                break;
            case KeyKind.SPECIAL:
                keyImage = "bubble_right";
                break;
            default:
                keyImage = null;
        }
        // Scale factors divide getHeightRatio by 31.5 and getOffsetX by 42.0, so values of 63 and
        // 84 both give 2.0.
        final double scaleX = key.getHeightRatio() / 31.5;
        final double scaleY = key.getOffsetX() / 42.0;
        final Drawable drawable = KeyIcons.getKeyDrawable(this.getContext(), keyImage, scaleX, scaleY, mode);
        // When no drawable comes back, the method returns before any field changes, so the
        // previously bound bubble, text and key stay shown.
        if (drawable == null) {
            AppMethodBeat.B(51953);
            return;
        }
        bubbleWidth = drawable.getBounds().width();
        bubbleHeight = drawable.getBounds().height();
        keyScaleX = scaleX;
        keyScaleY = scaleY;
        this.bubbleDrawable = drawable;
        this.text = text;
        this.key = key;
        // invalidate must run on the UI thread, so calls from other threads post the redraw
        // instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
        AppMethodBeat.B(51953);
    }

    public final int getBubbleWidth() {
        return bubbleWidth;
    }

    public final int getBubbleHeight() {
        return bubbleHeight;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        AppMethodBeat.x(51930);
        super.onDraw(canvas);
        if (bubbleDrawable != null) {
            bubbleDrawable.draw(canvas);
        }
        if (text != null) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(key.getGravity());

            int[] darkRgb = splitArgb(key.getGravity());
            int[] lightRgb = splitArgb(paint.getColor());

            ColorMatrix colorMatrix = new ColorMatrix();
            // Each channel is scaled by the key colour's value over the paint's value. Both come
            // from getGravity, so non-zero channels scale by 1 and zero channels by 0.
            colorMatrix.setScale(lightRgb[1] == 0 ? 0 : (darkRgb[1] / (float) lightRgb[1]),
                    lightRgb[2] == 0 ? 0 : (darkRgb[2] / (float) lightRgb[2]),
                    lightRgb[3] == 0 ? 0 : (darkRgb[3] / (float) lightRgb[3]),
                    lightRgb[0] == 0 ? 0 : (darkRgb[0] / (float) lightRgb[0]));
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));

            paint.setTypeface(key.getBoldTypeface());
            paint.setTextSize((int) key.getInset());
            float fontHeight = TextMeasure.measure(paint, text);
            // x is getShadowDy times the horizontal scale. The baseline is getShadowRadius times
            // the vertical scale plus half the measured text value.
            canvas.drawText(text, (float) (key.getShadowDy() * keyScaleX),
                    (float) (key.getShadowRadius() * keyScaleY) + fontHeight / 2, paint);
        }
        AppMethodBeat.B(51930);
    }

}
