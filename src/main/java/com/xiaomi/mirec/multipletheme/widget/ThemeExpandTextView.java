/*
 * Shows a comment text cut to a set number of lines, ending in "..." and a clickable expand label,
 * and shows the full text again when the label is clicked. setCommentText measures the text with a
 * StaticLayout at the width from setTextWidth. If the text needs more than maxLines lines, it
 * builds the label span and trims the text to fit; otherwise it shows the text whole. Either way
 * the OnExpandListener hears STATUS_CLOSED or STATUS_EXPAND. A nonzero width must be set first, or
 * setCommentText shows nothing. Once the closed state is built, later non-expand calls do nothing
 * until reset is called.
 */
package com.xiaomi.mirec.multipletheme.widget;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.R;

public class ThemeExpandTextView extends ThemedTextView {
    private static final int MAX_LINES = 3;
    /**
     * Line limit for the closed state, 3 by default. It is used as the threshold and also as the
     * index getLineEnd(maxLines - 1), so it must be at least 1.
     */
    private int maxLines = MAX_LINES;
    /**
     * Status values passed to OnExpandListener and accepted as the type argument of
     * setCommentText. This class sends only STATUS_CLOSED and STATUS_EXPAND.
     */
    public static final int STATUS_INIT = 0;
    public static final int STATUS_CLOSED = 1;
    public static final int STATUS_EXPAND = 2;
    private OnExpandListener mOnExpandListener;
    private SpannableString mOriginalSpannedText;
    private SpannableString mSpanExpand = null;
    /**
     * Full view width in pixels; createLayout subtracts the horizontal padding. Zero means no
     * width was given, and setCommentText then does nothing.
     */
    private int width;
    private CharSequence mOriginalText;
    /**
     * Label placed after "..." in the closed state. Its length sets the span range in
     * initSpanClosed and counts toward the fit check.
     */
    private String mExpandText = " 全文";
    /**
     * When set, a click on the label goes to this listener and the text is not expanded in place.
     */
    private View.OnClickListener expandClickListener;

    public ThemeExpandTextView(Context context) {
        super(context);
    }

    public ThemeExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxLine(int size) {
        maxLines = size;
    }

    public void setTextWidth(int width) {
        this.width = width;
    }

    public void setOnExpandListener(OnExpandListener onExpandListener) {
        mOnExpandListener = onExpandListener;
    }

    /**
     * Passing STATUS_EXPAND as type skips measuring and shows the full text at once. Empty or null
     * text is ignored, and the previous text stays.
     */
    public void setCommentText(CharSequence text, int type) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        mOriginalText = text;
        // The text is kept as a SpannableString when it is one, so that trimming in showClosedText
        // keeps its spans. Plain text is trimmed from mOriginalText instead.
        if (text instanceof SpannableString) {
            mOriginalSpannedText = (SpannableString) text;
        } else {
            mOriginalSpannedText = null;
        }

        if (width != 0) {
            if (type == STATUS_EXPAND) {
                setText(text);
                if (mOnExpandListener != null) {
                    mOnExpandListener.onExpand(STATUS_EXPAND);
                }
            } else if (mSpanExpand == null) {
                Layout realTextViewLayout = createLayout(mOriginalText, width);
                int lineCount = realTextViewLayout.getLineCount();
                if (lineCount > maxLines) {
                    initSpanClosed();
                    showClosedText(width);
                    if (mOnExpandListener != null) {
                        mOnExpandListener.onExpand(STATUS_CLOSED);
                    }
                } else {
                    setText(text);
                    if (mOnExpandListener != null) {
                        mOnExpandListener.onExpand(STATUS_EXPAND);
                    }
                }
            }
        }
    }

    /**
     * Clears the closed-state guard and lifts the line limit, so the next setCommentText measures
     * from scratch. Call it before binding new text to a reused view.
     */
    public void reset() {
        mSpanExpand = null;
        setMaxLines(Integer.MAX_VALUE);
    }

    private void initSpanClosed() {
        mSpanExpand = new SpannableString(mExpandText);

        ButtonSpan clickableSpanExpand = new ButtonSpan(
                getContext(),
                view -> {
                    if (expandClickListener != null) {
                        expandClickListener.onClick(view);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }

                    // Lifts the limit set by showClosedText before the full text is restored;
                    // otherwise the text would still be clipped to maxLines.
                    setMaxLines(Integer.MAX_VALUE);
                    setText(mOriginalText);
                    if (mOnExpandListener != null) {
                        mOnExpandListener.onExpand(STATUS_EXPAND);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                },
                R.color.expand_text_color_blue
        );
        // The span covers every character of the label, from 0 to its length.
        mSpanExpand.setSpan(
                clickableSpanExpand,
                0,
                mExpandText.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );
    }

    private void showClosedText(int width) {
        setMaxLines(maxLines);
        Layout realTextViewLayout = createLayout(mOriginalText, width);
        int lineEndIndex = realTextViewLayout.getLineEnd(maxLines - 1);
        CharSequence text = mOriginalText.toString().substring(0, lineEndIndex + 1);
        Layout tempLayout = createLayout(text + "..." + mExpandText, width);

        // Drop one character at a time until the text plus "..." and the expand label fits
        while (tempLayout.getLineCount() >= maxLines) {
            // Despite its name, lastSpace is just the new length, one character shorter than the
            // current text.
            int lastSpace = text.length() - 1;
            if (lastSpace == -1) {
                break;
            }

            if (mOriginalSpannedText != null) {
                // Slices from the original, not from the current text. This is fine because the
                // current text is always a prefix of the original.
                text = mOriginalSpannedText.subSequence(0, lastSpace);
            } else {
                text = mOriginalText.subSequence(0, lastSpace);
            }

            setText(text);
            tempLayout = createLayout(text + "..." + mExpandText, width);

            // Stops as soon as the text with its suffix lands on exactly maxLines lines. The while
            // condition stops it once it needs fewer lines.
            if (tempLayout.getLineCount() == maxLines) {
                break;
            }
        }

        // The ellipsis and the label are appended after the trimmed text that was set in the loop.
        // Layout is re-requested on a later frame so the view re-measures with its new content.
        append("...");
        append(mSpanExpand);
        setMovementMethod(LinkMovementMethod.getInstance());
        post(this::requestLayout);
    }

    /**
     * Wraps text the same way the view does: same paint, same line spacing and the width minus
     * padding. This keeps the line counts here in step with what is drawn.
     */
    private StaticLayout createLayout(CharSequence text, int width) {
        return new StaticLayout(
                text,
                getPaint(),
                width - getPaddingLeft() - getPaddingRight(),
                Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(),
                getLineSpacingExtra(),
                false
        );
    }

    public void setExpandClickListener(View.OnClickListener expandClickListener) {
        this.expandClickListener = expandClickListener;
    }

    /**
     * Receives STATUS_CLOSED when the text is cut and STATUS_EXPAND when it is shown whole.
     */
    public interface OnExpandListener {
        void onExpand(int status);
    }
}
