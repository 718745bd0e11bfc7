/*
 * Settings row that takes its red dot view from the bound layout and shows or hides it through
 * setRedDotVisible.
 */
package com.xiaomi.jr.app.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.PreferenceViewHolder;

import com.xiaomi.jr.app.R;

public class VersionPreference extends MiFiPreference {
    /**
     * Found on each bind, so it is null until the row is first bound and setRedDotVisible does
     * nothing before then. Hiding uses INVISIBLE, so the dot keeps its space.
     */
    private View redDot;

    public VersionPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setRedDotVisible(boolean visible) {
        if (redDot != null){
            redDot.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // Rebinding with a recycled holder replaces the cached view with the one currently
        // displayed.
        redDot = holder.findViewById(R.id.red_dot);
    }

    public VersionPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VersionPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VersionPreference(Context context) {
        super(context);
    }
}
