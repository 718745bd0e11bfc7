/*
 * Gives a text view a background with corner radius, stroke and fill taken from four fields. init
 * reads the fields from layout attributes and the ShapeInterface setters change them, and both
 * then call setShapeBackground. Unlike the sibling Shape views, that method edits the existing
 * background when it is already a GradientDrawable instead of building a new one, so properties it
 * does not touch, such as a gradient or shape type from XML, survive, and each call builds on the
 * one before.
 */
package com.xiaomi.mirec.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.xiaomi.mirec.R;

/**
 * 自定义 shape 的控件
 * 设置圆角、边框颜色、宽度、填充色
 */
public class ShapeTextView extends AppCompatTextView implements ShapeInterface {

    private int cornerRadius;
    private int strokeWidth;
    private int solidColor;
    private int strokeColor;

    /**
     * Constructors call their matching super, so the two-argument form still applies the text
     * view's default style attribute.
     */
    public ShapeTextView(Context context) {
        super(context);
        init(context, null);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShapeTextView);
        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.ShapeTextView_corner_radius, 0);
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.ShapeTextView_stroke_width, 0);
        solidColor = typedArray.getColor(R.styleable.ShapeTextView_solid_color, 0);
        strokeColor = typedArray.getColor(R.styleable.ShapeTextView_stroke_color, 0);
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
        // Because of this return, the stroke-clearing branch below is reached only when a fill is
        // set or the width is negative.
        if (strokeWidth == 0 && solidColor == 0) {
            return;
        }
        GradientDrawable drawable = null;
        // mutate() stops this view's drawable from sharing state, so changing its radius or colors
        // does not alter other views whose backgrounds came from the same resource.
        if (getBackground() instanceof GradientDrawable) {
            drawable = (GradientDrawable) getBackground().mutate();
        }
        // After the first call the background is the drawable installed below, so later calls
        // reuse it.
        if (drawable == null) {
            drawable = new GradientDrawable();
        }
        drawable.setCornerRadius(cornerRadius);
        // A stroke width of 0 clears the stroke of a reused drawable, so setStroke(r, 4, red)
        // followed by setStroke(r, 0, red) leaves no stroke. A solid color of 0 keeps the earlier
        // fill.
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        } else {
            drawable.setStroke(0, strokeColor);
        }
        if (solidColor != 0) {
            drawable.setColor(solidColor);
        }
        setBackground(drawable);
    }
}
