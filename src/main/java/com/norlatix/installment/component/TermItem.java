/*
 * Grid cell for one installment term. It implements Checkable so a single-choice GridView can mark
 * the chosen term. Its four text views are looked up in onFinishInflate, so the cell must be
 * inflated from a layout that holds them before bindData or setChecked runs. bindData fills the
 * texts, and setChecked switches background, title color and the mark's margins.
 */
package com.norlatix.installment.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.counter.data.InstallmentTerm;
import com.norlatix.installment.R;

public class TermItem extends FrameLayout implements Checkable {
    /**
     * Set only through setChecked, which the single-choice grid calls.
     */
    private boolean checked;

    private TextView markView;
    private TextView titleView;
    private TextView summaryView;
    private TextView extraView;

    public TermItem(Context context) {
        this(context, null);
    }

    public TermItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TermItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * mark shows mTip and title shows mEachDesc. summary shows mEachFeeDesc. The two extra
     * descriptions share one view.
     */
    public void bindData(InstallmentTerm data) {
        AppMethodBeat.x(38084);
        if (TextUtils.isEmpty(data.mTip)) {
            markView.setVisibility(GONE);
        } else {
            markView.setVisibility(VISIBLE);
            markView.setText(data.mTip);
        }

        titleView.setText(data.mEachDesc);

        if (TextUtils.isEmpty(data.mEachFeeDesc)) {
            summaryView.setVisibility(GONE);
        } else {
            summaryView.setVisibility(VISIBLE);
            summaryView.setText(data.mEachFeeDesc);
        }

        // Example: mFreeFeeDesc "" and mReduceDesc "X" give " X", which trims to "X". When both
        // are empty the result is " ", which trims to "" and hides the view.
        String extra = data.mFreeFeeDesc + " " + data.mReduceDesc;
        extra = extra.trim();
        if (TextUtils.isEmpty(extra)) {
            extraView.setVisibility(GONE);
        } else {
            extraView.setVisibility(VISIBLE);
            extraView.setText(extra);
        }
        AppMethodBeat.B(38084);
    }

    @Override
    protected void onFinishInflate() {
        AppMethodBeat.x(38051);
        super.onFinishInflate();

        markView = findViewById(R.id.mark);
        titleView = findViewById(R.id.title);
        summaryView = findViewById(R.id.summary);
        extraView = findViewById(R.id.extra);

        AppMethodBeat.B(38051);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    /**
     * Margins are in pixels, so a checked cell moves the mark 3px down and 3px left. The cast
     * requires markView to be a direct child of this FrameLayout.
     */
    @Override
    public void setChecked(boolean checked) {
        AppMethodBeat.x(38101);
        this.checked = checked;
        FrameLayout.LayoutParams params;
        if (checked) {
            setBackgroundResource(R.drawable.norlatix_term_item_bg_p);
            titleView.setTextColor(getResources().getColor(R.color.norlatix_color_0097ff));
            params = (LayoutParams) markView.getLayoutParams();
            params.topMargin = 3;
            params.rightMargin = 3;
            markView.setLayoutParams(params);
        } else {
            setBackgroundResource(R.drawable.norlatix_term_item_bg_n);
            titleView.setTextColor(getResources().getColor(R.color.norlatix_color_131c31));
            params = (LayoutParams) markView.getLayoutParams();
            params.topMargin = 0;
            params.rightMargin = 0;
            markView.setLayoutParams(params);
        }
        AppMethodBeat.B(38101);
    }

    @Override
    public void toggle() {
        AppMethodBeat.x(38113);
        setChecked(!isChecked());
        AppMethodBeat.B(38113);
    }
}
