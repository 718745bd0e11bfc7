/*
 * A preference whose layout contains a view with id button. On each bind, that view gets the
 * listener stored by setClickListener, so the listener must be set before the row is bound or
 * rebound for it to take effect.
 */
package com.xiaomi.jr.app.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.app.R;

public class NoNetworkPreference extends Preference {
    /**
     * May be null, which clears any handler on the button at the next bind.
     */
    private View.OnClickListener clickListener;

    public NoNetworkPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NoNetworkPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoNetworkPreference(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        AppMethodBeat.x(10445);
        super.onBindViewHolder(holder);
        View button = holder.findViewById(R.id.button);
        // Layouts without a button view are tolerated and simply get no handler.
        if (button != null) {
            button.setOnClickListener(clickListener);
        }
        AppMethodBeat.B(10445);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
