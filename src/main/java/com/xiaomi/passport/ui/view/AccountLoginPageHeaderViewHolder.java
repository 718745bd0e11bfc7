/*
 * Builds and holds the header view of an account login page, with a country-name label and a help
 * label. create inflates the layout and passes both labels to the constructor, which makes the
 * holder their click listener. onClick sends each tap to the listener set through
 * setOnActionListener, and setCountryName updates the label text and hides the label when the text
 * is empty.
 */
package com.xiaomi.passport.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.account.passportsdk.account_sso.R;

public class AccountLoginPageHeaderViewHolder implements View.OnClickListener{
    /**
     * Callbacks for the two header labels; the view passed in is the label that was tapped.
     */
    public interface OnActionListener {
        void onCountryNameClicked(View view);
        void onHelpClicked(View view);
    }

    public final View viewRoot;
    public final TextView tvCountryName;
    public final TextView tvHelp;

    /**
     * Null until setOnActionListener is called; clicks before that are only tracked.
     */
    @Nullable
    private OnActionListener onActionListener;

    public AccountLoginPageHeaderViewHolder(View rootView, TextView countryName, TextView help) {
        AppMethodBeat.x(94612);
        this.viewRoot = rootView;
        this.tvCountryName = countryName;
        this.tvCountryName.setOnClickListener(this);
        this.tvHelp = help;
        this.tvHelp.setOnClickListener(this);
        AppMethodBeat.B(94612);
    }

    public static AccountLoginPageHeaderViewHolder create(Context context) {
        AppMethodBeat.x(94616);
        // Inflated with a null parent, so the layout attributes on the XML root are ignored; the
        // params are set explicitly below instead.
        View viewRoot = LayoutInflater.from(context).inflate(
                R.layout.passport_layout_account_login_page_header_end_view, null);
        viewRoot.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        AccountLoginPageHeaderViewHolder holder = new AccountLoginPageHeaderViewHolder(viewRoot,
                viewRoot.findViewById(R.id.country_name), viewRoot.findViewById(R.id.help));
        AppMethodBeat.B(94616);
        return holder;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        AppMethodBeat.x(94622);
        // With no listener set, the click is still tracked before returning.
        if (onActionListener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.B(94622);
            return;
        }
        // Compares by identity with the held labels; any other view gets no callback but is still
        // tracked.
        if (v == tvHelp) {
            onActionListener.onHelpClicked(v);
        } else if (v == tvCountryName) {
            onActionListener.onCountryNameClicked(v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppMethodBeat.B(94622);
    }

    public void setCountryName(String countryName) {
        AppMethodBeat.x(94623);
        tvCountryName.setText(countryName);
        // For example, null or "" sets GONE so the label takes no space, while "Spain" makes it
        // visible.
        tvCountryName.setVisibility(TextUtils.isEmpty(countryName) ? View.GONE : View.VISIBLE);
        AppMethodBeat.B(94623);
    }

    /**
     * Replaces any earlier listener, so only one receives callbacks.
     */
    public void setOnActionListener(@NonNull OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }
}
