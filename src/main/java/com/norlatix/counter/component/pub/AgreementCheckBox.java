/*
 * Builds the label of a check box from a lead string and each agreement's title in corner
 * brackets, making every bracketed title a clickable span that reports that agreement's title and
 * URL to the listener. The lead resource is read only inside setAgreement, so
 * setAgreementTextResId must come before that call to take effect. The listener field is read when
 * a title is tapped, so it may be set before or after the text is built. setChecked is overridden
 * so that, when cancelable is off, a checked box ignores any request to uncheck it.
 */
package com.norlatix.counter.component.pub;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.norlatix.common.model.Agreement;
import com.norlatix.wallet.platform.R;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A check box whose text is a lead ("I have read and agree to") followed by the titles of the
 * agreements, each one tappable to open it.
 */
public class AgreementCheckBox extends NorlatixCheckBox {
    /**
     * Replaced entirely on each setAgreement call and kept so the spans and subclasses can reach
     * the current agreements.
     */
    protected final ArrayList<Agreement> mAgreements = new ArrayList<>();
    /**
     * Read on each tap rather than captured in the span; when null, tapping a title does nothing.
     */
    protected OnAgreementClickedListener mAgreementClickListener;
    private int mAgreementTextResId = R.string.norlatix_counter_agreement;
    private boolean mCancelable = true;

    public interface OnAgreementClickedListener {
        void onClicked(String title, String url);
    }

    public AgreementCheckBox(Context context) {
        this(context, null);
    }

    public AgreementCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AgreementCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // LinkMovementMethod routes touches on the text to the ClickableSpans; without it the
        // titles would be drawn but never receive clicks.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Takes effect only on the next setAgreement call; text already shown keeps its old lead.
     */
    public void setAgreementTextResId(int resId) {
        mAgreementTextResId = resId;
    }

    /** Whether the user may uncheck the box again once it is checked. */
    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
    }

    @Override
    public void setChecked(boolean checked) {
        // Only the checked-to-unchecked change is blocked when not cancelable; checking, or
        // setting the state it already has, still reaches the superclass.
        if (!checked && isChecked() && !mCancelable) {
            return;
        }
        super.setChecked(checked);
    }

    public void setOnAgreementClickedListener(OnAgreementClickedListener listener) {
        mAgreementClickListener = listener;
    }

    public void setAgreement(Collection<Agreement> agreements) {
        mAgreements.clear();
        // A null collection makes addAll throw NullPointerException, after the old list has
        // already been cleared.
        mAgreements.addAll(agreements);
        SpannableStringBuilder text = new SpannableStringBuilder(getResources().getString(mAgreementTextResId));
        for (final Agreement agreement : mAgreements) {
            // The span runs from here to the end of the appended text, so it covers the brackets
            // as well: a 10-character lead and the title "Terms" give a span from 10 to 17.
            int start = text.length();
            text.append("《").append(agreement.mTitle).append("》");
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (mAgreementClickListener != null) {
                        mAgreementClickListener.onClicked(agreement.mTitle, agreement.mUrl);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Sets the link colour without calling the superclass, so the underline that
                    // ClickableSpan draws by default is not applied.
                    ds.setColor(getResources().getColor(R.color.airstar_color_blue));
                }
            }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Replaces the whole label, including the text from any earlier setAgreement call.
        setText(text);
    }
}
