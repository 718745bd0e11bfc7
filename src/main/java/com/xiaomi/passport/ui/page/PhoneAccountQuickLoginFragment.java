/*
 * Shows the phone account login as a bottom-anchored half-height sheet inside a
 * `LayoutWrapperActivity`. `onCreateView` dims the window, hides the header start view, saves the
 * header end view and puts a close view in its place, then resizes and restyles the page.
 * `onDestroyView` puts back the saved header views and sets full-height default styling. SNS login
 * is turned off.
 */
package com.xiaomi.passport.ui.page;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.account.passportsdk.account_sso.R;
import com.xiaomi.passport.ui.internal.LayoutWrapperActivity;

public class PhoneAccountQuickLoginFragment extends PhoneAccountLoginFragment {

    /**
     * Set in `onAttach`; `onCreateView` and `onDestroyView` both depend on it being non-null.
     */
    private LayoutWrapperActivity mAttachedActivity;

    /**
     * Captured in `onCreateView` before being replaced, so `onDestroyView` can restore the host's
     * own header.
     */
    private View mInitHeaderStartView;

    private View mInitHeaderEndView;

    @Override
    public void onAttach(Context context) {
        AppMethodBeat.x(96076);
        super.onAttach(context);
        // Any other host type makes attachment fail with an exception, since the styling calls
        // below exist only on this activity class.
        if (context instanceof LayoutWrapperActivity) {
            mAttachedActivity = (LayoutWrapperActivity) context;
        } else {
            IllegalStateException ex = new IllegalStateException("only LayoutWrapperActivity can use this fragment");
            AppMethodBeat.B(96076);
            throw ex;
        }
        AppMethodBeat.B(96076);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.x(96079);
        View view = inflater.inflate(R.layout.passport_fragment_phone_account_quick_login, container, false);
        initViews(view);
        mAttachedActivity.getWindow().setBackgroundDrawableResource(R.color.passport_black_20_percent);
        //hide header
        mInitHeaderStartView = mAttachedActivity.getHeaderStartView();
        mAttachedActivity.setHeaderStartView(null);
        // The current end view must be read before `setHeaderEndView` replaces it.
        mInitHeaderEndView = mAttachedActivity.getHeaderEndView();
        View endView = View.inflate(getContext(), R.layout.passport_layout_phone_accuount_quick_login_dialog_end_view, null);
        endView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AppMethodBeat.x(75282);
                // Closing finishes the whole host activity, not just this fragment.
                getActivity_2().finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.B(75282);
            }
        });
        RelativeLayout.LayoutParams endLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        endView.setLayoutParams(endLayoutParams);
        mAttachedActivity.setHeaderEndView(endView);

        //set activity style
        mAttachedActivity.setPageBackupGround(R.drawable.halfdialog_shape);
        // The dimension is truncated to whole pixels and the page is pinned to the bottom edge.
        mAttachedActivity.setPageHeight((int) (getResources().getDimension(R.dimen.passport_phone_account_quick_login_dialog_height)), Gravity.BOTTOM);
        AppMethodBeat.B(96079);
        return view;
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.x(96083);
        // Restores fixed default resources and full height at the top rather than whatever the
        // host had before `onCreateView`.
        mAttachedActivity.getWindow().setBackgroundDrawableResource(R.color.passport_activity_bg_color);

        mAttachedActivity.setHeaderStartView(mInitHeaderStartView);
        mAttachedActivity.setHeaderEndView(mInitHeaderEndView);

        mAttachedActivity.setPageBackupGround(R.color.passport_activity_bg_color);
        mAttachedActivity.setPageHeight(ViewGroup.LayoutParams.MATCH_PARENT, Gravity.TOP);
        super.onDestroyView();
        AppMethodBeat.B(96083);
    }

    @Override
    protected boolean canShowSNS() {
        return false;
    }
}
