/*
 * Custom TextView that draws its own string one character at a time with a fixed gap between
 * characters, shrinking the text size until the string fits the available width. setText resets
 * the size and computes a first scale with fitTextSize. onMeasure recomputes the width limit,
 * shrinks again if needed and refreshes the cached glyph widths. onDraw then places each glyph
 * using those widths, mScale and mBaseline. mPaint is the TextView's own paint, so size and
 * typeface changes made here also apply to it.
 */
package com.norlatix.bindcard.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.component.MiuiDigitFontManager;

/**
 * 银行卡号视图
 */
@SuppressLint("AppCompatCustomView")
public class BankCardNumTextView extends TextView {

    public BankCardNumTextView(Context context) {
        this(context, null);
    }

    public BankCardNumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.x(70609);
        initPaint();
        AppMethodBeat.B(70609);
    }

    public BankCardNumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.x(70615);
        initPaint();
        AppMethodBeat.B(70615);
    }

    private void initPaint() {
        AppMethodBeat.x(70635);
        // Takes the TextView's own paint rather than a new one, so every setTextSize below changes
        // it.
        mPaint = getPaint();
        Typeface typeface = MiuiDigitFontManager.getTypeface(getContext(), 2);
        if (typeface != null) {
            mPaint.setTypeface(typeface);
        }
        Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();
        // FontMetricsInt.top is negative, so negating it puts the tallest glyph at the view's top
        // edge. Example: top -30 and bottom 8 give a baseline of 30 and a height of 38.
        mBaseline = -fontMetrics.top;
        mTextHeight = fontMetrics.bottom - fontMetrics.top;
        // Default gap between characters in pixels, before scaling.
        mLetterSpan = 7;
        mOriginTextSize = mPaint.getTextSize();
        // 1 means no shrinking; the gap is multiplied by this value at draw time.
        mScale = 1;
        AppMethodBeat.B(70635);
    }

    /**
     * 基于目标宽度（maxWidth），重新调整合适字号，递归实现
     */
    private float fitTextSize(String text, float scale) {
        AppMethodBeat.x(70720);
        float newScale = scale;
        if (newScale < 0.01 || newScale > 1) {
            //如果数值异常，使用字符间距没有缩放的情况，兼容伸缩情况不可控，恢复原生字体布局。
            newScale = 1;
        }
        if (TextUtils.isEmpty(text)) {
            AppMethodBeat.B(70720);
            return newScale;
        }
        // Measuring also refreshes mCharWidths at the current text size.
        float textWidth = measureTextWidth(mText, newScale);
        // mMaxWidth comes from the last onMeasure and is 0 before the first one, in which case no
        // shrinking happens here.
        if (textWidth > mMaxWidth && mMaxWidth > 0) {
            // Example: a width of 400 against a limit of 300 gives a ratio of 0.75, so a size of
            // 40 becomes 30 and the call recurses with scale 0.75. It recurses because truncating
            // the size to an int and scaling the gap may still leave the text too wide.
            float currentScale = mMaxWidth / textWidth;
            float newTextSize = mPaint.getTextSize() * currentScale;
            // Stops when the size would reach zero, returning the last scale.
            if (newTextSize > 0) {
                mPaint.setTextSize((int) newTextSize);
                float result = fitTextSize(text, currentScale * newScale);
                AppMethodBeat.B(70720);
                return result;
            }
        }
        AppMethodBeat.B(70720);
        return newScale;
    }

    private float measureTextWidth(String text, float scale) {
        AppMethodBeat.x(70739);
        if (TextUtils.isEmpty(text)) {
            AppMethodBeat.B(70739);
            return 0;
        }
        int length = text.length();
        // Replaces the cached per-glyph widths that onDraw reads, so the text must be measured at
        // a new size before it is drawn.
        mCharWidths = new float[length];
        mPaint.getTextWidths(text, mCharWidths);
        // sum is an int, so the running total is truncated to a whole pixel after each addition.
        int sum = 0;
        for (int i = 0; i < length; ++i) {
            sum += mCharWidths[i];
        }
        int n = length - 1;
        // Glyph widths plus one gap between each neighbouring pair. Example: three glyphs of width
        // 10 with gap 7 and scale 1 give 30 + 2 × 7 = 44.
        float textWidth = sum + n * mLetterSpan * scale;
        AppMethodBeat.B(70739);
        return textWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        AppMethodBeat.x(70700);
        super.onDraw(canvas);
        if (TextUtils.isEmpty(mText)) {
            AppMethodBeat.B(70700);
            return;
        }
        // x is an int, so each added gap and glyph width is truncated as it accumulates.
        int x = getPaddingLeft();
        float y = mBaseline;
        for (int i = 0; i < mText.length(); ++i) {
            if (i > 0) {
                // A scaled gap goes before every character except the first.
                x += mLetterSpan * mScale;
            }
            String word = String.valueOf(mText.charAt(i));
            canvas.drawText(word, x, y, mPaint);
            // Relies on mCharWidths holding one entry per character of mText from the last
            // measurement.
            x += mCharWidths[i];
        }
        AppMethodBeat.B(70700);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.x(70676);
        // Width limit for the text alone: the spec size minus horizontal padding.
        mMaxWidth = View.MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (TextUtils.isEmpty(mText)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            AppMethodBeat.B(70676);
            return;
        }
        float realWidth = measureTextWidth(mText, mScale);
        // Shrinks once by the ratio of limit to width; unlike fitTextSize this does not repeat,
        // and the measured width is then clamped to the limit.
        if (realWidth > mMaxWidth) {
            mScale = mMaxWidth / realWidth;
            float newTextSize = mPaint.getTextSize() * mScale;
            if (newTextSize > 0) {
                mPaint.setTextSize((int) newTextSize);
                // Refresh the cached glyph widths at the new size for onDraw.
                measureTextWidth(mText, mScale);
            }
            realWidth = mMaxWidth;
        }
        // Height uses mTextHeight from initPaint, which was measured at the initial text size.
        setMeasuredDimension((int) (realWidth + getPaddingLeft() + getPaddingRight()),
                mTextHeight + getPaddingBottom() + getPaddingTop());
        AppMethodBeat.B(70676);
    }

    public void setText(String text) {
        AppMethodBeat.x(70645);
        mText = text;
        // Restores the original size first so that earlier shrinking does not compound across
        // texts.
        mPaint.setTextSize(mOriginTextSize);
        // Requests layout so that onMeasure re-fits the text against the current width.
        requestLayout();
        // Fitting starts from scale 1, the unshrunk gap.
        mScale = fitTextSize(mText, 1);
        AppMethodBeat.B(70645);
    }

    /**
     * No layout or redraw is requested here; the new gap applies at the next measure or draw.
     */
    public void setLetterSpan(int letterSpan) {
        mLetterSpan = letterSpan;
    }

    /**
     * Content width from the last onMeasure; 0 until then.
     */
    private int mMaxWidth;

    private int mLetterSpan;

    private float[] mCharWidths;

    private int mTextHeight;

    private String mText;

    private int mBaseline;

    private float mOriginTextSize;

    /**
     * Shrink ratio applied to the letter gap; 1 means unshrunk.
     */
    private float mScale;

    private Paint mPaint;
}
