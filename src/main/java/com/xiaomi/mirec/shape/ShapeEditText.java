/*
 * An AppCompatEditText that draws its own background as a GradientDrawable made from four fields:
 * corner radius, stroke width, stroke color and fill color. Layout attributes fill the fields in
 * init, and the ShapeInterface setters change them later; both routes then call
 * setShapeBackground, which builds a fresh drawable from the current fields and installs it. A
 * setter changes only the fields it takes, so setSolid after setStroke keeps the earlier stroke.
 */
package com.xiaomi.mirec.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import androidx.appcompat.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.xiaomi.mirec.R;

public class ShapeEditText extends AppCompatEditText implements ShapeInterface {

    /**
     * Radius and width are pixels and the colors are ARGB ints; all four start at 0, which
     * setShapeBackground reads as no stroke and no fill.
     */
    private int cornerRadius;
    private int strokeWidth;
    private int solidColor;
    private int strokeColor;

    /**
     * Each constructor calls its own super instead of chaining through a style of 0, so the
     * two-argument form still gets AppCompatEditText's default edit-text style.
     */
    public ShapeEditText(Context context) {
        super(context);
        init(context, null);
    }

    public ShapeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ShapeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Without attributes, as from the one-argument constructor, the fields stay 0 and the
        // background is left as the superclass set it.
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShapeEditText);
        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.ShapeEditText_corner_radius, 0);
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.ShapeEditText_stroke_width, 0);
        solidColor = typedArray.getColor(R.styleable.ShapeEditText_solid_color, 0);
        strokeColor = typedArray.getColor(R.styleable.ShapeEditText_stroke_color, 0);
        typedArray.recycle();
        setShapeBackground();
    }

    @Override
    public void setStroke(int cornerRadius, int strokeWidth, int strokeColor) {
        this.cornerRadius = cornerRadius;
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
        setShapeBackground();
    }

    @Override
    public void setSolid(int cornerRadius, int solidColor) {
        this.cornerRadius = cornerRadius;
        this.solidColor = solidColor;
        setShapeBackground();
    }

    @Override
    public void setStrokeAndSolid(int cornerRadius, int solidColor, int strokeWidth, int strokeColor) {
        this.cornerRadius = cornerRadius;
        this.solidColor = solidColor;
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
        setShapeBackground();
    }

    private void setShapeBackground() {
        // With both width and fill at 0 the current background is kept untouched, so zeroing both
        // through a setter does not remove an earlier shape.
        if (strokeWidth == 0 && solidColor == 0) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(cornerRadius);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        if (solidColor != 0) {
            drawable.setColor(solidColor);
        }
        setBackground(drawable);
    }
}
