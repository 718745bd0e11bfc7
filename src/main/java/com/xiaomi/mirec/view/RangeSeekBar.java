/*
 * A SeekBar turned into a four-stop selector that reports the chosen index, 0 to 3, to a
 * FontSizeChangeListener. Progress runs from 0 to 1000 with stops at thirds. When a drag ends, the
 * value snaps to the nearest stop, and after a short delay the listener hears of the new index if
 * it changed. Drawing is fully custom: a baseline, four tick marks, one label per entry of a
 * string-array resource with the selected one highlighted, and the thumb pinned to the bottom.
 * Measuring sizes the height to fit the thumb plus one line of labels.
 */
package com.xiaomi.mirec.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.R;

public class RangeSeekBar extends SeekBar {

    /**
     * Tick height in pixels, drawn upward from the baseline.
     */
    private static final int scale_line_length = 15;

    private Paint mPaint;
    private TextPaint mTextPaint;
    private int progress_text_margin;
    private int mTextColor;
    private int mProgressBarColor;
    private int textLen;

    private FontSizeChangeListener mListener;
    private String[] textArray;
    private int mTextSelectedColor;

    private static final int PROGRESS_ANIM_DURATION = 90;
    /**
     * Minimum left and right padding in pixels; the baseline and ticks run between the two
     * paddings.
     */
    private static final int paddingHorizontal = 45;

    /**
     * Index of the current stop, 0 to 3; it starts at the second stop.
     */
    private int selected = 1 ;

