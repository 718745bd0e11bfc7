/*
 * A FrameLayout that stacks a horizontal ProgressBar under a centered text label, with both
 * children filling the view and configured from the ProgressTextView XML attributes at
 * construction. Progress is kept as a fraction from 0 to 1 and shown on the bar's 0 to 100 scale.
 * The text color switches among three colors for not started, in progress and finished. An
 * optional bordered, rounded GradientDrawable serves as the background. Setters store their value
 * in a field and push it straight into the child views, which init creates before any outside call
 * can reach them.
 */
package com.xiaomi.mirec.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xiaomi.mirec.R;
import com.xiaomi.mirec.multipletheme.widget.ThemedTextView;

public class ProgressTextView extends FrameLayout {

    private int strokeColor;
    private float strokeWidth;
    private float cornerRadius;
    private CharSequence text;
    private float textSize;
    private int beginTextColor;
    private int progressTextColor;
    private int endTextColor;
    private int textViewPaddingStart;
    private int textViewPaddingEnd;
    private int textViewPaddingTop;
    private int textViewPaddingBottom;

    /**
     * Fraction of completion: 0 or less counts as not started and 1 or more as finished, and the
     * bar shows it times 100.
     */
    private float progress;
    private int progressDrawableResId;

    private ProgressBar progressBar;
    private TextView textView;

    /**
     * Both constructors take an AttributeSet and run the same init, so the view is always
     * configured from attributes.
     */
    public ProgressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ProgressTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void addProgressBar() {
        // The horizontal style gives a determinate bar; max is fixed at 100, so a fraction maps to
        // whole percent.
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), progressDrawableResId));
        progressBar.setMax(100);
        // Added first so that FrameLayout draws it underneath the text view added next.
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void addTextView() {
        textView = new ThemedTextView(getContext());
        textView.setText(text);
        // The attribute dimension is already resolved to pixels, so it is applied in PX units with
        // no further scaling.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(beginTextColor);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(textViewPaddingStart, textViewPaddingTop, textViewPaddingEnd, textViewPaddingBottom);
        addView(textView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Order matters: attributes must be read before the children are built from them, and both
     * children must exist before setProgress, which touches the bar and the text color.
     */
    private void init(AttributeSet attrs) {
        obtainAttrs(attrs);
        addProgressBar();
        addTextView();

        setProgress(progress);

        setBackground();
    }

    private void obtainAttrs(AttributeSet attrs) {
        // Absent color and dimension attributes fall back to 0, so an unset text color is fully
        // transparent and an unset stroke turns the border off.
        TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.ProgressTextView);

        strokeColor = t.getColor(R.styleable.ProgressTextView_strokeColor, 0);
        strokeWidth = t.getDimension(R.styleable.ProgressTextView_strokeWidth, 0);
        cornerRadius = t.getDimension(R.styleable.ProgressTextView_cornerRadius, 0);
        text = t.getText(R.styleable.ProgressTextView_text);
        textSize = t.getDimension(R.styleable.ProgressTextView_textSize, 0);
        beginTextColor = t.getColor(R.styleable.ProgressTextView_beginTextColor, 0);
        progressTextColor = t.getColor(R.styleable.ProgressTextView_progressTextColor, 0);
        endTextColor = t.getColor(R.styleable.ProgressTextView_endTextColor, 0);
        textViewPaddingStart = (int) t.getDimension(R.styleable.ProgressTextView_textViewPaddingStart, 0);
        textViewPaddingEnd = (int) t.getDimension(R.styleable.ProgressTextView_textViewPaddingEnd, 0);
        textViewPaddingTop = (int) t.getDimension(R.styleable.ProgressTextView_textViewPaddingTop, 0);
        textViewPaddingBottom = (int) t.getDimension(R.styleable.ProgressTextView_textViewPaddingBottom, 0);
        // Read as a float fraction, for example 0.4 for 40 percent.
        progress = t.getFloat(R.styleable.ProgressTextView_progress, 0);
        progressDrawableResId = t.getResourceId(R.styleable.ProgressTextView_progressDrawable, 0);

        t.recycle();
    }

    /**
     * The fraction is scaled and truncated for the bar: 0.37 gives 37, and 0.999 gives 99 with the
     * in-progress text color.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        progressBar.setProgress((int) (progress * 100));
        setTextColor();
    }

    /**
     * Percent overload: 50 is stored as 0.5f, so the fraction field stays consistent for
     * setTextColor, and 100 or more selects the end color.
     */
    public void setProgress(int progress) {
        this.progress = progress / 100f;
        progressBar.setProgress(progress);
        setTextColor();
    }

    /**
     * Three bands: 0 or below uses the begin color, anything strictly between 0 and 1 the progress
     * color, and 1 or above the end color.
     */
    private void setTextColor() {
        if (progress <= 0) {
            textView.setTextColor(beginTextColor);
        } else if (progress < 1) {
            textView.setTextColor(progressTextColor);
        } else {
            textView.setTextColor(endTextColor);
        }
    }

    /**
     * A stroke color of 0 (transparent, the attribute default) or a zero width means no border. In either case
     * the current background is left in place rather than cleared. The width is truncated to whole
     * pixels, so 1.5 draws 1.
     */
    private void setBackground() {
        if (strokeColor != 0 && strokeWidth != 0) {
            GradientDrawable background = new GradientDrawable();
            background.setStroke((int) strokeWidth, strokeColor);
            if (cornerRadius != 0) {
                background.setCornerRadius(cornerRadius);
            }
            setBackground(background);
        }
    }

    /**
     * Each of the three border setters rebuilds the background from all three stored values, so
     * they can be called in any order.
     */
    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        setBackground();
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        setBackground();
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        setBackground();
    }

    public void setText(CharSequence text) {
        this.text = text;
        textView.setText(text);
    }

    /**
     * The text view resolves the resource string, and it is then read back so the stored text
     * matches what is displayed.
     */
    public void setText(int resId) {
        textView.setText(resId);
        this.text = textView.getText();
    }

    /**
     * Unlike the XML attribute, which is applied in pixels, this value is interpreted as dp, so 14
     * here becomes 14dp scaled by screen density.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    }

    /**
     * Each color setter reruns the band selection, so a new color shows at once only if the
     * current progress falls in its band.
     */
    public void setBeginTextColor(int beginTextColor) {
        this.beginTextColor = beginTextColor;
        setTextColor();
    }

    public void setProgressTextColor(int progressTextColor) {
        this.progressTextColor = progressTextColor;
        setTextColor();
    }

    public void setEndTextColor(int endTextColor) {
        this.endTextColor = endTextColor;
        setTextColor();
    }

    /**
     * Replaces the bar's drawable immediately; outside construction, the stored id is read only
     * here.
     */
    public void setProgressDrawableResId(int progressDrawableResId) {
        this.progressDrawableResId = progressDrawableResId;
        progressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), progressDrawableResId));
    }

    /**
     * Arguments come in start, top, end, bottom order, but TextView.setPadding takes left, top,
     * right, bottom, so start always maps to left regardless of layout direction.
     */
    public void setTextViewPadding(int paddingStart, int paddingTop, int paddingEnd, int paddingBottom) {
        this.textViewPaddingStart = paddingStart;
        this.textViewPaddingTop = paddingTop;
        this.textViewPaddingEnd = paddingEnd;
        this.textViewPaddingBottom = paddingBottom;
        textView.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
    }

    /**
     * Exposes the child directly; changes made through it bypass the stored fields, so a later
     * setter or setProgress can overwrite them.
     */
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public TextView getTextView() {
        return textView;
    }
}
