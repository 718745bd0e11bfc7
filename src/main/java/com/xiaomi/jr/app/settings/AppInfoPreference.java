/*
 * Settings row that fills two text views on each bind: the version name, plus the version code in
 * parentheses when MifiLog is enabled, and the distribution channel only when MifiLog is enabled.
 */
package com.xiaomi.jr.app.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.app.R;
import com.xiaomi.jr.common.utils.AppInstallChecker;
import com.xiaomi.jr.common.utils.MifiLog;

import app.distinfo.ApkDistHelper;

public class AppInfoPreference extends Preference {
    public AppInfoPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public AppInfoPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AppInfoPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppInfoPreference(Context context) {
        super(context);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(PreferenceViewHolder preferenceViewHolder) {
        AppMethodBeat.x(9180);
        super.onBindViewHolder(preferenceViewHolder);

        Context context = getContext();
        TextView versionView = (TextView) preferenceViewHolder.findViewById(R.id.version);
        // A version name v and code c give "v(c)" with logging on and just "v" with it off.
        versionView.setText(AppInstallChecker.getVersionName(context) + (MifiLog.enabled ? "(" + AppInstallChecker.getVersionCode(getContext()) + ")" : ""));

        TextView channelView = (TextView) preferenceViewHolder.findViewById(R.id.channel);
        // Set to an empty string rather than hidden when logging is off.
        channelView.setText(MifiLog.enabled ? ApkDistHelper.getChannel(context) : "");
        AppMethodBeat.B(9180);
    }
}