    public void setOnFontSizeListener(FontSizeChangeListener listener) {
        this.mListener = listener;
    }

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        progress_text_margin = getContext().getResources().getDimensionPixelSize(R.dimen.dialog_seek_bar_text_margin);
        mTextColor = getContext().getResources().getColor(R.color.dialog_seek_bar_text_color);
        mTextSelectedColor = getContext().getResources().getColor(R.color.dialog_seek_bar_text_selected_color);
        mProgressBarColor = getContext().getResources().getColor(R.color.dialog_seek_bar_background_color);
        textArray = getContext().getResources().getStringArray(R.array.seek_bar_text_size);
        // The fine 0 to 1000 range lets the thumb move smoothly during a drag, while the stops sit
        // at thirds; the starting stop is 1 * 1000 / 3 = 333.
        setMax(1000);
        setProgress(selected * getMax() / 3);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(mProgressBarColor);
        mPaint.setStrokeWidth(2);
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.dialog_seek_bar_text_size));

        // If either side is below the minimum, both sides are set to it, so left 60 and right 10
        // become 45 and 45.
        if (getPaddingLeft() < paddingHorizontal || getPaddingRight() < paddingHorizontal)
            setPadding(paddingHorizontal, getPaddingTop(), paddingHorizontal, getPaddingBottom());

        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = getProgress();
                int oldSelected = selected;
                // Snap thresholds are the midpoints between stops under integer division: below
                // 166 snaps to 0, below 500 to 333, below 830 to 666, and anything else to 1000.
                // Releasing at 400, for example, snaps to 333 and selects 1.
                if (progress < getMax() / 6) {
                    scrollTo(0);
                    selected = 0;

                } else if (progress < getMax() / 2) {
                    scrollTo(getMax() / 3);
                    selected = 1;

                } else if (progress < getMax() / 6 * 5) {
                    scrollTo(getMax() / 3 * 2);
                    selected = 2;

                } else {
                    scrollTo(getMax());
                    selected = 3;

                }

                // notify once the snap animation has finished
                postDelayed(() -> {
                    if (mListener != null && oldSelected != selected) {
                        mListener.onFontSizeChanged(selected);
                    }
                }, PROGRESS_ANIM_DURATION);
                // Reports the release to the analytics helper as a click on the bar.
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
    }

    /**
     * Moves to getMax() / 3 * selected, so 2 gives 666, and does not notify the listener.
     */
    public void setSelect(int selected) {
        this.selected = selected;
        int progress = getMax() / 3 * this.selected;
        scrollTo(progress);
    }

    /**
     * Animates the move on API 24 and above; older versions jump straight to the value.
     */
    private void scrollTo(int progress) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setProgress(progress, true);
        } else {
            setProgress(progress);
        }
    }

    public int getSelected() {
        return selected;
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = measureWidth(widthMeasureSpec);
        int heightSize = measureHeight(heightMeasureSpec);
        if (textArray != null && textArray.length > 0) {
            // Width of the first label, which onDraw uses to center that label over the leftmost
            // tick.
            this.textLen = (int) mTextPaint.measureText(textArray[0]);
        }
        setMeasuredDimension(widthSize, heightSize);
    }


    /**
     * Uses the exact size when given; otherwise 600 px, capped by an AT_MOST limit.
     */
    private int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        int defaultWidth = 600;

        switch (specMode) {
            case MeasureSpec.EXACTLY:
                return specSize;
            case MeasureSpec.AT_MOST:
                defaultWidth = Math.min(defaultWidth, specSize);
                break;
            default:
                break;
        }

        return defaultWidth;
    }

    private int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.EXACTLY:
                return specSize;
            case MeasureSpec.AT_MOST:
                return Math.min(getMinHeight_2(), specSize);
            default:
                return getMinHeight_2();
        }
    }

    /**
     * Stacks the thumb height, the label margin and one line of text measured from ascent to
     * descent.
     */
    private int getMinHeight_2() {
        return (int) ((getThumb().getIntrinsicHeight()) + progress_text_margin + (mTextPaint.getFontMetrics().descent - mTextPaint.getFontMetrics().ascent));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Everything is drawn here without calling the SeekBar drawing, so the stock track and
        // progress drawable do not appear.
        int halfThumbWidth = getThumb().getIntrinsicWidth() >> 1;
        // The baseline sits half a thumb width above the bottom, which passes through the thumb's
        // center when the thumb is as wide as it is tall.
        int baseTop = (getHeight() - halfThumbWidth);
        int progressTextBaseTop = (getHeight() - getThumb().getIntrinsicHeight() - progress_text_margin);
        int viewWidth = getMeasuredWidth();
        int viewContentWidth = viewWidth - (getPaddingLeft() + getPaddingRight());
        // An integer third of the content width: with width 600 and padding 45 on each side, the
        // content is 510 and the ticks fall at 45, 215, 385 and 555.
        int gap = viewContentWidth / 3;
        //画基准线
        canvas.drawLine(getPaddingLeft(), baseTop, viewWidth - getPaddingRight(), baseTop, mPaint);
        //画刻度
        canvas.drawLine(getPaddingLeft(), baseTop, getPaddingLeft(), baseTop - scale_line_length, mPaint);
        canvas.drawLine(getPaddingLeft() + gap, baseTop, getPaddingLeft() + gap, baseTop - scale_line_length, mPaint);
        canvas.drawLine(getPaddingLeft() + 2 * gap, baseTop, getPaddingLeft() + 2 * gap, baseTop - scale_line_length, mPaint);
        canvas.drawLine(viewWidth - getPaddingRight(), baseTop, viewWidth - getPaddingRight(), baseTop - scale_line_length, mPaint);
        //画进度相关文字
        int beginTextStart = (getPaddingLeft() - textLen / 2);
        for (int i = 0; i < textArray.length; i++) {
            // Only the label at the selected index gets the highlight color; the shared paint is
            // reset for every label.
            mTextPaint.setColor(i == selected ? mTextSelectedColor : mTextColor);
            canvas.drawText(textArray[i], beginTextStart + gap * i, progressTextBaseTop, mTextPaint);
        }

        // Pins the thumb to the bottom of the view and draws it shifted horizontally by the left
        // padding less half its width.
        getThumb().getBounds().bottom = getHeight();
        getThumb().getBounds().top = getHeight() - getThumb().getIntrinsicHeight();
        // save and restore keep the translation from affecting anything drawn after the thumb.
        canvas.save();
        canvas.translate(getPaddingLeft() - halfThumbWidth, 0);
        getThumb().draw(canvas);
        canvas.restore();
    }

    public interface FontSizeChangeListener {
        void onFontSizeChanged(int position);
    }
}
