/*
 * A switch preference that adds the shared row styling plus two optional title tweaks. Every
 * constructor reads a text appearance resource from the styleable into textAppearanceRes. On bind,
 * the row is first styled through MiFiPreferenceDelegate. The title is then recolored if
 * setHighlighted(true) was called, and finally the declared text appearance, if any, is applied on
 * top.
 */
package com.xiaomi.jr.app.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;
import androidx.preference.SwitchPreferenceCompat;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.app.R;

public class MiFiSwitchPreferenceCompat extends SwitchPreferenceCompat {
    /**
     * Changed only by setHighlighted, which does not rebind, so a new value shows at the next
     * bind.
     */
    private boolean highlighted = false;
    /**
     * -1 means the attribute was absent; any other value is a style resource id.
     */
    private int textAppearanceRes = -1;

    public MiFiSwitchPreferenceCompat(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        AppMethodBeat.x(10333);
        readAttributes(context, attrs, defStyleAttr, defStyleRes);
        AppMethodBeat.B(10333);
    }

    public MiFiSwitchPreferenceCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.x(10346);
        readAttributes(context, attrs, defStyleAttr, 0);
        AppMethodBeat.B(10346);
    }

    public MiFiSwitchPreferenceCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.x(10353);
        readAttributes(context, attrs, 0, 0);
        AppMethodBeat.B(10353);
    }

    public MiFiSwitchPreferenceCompat(Context context) {
        super(context);
        AppMethodBeat.x(10363);
        readAttributes(context, null, 0, 0);
        AppMethodBeat.B(10363);
    }

    /**
     * Reads android:textViewStyle from the MiFiSwitchPreferenceCompat styleable, honouring the
     * default style attribute and resource; attrs is null for the code-only constructor. The
     * TypedArray must be recycled once read.
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        AppMethodBeat.x(10377);
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.MiFiSwitchPreferenceCompat, defStyleAttr, defStyleRes);
        textAppearanceRes = styledAttrs.getResourceId(R.styleable.MiFiSwitchPreferenceCompat_android_textViewStyle, -1);
        styledAttrs.recycle();
        AppMethodBeat.B(10377);
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        AppMethodBeat.x(10399);
        super.onBindViewHolder(holder);

        // Runs after the super bind so the shared background and dividers override the layout
        // defaults.
        MiFiPreferenceDelegate.applyItemStyle(getContext(), this, holder);
        TextView titleView = (TextView) holder.findViewById(android.R.id.title);
        if (highlighted && titleView != null) {
            titleView.setTextColor(getContext().getResources().getColor(R.color.preference_item_text_color));
        }

        // Applied after the highlight color, so a text appearance that sets its own color replaces
        // the highlight.
        if (textAppearanceRes != -1 && titleView != null) {
            titleView.setTextAppearance(getContext(), textAppearanceRes);
        }
        AppMethodBeat.B(10399);
    }
}
