/*
 * Rebuilds this layout's background from its four shape fields each time they change. The fields
 * are read from layout attributes in init and can be replaced through the ShapeInterface setters;
 * both paths end in setShapeBackground, which drops the previous background and installs a new
 * GradientDrawable.
 */
package com.xiaomi.mirec.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.xiaomi.mirec.R;

/**
 * 简单的自定 shape 类
 * 可以设置背景的 圆角、边框颜色、宽度、填充色
 */
public class ShapeFrameLayout extends FrameLayout implements ShapeInterface {

    private int cornerRadius;
    private int strokeWidth;
    private int solidColor;
    private int strokeColor;

    /**
     * Constructors chain down to the three-argument one, so init runs once per instance; a
     * defStyleAttr of 0 applies no default style.
     */
    public ShapeFrameLayout(Context context) {
        this(context, null);
    }

    public ShapeFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        // The TypedArray is recycled right after the four reads and must not be read after
        // recycle(); attributes missing from the layout fall back to 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShapeFrameLayout);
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

    @Override
    public void setStrokeAndSolid(int cornerRadius, int solidColor, int strokeWidth, int strokeColor) {
        this.cornerRadius = cornerRadius;
        this.solidColor = solidColor;
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
        setShapeBackground();
    }

    private void setShapeBackground() {
        if (strokeWidth == 0 && solidColor == 0) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(cornerRadius);
        // Example: stroke width 3 with fill 0 gives a 3-pixel outline and no fill color set; a
        // negative width passes the guard above but draws no stroke, leaving only the corner
        // radius on the new drawable.
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        if (solidColor != 0) {
            drawable.setColor(solidColor);
        }
        setBackground(drawable);
    }
}
