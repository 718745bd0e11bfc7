/*
 * Fills the shared introduction layout with the traffic-card title, cover image and description,
 * and wires one apply button. The content is set in doActivityCreated after the base class has
 * run.
 */
package com.norlatix.tsm;

import android.os.Bundle;
import android.view.View;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.common.ui.IntroductionFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Static introduction page; the apply button hands off to the "norlatix.nfcTrafficCard" entry and
 * closes this page.
 */
public class TrafficIntroFragment extends IntroductionFragment {
    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        AppMethodBeat.x(36806);
        super.doActivityCreated(savedInstanceState);

        setTitle(R.string.norlatix_thirdparty_transcard_title);
        showIntroImage(R.drawable.norlatix_traffic_video_cover);
        showIntroSummary(R.string.norlatix_thirdparty_transcard_desc);
        showButton(R.string.norlatix_thirdparty_transcard_apply, new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                AppMethodBeat.x(36796);
                // Hands off to the traffic card entry through EntryManager, with this fragment as
                // origin, then closes the page. The click is reported to analytics after both
                // steps.
                EntryManager.getInstance().enterByIdFromFragment("norlatix.nfcTrafficCard", TrafficIntroFragment.this, null, -1);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.B(36796);
            }
        });
        AppMethodBeat.B(36806);
    }
}
