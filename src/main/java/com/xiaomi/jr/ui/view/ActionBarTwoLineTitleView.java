/*
 * Shows an action bar title either as one line or as a main line plus a subtitle, and switches
 * text sizes to match the mode. The three sizes are static: each is read from a dimension resource
 * on the first onFinishInflate and then shared by every instance. onFinishInflate also finds the
 * two child TextViews, so setTitle needs an inflated instance.
 */
package com.xiaomi.jr.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrerio.apm.trace.core.AppMethodBeat;

import com.xiaomi.jr.ui.R;

public class ActionBarTwoLineTitleView extends LinearLayout {
    /**
     * Zero means not yet loaded; onFinishInflate reads each size only while its value is still
     * zero.
     */
    private static float twoLineMainTextSize;
    private static float twoLineSubTextSize;
    private static float oneLineMainTextSize;

    private TextView mainTitle;
    private TextView subTitle;

    public ActionBarTwoLineTitleView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        AppMethodBeat.x(80919);
        super.onFinishInflate();

        if (twoLineMainTextSize == 0) {
            twoLineMainTextSize = getContext().getResources().getDimension(R.dimen.two_line_main_title_text_size);
        }

        if (twoLineSubTextSize == 0) {
            twoLineSubTextSize = getContext().getResources().getDimension(R.dimen.two_line_sub_title_text_size);
        }

        if (oneLineMainTextSize == 0) {
            oneLineMainTextSize = getContext().getResources().getDimension(R.dimen.one_line_main_title_text_size);
        }
        mainTitle = findViewById(R.id.main_title);
        subTitle = findViewById(R.id.sub_title);
        AppMethodBeat.B(80919);
    }

    public void setTitle(CharSequence title, CharSequence subtitle) {
        AppMethodBeat.x(80943);
        // An empty or null title hides both lines, even when a subtitle is given.
        if (TextUtils.isEmpty(title)) {
            mainTitle.setVisibility(GONE);
            subTitle.setVisibility(GONE);
        } else if (TextUtils.isEmpty(subtitle)) {
            mainTitle.setVisibility(VISIBLE);
            subTitle.setVisibility(GONE);
            // one line: use the single-line main title size
            mainTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, oneLineMainTextSize);
            mainTitle.setText(title);
        } else {
            mainTitle.setVisibility(VISIBLE);
            subTitle.setVisibility(VISIBLE);
            // The sizes are pixel values from getDimension, so COMPLEX_UNIT_PX keeps them from
            // being scaled again as sp; both lines switch to their two-line sizes here.
            mainTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, twoLineMainTextSize);
            mainTitle.setText(title);

            subTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, twoLineSubTextSize);
            subTitle.setText(subtitle);
        }
        AppMethodBeat.B(80943);
    }

    public ActionBarTwoLineTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionBarTwoLineTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the child found in onFinishInflate, or null before inflation finishes.
     */
    public TextView getMainTitleView() {
        return mainTitle;
    }

    public TextView getSubTitleView() {
        return subTitle;
    }
}
