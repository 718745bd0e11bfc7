/*
 * Agreement check box whose text starts as one ellipsized line and can be expanded or collapsed by
 * tapping an arrow image. collapse and expand flip the shared expanded flag, set the line limit
 * and swap the arrow icon, then request a layout. onLayout then decides from the measured text
 * layout whether the arrow is shown. showAgreement sets either a plain uniform-agreement text or a
 * description in which the title substring is a colored clickable span. That span reports the
 * agreement count to an optional listener. Each showAgreement call ends collapsed.
 */
package com.norlatix.installment.component;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.counter.component.pub.NorlatixCheckBox;
import com.norlatix.installment.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.click.SimpleClickListener;

/**
 * Agreement check box whose text is collapsed to one line and can be expanded with an arrow.
 */
public class CollapsibleCheckBox extends NorlatixCheckBox {
    private ImageView arrowView;

    /**
     * True only between expand and the next collapse. Both the arrow click and onLayout read it.
     */
    private boolean expanded;

    /**
     * May stay null. A link tap then only records the click for analytics.
     */
    private OnAgreementClickedListener clickListener;

    public CollapsibleCheckBox(Context context) {
        this(context, null);
    }

    public CollapsibleCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollapsibleCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.x(37562);
        expanded = false;
        // initViews looks up iv_arrow_cb inside this view, so the superclass constructor must
        // already have added the layout that contains it. Otherwise arrowView is null and setting
        // its listener throws.
        initViews();
        AppMethodBeat.B(37562);
    }

    /**
     * Limits the text to one line ending in an ellipsis and shows the expand icon. requestLayout
     * makes onLayout check again whether the arrow is still needed.
     */
    private void collapse() {
        AppMethodBeat.x(37602);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
        arrowView.setImageResource(R.drawable.norlatix_agreement_arrow_expand);
        expanded = false;
        requestLayout();
        AppMethodBeat.B(37602);
    }

    private void expand() {
        AppMethodBeat.x(37609);
        // Integer.MAX_VALUE removes the line limit, so the END ellipsize set by collapse no longer
        // cuts anything.
        setMaxLines(Integer.MAX_VALUE);
        arrowView.setImageResource(R.drawable.norlatix_agreement_arrow_collapse);
        expanded = true;
        requestLayout();
        AppMethodBeat.B(37609);
    }

    private void initViews() {
        AppMethodBeat.x(37573);
        // Transparent highlight stops the TextView from tinting the background behind the
        // clickable span while it is pressed.
        setHighlightColor(getResources().getColor(android.R.color.transparent));
        arrowView = findViewById(R.id.iv_arrow_cb);
        arrowView.setOnClickListener(new SimpleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                AppMethodBeat.x(37529);
                super.onSingleClick(v);
                if (expanded) {
                    collapse();
                } else {
                    expand();
                }
                AppMethodBeat.B(37529);
            }
        });
        // The view starts collapsed, so the expand icon is shown and the expanded flag stays
        // false.
        collapse();
        AppMethodBeat.B(37573);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        AppMethodBeat.x(37592);
        super.onLayout(changed, l, t, r, b);

        // control when to show arrow view
        Layout layout = getTextLayout();
        // While expanded the arrow stays visible so the text can be collapsed again. Otherwise it
        // is visible only when the text takes exactly one line and that line was ellipsized. With
        // no text layout yet, the arrow keeps its current visibility.
        if (layout != null) {
            boolean expendable = expanded;
            // getEllipsisCount(0) > 0 means characters of the single line were replaced by the
            // ellipsis. Example: text that fits on one line gives 0, so when not expanded the
            // arrow goes GONE.
            if (layout.getLineCount() == 1) {
                if (layout.getEllipsisCount(0) > 0) {
                    expendable = true;
                }
            }
            if (expendable) {
                arrowView.setVisibility(View.VISIBLE);
            } else {
                arrowView.setVisibility(View.GONE);
            }
        }
        AppMethodBeat.B(37592);
    }

    @Override
    protected int getLayoutId() {
        // initViews finds iv_arrow_cb in this view, so this layout has to contain it.
        return R.layout.norlatix_collapsible_agreement_check_box;
    }

    public void setOnAgreementClickedListener(OnAgreementClickedListener listener) {
        clickListener = listener;
    }

    /**
     * A count of zero or less shows the uniform agreement text with no link. Any positive count
     * builds a span that later passes this same count to the listener.
     */
    public void showAgreement(final int agreementCount) {
        AppMethodBeat.x(37629);
        if (agreementCount <= 0) {
            setText(getResources().getString(R.string.norlatix_credit_agreement_unionpay_uniform_agreement));
        } else {
            String title = getResources().getString(R.string.norlatix_credit_agreement_title);
            String text = getResources().getString(R.string.norlatix_credit_agreement_description);

            SpannableStringBuilder ssb = new SpannableStringBuilder(text);

            // The description string must contain the title. Otherwise indexOf gives -1, and
            // setSpan rejects a negative start.
            int startIndex = text.indexOf(title);
            int endIndex = startIndex + title.length();

            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at either
            // edge.
            ssb.setSpan(new ClickableSpan() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View widget) {
                    AppMethodBeat.x(37543);
                    if (clickListener != null) {
                        clickListener.onClicked(agreementCount);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    AppMethodBeat.B(37543);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    AppMethodBeat.x(37544);
                    // Only the color is set. super is not called, so ClickableSpan's default
                    // underline is not applied.
                    ds.setColor(CollapsibleCheckBox.this.getResources()
                            .getColor(com.norlatix.wallet.platform.R.color.airstar_color_blue));
                    AppMethodBeat.B(37544);
                }
            }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(ssb);
        }
        // The new text always starts collapsed, whatever state the previous text was left in.
        collapse();
        AppMethodBeat.B(37629);
    }

    /**
     * type receives the agreementCount that was passed to showAgreement.
     */
    public interface OnAgreementClickedListener {
        void onClicked(int type);
    }
}
