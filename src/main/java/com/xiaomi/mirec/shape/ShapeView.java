/*
 * A plain View used as a drawn shape. Layout attributes set its radius, stroke and fill fields in
 * init, and the ShapeInterface setters change them; each route calls setShapeBackground, which
 * creates a new GradientDrawable from the current fields and replaces the background with it.
 */
package com.xiaomi.mirec.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.xiaomi.mirec.R;

/**
 * 简单的自定 shape 类
 * 可以设置背景的 圆角、边框颜色、宽度、填充色
 */
public class ShapeView extends View implements ShapeInterface {

    private int cornerRadius;
    private int strokeWidth;
    private int solidColor;
    private int strokeColor;

    public ShapeView(Context context) {
        this(context, null);
    }

    public ShapeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors pass null attributes and style 0 here, so a view made in code skips
     * attribute reading and has no background until a setter runs.
     */
    public ShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShapeView);
        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.ShapeView_corner_radius, 0);
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.ShapeView_stroke_width, 0);
        solidColor = typedArray.getColor(R.styleable.ShapeView_solid_color, 0);
        strokeColor = typedArray.getColor(R.styleable.ShapeView_stroke_color, 0);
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
        // Both at 0 means nothing to draw, so the method returns and leaves the current
        // background, if any, in place.
        if (strokeWidth == 0 && solidColor == 0) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(cornerRadius);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        // A fill of 0 is fully transparent ARGB, so transparency cannot be asked for as a fill; it
        // reads as no fill and setColor is skipped.
        if (solidColor != 0) {
            drawable.setColor(solidColor);
        }
        setBackground(drawable);
    }
}
