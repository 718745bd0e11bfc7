/*
 * Builds the strip shown above the secure keyboard: a thin divider line stacked over a centred
 * title text inside one vertical container, which is then added to this view. The whole layout is
 * created once from the constructor. getDesignatedHeight reports only the title's bar-height
 * dimension, not that height plus the divider. A display mode change leaves the bar as it is.
 */
package com.norlatix.wallet.component.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvatix.mobile.sipkeyboard.DisplayMode;
import com.lorvatix.mobile.sipkeyboard.view.KeyboardTopBarView;
import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.wallet.platform.R;

public class SipKeyboardTopBar extends KeyboardTopBarView {

    public SipKeyboardTopBar(Context context) {
        this(context, null);
    }

    public SipKeyboardTopBar(Context context, AttributeSet attrs) {
        // The parent constructor runs before initLayout, so the resources and theme that
        // initLayout reads come from the context passed in here.
        super(context, attrs);
        AppMethodBeat.x(87379);
        initLayout(context);
        AppMethodBeat.B(87379);
    }

    private void initLayout(Context context) {
        AppMethodBeat.x(87403);
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);

        View line = new View(context);
        RelativeLayout.LayoutParams lineLp = new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            getResources().getDimensionPixelSize(R.dimen.norlatix_safe_keyboard_divider_line_height));
        line.setBackgroundColor(
            getResources().getColor(R.color.norlatix_safe_keyboard_key_border_color));
        container.addView(line, lineLp);

        TextView title = new TextView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            getResources().getDimensionPixelSize(R.dimen.norlatix_safe_keyboard_bar_height), 1.0f);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(getResources().getColor(R.color.airstar_color_blue));
        title.setBackgroundResource(R.color.airstar_color_white);
        int textSize;
        // The text size is resolved in three steps: a resource the theme attribute points to, then
        // an inline dimension value, then the fallback dimension when the attribute is missing or
        // not a dimension.
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.font_12, outValue, true);
        if (outValue.resourceId > 0) {
            textSize = context.getResources().getDimensionPixelSize(outValue.resourceId);
        } else {
            // Only a positive dimension-typed value is converted with the display metrics; zero or
            // another type falls through to the fallback.
            if (outValue.data > 0 && outValue.type == TypedValue.TYPE_DIMENSION) {
                textSize = TypedValue.complexToDimensionPixelSize(outValue.data,
                    context.getResources().getDisplayMetrics());
            } else {
                textSize = context.getResources()
                    .getDimensionPixelSize(R.dimen.airstar_text_third_size);
            }

        }
        // textSize is already in pixels, so the unit is given as pixels to stop it being scaled a
        // second time as sp.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        title.setText(R.string.norlatix_safe_keyboard_title);
        container.addView(title, lp);

        addView(container);
        AppMethodBeat.B(87403);
    }

    @Override
    public void updateWhenDisplayModeChange(DisplayMode displayModeType) {

    }

    @Override
    public int getDesignatedHeight() {
        AppMethodBeat.x(87407);
        int height = getResources()
            .getDimensionPixelSize(R.dimen.norlatix_safe_keyboard_bar_height);
        AppMethodBeat.B(87407);
        return height;
    }
}
