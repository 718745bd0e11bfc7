/*
 * Introduces identity verification with a title, image, summary and confirm button, plus a skip
 * link only when canCancel is set. Confirm returns RESULT_CANCELED with isNeedVerifyIdentity true,
 * which the partner page reads as a request to start verification. Skip returns RESULT_OK. The
 * page's start and end are recorded on resume and pause.
 */
package com.norlatix.identity.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.norlatix.identity.R;
import com.norlatix.wallet.ui.pub.IntroductionFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.stat.MiStatistics;

public class VerifyIdentityIntroductionFragment extends IntroductionFragment {
    /**
     * PartnerCheckIdentityStatusFragment reads this flag using the same literal string, so the two
     * must stay equal.
     */
    public static final String KEY_IS_NEED_VERIFY_IDENTITY = "isNeedVerifyIdentity";

    /**
     * Defaults to false, so missing arguments or a missing key hide the skip link.
     */
    private boolean canCancel = false;

    @Override
    protected void handleArguments(Bundle data) {
        super.handleArguments(data);
        if (data != null) {
            canCancel = data.getBoolean("canCancel", false);
        }
    }

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        super.doActivityCreated(savedInstanceState);

        setTitle(getString(R.string.norlatix_verify_identity_title));

        showIntroImage(R.drawable.norlatix_verify_identity_intro_bg);

        showIntroSummary(R.string.norlatix_verify_identity_introduction_summary);

        if (canCancel) {
            showExtraLink(getString(R.string.norlatix_verify_identity_introduction_skip_btn_txt),
                    new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // Skipping returns OK with no data, and the partner page then finishes
                            // with OK.
                            setResult(Activity.RESULT_OK);
                            finish();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
        }
        showButton(R.string.norlatix_verify_identity_introduction_confirm_btn_txt,
                new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean(KEY_IS_NEED_VERIFY_IDENTITY, true);
                        // A cancel code together with this flag means "start verification" rather
                        // than abort; the caller checks both.
                        setResult(Activity.RESULT_CANCELED,bundle);
                        finish();
                        getActivity().overridePendingTransition(-1, -1);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
    }

    @Override
    public void doPause() {
        super.doPause();
        // Paired with recordPageStart in doResume under the same IdentityIntro page name.
        MiStatistics.recordPageEnd(getActivity(),"IdentityIntro");
    }

    @Override
    public void doResume() {
        super.doResume();
        MiStatistics.recordPageStart(getActivity(),"IdentityIntro");
    }
}
