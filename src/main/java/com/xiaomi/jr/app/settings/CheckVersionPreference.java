/*
 * Version-check settings row that switches among three text views: checking, info and reminder.
 * showReminder and showInfo each make one of them visible and hide the other two. The views are
 * captured on each bind, and the info view shows the version code label and text.
 */
package com.xiaomi.jr.app.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.app.R;
import com.xiaomi.jr.common.utils.AppInstallChecker;

public class CheckVersionPreference extends MiFiPreference {

    /**
     * Null until the first bind, and still null after it when the layout lacks the id, hence the
     * checks in the show methods.
     */
    private TextView checkingView;
    private TextView infoView;
    private TextView reminderView;

    public CheckVersionPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CheckVersionPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showReminder() {
        AppMethodBeat.x(9497);
        if (reminderView != null) {
            reminderView.setVisibility(View.VISIBLE);
        }
        if (infoView != null) {
            infoView.setVisibility(View.GONE);
        }
        if (checkingView != null) {
            checkingView.setVisibility(View.GONE);
        }
        AppMethodBeat.B(9497);
    }

    public void showInfo() {
        AppMethodBeat.x(9508);
        if (reminderView != null) {
            reminderView.setVisibility(View.GONE);
        }
        if (infoView != null) {
            infoView.setVisibility(View.VISIBLE);
        }
        if (checkingView != null) {
            checkingView.setVisibility(View.GONE);
        }
        AppMethodBeat.B(9508);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(PreferenceViewHolder preferenceViewHolder) {
        AppMethodBeat.x(9485);
        super.onBindViewHolder(preferenceViewHolder);

        // Each bind replaces the references, so the show methods act on the currently bound views.
        checkingView = (TextView) preferenceViewHolder.findViewById(R.id.version_checking);
        infoView = (TextView) preferenceViewHolder.findViewById(R.id.version_info);
        if (infoView != null) {
            // The text is the version_code string, a colon and a space, then AppInstallChecker's
            // version code text.
            infoView.setText(getContext().getString(R.string.version_code) + ": " + AppInstallChecker.getVersionCodeText(getContext()));
        }
        reminderView = (TextView) preferenceViewHolder.findViewById(R.id.version_reminder);
        AppMethodBeat.B(9485);
    }
}
