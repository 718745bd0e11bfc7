/*
 * Restyles a preference category header each time it is bound. After the library binds the view,
 * the row background is cleared, and the title (if present) gets a muted color, a text size from
 * resources and the same side margins as list rows, so the header lines up with the items below
 * it.
 */
package com.xiaomi.jr.app.settings;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceViewHolder;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.app.R;

public class MiFiPreferenceCategory extends PreferenceCategory {
    public MiFiPreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MiFiPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MiFiPreferenceCategory(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        AppMethodBeat.x(10228);
        super.onBindViewHolder(holder);
        // Removes whatever background the layout supplied, so the header sits directly on the list
        // background instead of looking like a card.
        holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        TextView titleView  = (TextView) holder.findViewById(android.R.id.title);
        if (titleView != null) {
            titleView.setTextColor(getContext().getResources().getColor(R.color.preference_item_text_disable_color));
            // COMPLEX_UNIT_PX is used because getDimensionPixelSize has already converted the
            // dimension to pixels; passing it as sp would scale it a second time.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.preference_category_title_size));
            int leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.preference_list_item_left_margin);
            int rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.preference_list_item_right_margin);
            ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
            // Margins can only be set when the parent gave the title MarginLayoutParams. Otherwise
            // the same params object is reassigned unchanged, which only triggers a new layout
            // pass.
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(leftMargin, 0, rightMargin, 0);
            }
            titleView.setLayoutParams(layoutParams);
        }
        AppMethodBeat.B(10228);
    }
}
