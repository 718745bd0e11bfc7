/*
 * Introduction page that shows a title, an image, a summary and a bind button. The button starts
 * TranslucentActivity, asks it to show BindCardEntryFragment, passes this fragment's arguments and
 * uses request code 1. When that launch returns RESULT_OK, this page sets RESULT_OK and closes.
 * Any other result leaves it open, so the user can press the button again.
 */
package com.norlatix.bindcard.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.bindcard.R;
import com.norlatix.common.ui.pub.BasePaymentFragment;
import com.norlatix.common.ui.pub.TranslucentActivity;
import com.norlatix.wallet.ui.pub.IntroductionFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * description: 银行卡绑定引导介绍页
 */
public class BindCardIntroductionFragment extends IntroductionFragment {
    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        AppMethodBeat.x(69070);
        super.doActivityCreated(savedInstanceState);
        setTitle(R.string.norlatix_bind_card_bank_card_bind_title);
        showIntroImage(R.drawable.norlatix_bind_bank_card_guide_bg);
        showIntroSummary(R.string.norlatix_bind_card_bank_card_info_hint);
        showButton(R.string.norlatix_bind_card_bank_card_info_bind_now, new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                AppMethodBeat.x(69055);
                Intent intent = new Intent(getActivity(), TranslucentActivity.class);
                // The host activity is given the fragment to show by class name under the
                // "fragment" key, and gets the arguments under "fragmentArguments".
                intent.putExtra("fragment", BindCardEntryFragment.class.getName());
                intent.putExtra("fragmentArguments", getArguments());
                // Request code 1 is the code that doActivityResult below checks.
                startActivityForResult(intent, 1);
                // The click is reported to tracking after the launch has been started.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.B(69055);
            }
        });
        AppMethodBeat.B(69070);
    }

    @Override
    public void doActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.x(69083);
        super.doActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:
                // Only RESULT_OK closes the page. A canceled or failed bind leaves the
                // introduction visible, and the returned Intent is not passed on.
                if (resultCode == BasePaymentFragment.RESULT_OK) {
                    setResult(BasePaymentFragment.RESULT_OK);
                    finish();
                }
                break;
        }
        AppMethodBeat.B(69083);
    }

}
