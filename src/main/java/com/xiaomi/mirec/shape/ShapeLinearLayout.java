/*
 * A LinearLayout that paints its background as a GradientDrawable from four fields: corner radius,
 * stroke width, stroke color and fill color. init reads them from layout attributes, and the
 * ShapeInterface setters overwrite some or all of them; either way setShapeBackground then
 * replaces the whole background, so a background given in XML is lost once a stroke or fill is
 * set.
 */
package com.xiaomi.mirec.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.xiaomi.mirec.R;

public class ShapeLinearLayout extends LinearLayout implements ShapeInterface {

    private int cornerRadius;
    private int strokeWidth;
    private int solidColor;
    private int strokeColor;

    public ShapeLinearLayout(Context context) {
        this(context, null);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShapeLinearLayout);
        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.ShapeFrameLayout_corner_radius, 0);
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.ShapeFrameLayout_stroke_width, 0);
        solidColor = typedArray.getColor(R.styleable.ShapeFrameLayout_solid_color, 0);
        strokeColor = typedArray.getColor(R.styleable.ShapeFrameLayout_stroke_color, 0);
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

    /**
     * Takes the fill before stroke width and color, an order unlike setStroke's; swapping them
     * still compiles because all four are ints.
     */
    @Override
    public void setStrokeAndSolid(int cornerRadius, int solidColor, int strokeWidth, int strokeColor) {
        this.cornerRadius = cornerRadius;
        this.solidColor = solidColor;
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
        setShapeBackground();
    }

    private void setShapeBackground() {
        // Example: setStroke(8, 0, red) on a view with no fill leaves width and fill at 0, so
        // nothing is drawn and the stroke color is only stored for a later call.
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
