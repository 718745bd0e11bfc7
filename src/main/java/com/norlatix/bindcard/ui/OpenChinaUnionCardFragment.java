/*
 * Fragment that shows a message built from a resource string with a title embedded as a tappable
 * link, plus a confirm button that closes the screen with RESULT_OK. handleArguments reads the
 * title and URL and rejects empty ones, and doInflateView binds the summary text and the button.
 * doActivityCreated then builds the linked message, so it needs both of those steps to have filled
 * their fields first.
 */
package com.norlatix.bindcard.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.bindcard.R;
import com.norlatix.common.component.ProgressButton;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.common.ui.pub.BasePaymentProcessFragment;
import com.norlatix.wallet.component.IntentSpan;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util.AmountFormatter;

public class OpenChinaUnionCardFragment extends BasePaymentProcessFragment {
    private TextView summaryView;
    private ProgressButton confirmButton;

    private String unionPayTitle;
    private String unionPayUrl;

    /**
     * Reports RESULT_OK to the caller before finishing, then records the click with the Sensors
     * Data auto-track helper.
     */
    private View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            AppMethodBeat.x(70524);
            setResult(Activity.RESULT_OK);
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.B(70524);
        }
    };

    public OpenChinaUnionCardFragment() {
        AppMethodBeat.x(70534);
        AppMethodBeat.B(70534);
    }

    /**
     * Opens the tapped URL through EntryManager from the hosting activity.
     */
    private void openLink(String link) {
        AppMethodBeat.x(70590);
        EntryManager.getInstance().openUrlFromActivity(
                "", getActivity(), link, null, -1);
        AppMethodBeat.B(70590);
    }

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        AppMethodBeat.x(70588);
        super.doActivityCreated(savedInstanceState);

        setTitle(R.string.norlatix_wallet_app_name);

        // The title is the format argument of the resource string, so it appears verbatim in the
        // message.
        String unionPayMessage = getString(
                R.string.norlatix_bind_card_bank_card_need_open_china_union_card,
                unionPayTitle);
        // get tag position;
        int start = unionPayMessage.indexOf(unionPayTitle);
        int end = start + unionPayTitle.length();

        SpannableStringBuilder messageSpan = new SpannableStringBuilder(unionPayMessage);

        // The span carries its own URL and link colour; the listener set below decides what a tap
        // does.
        IntentSpan unionPaySpan = new IntentSpan(getActivity(), unionPayTitle, unionPayUrl,
                R.color.norlatix_text_color_china_union_link);
        // Routes taps on the span to openLink with the span's URL.
        unionPaySpan.setListener((url) -> {
            openLink(url);
        });

        messageSpan.setSpan(unionPaySpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        summaryView.setText(messageSpan);
        // Without LinkMovementMethod the TextView would not deliver taps to the clickable span.
        summaryView.setMovementMethod(LinkMovementMethod.getInstance());
        confirmButton.setOnClickListener(confirmClickListener);
        AppMethodBeat.B(70588);
    }

    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppMethodBeat.x(70546);
        // attachToRoot is false, so the inflated view is returned unattached.
        View content = inflater.inflate(R.layout.norlatix_open_china_union_card, container, false);
        summaryView = content.findViewById(R.id.summary);
        confirmButton = content.findViewById(R.id.button);

        AppMethodBeat.B(70546);
        return content;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        AppMethodBeat.x(70561);
        super.handleArguments(arguments);
        // Both keys are required, because doActivityCreated dereferences unionPayTitle; a missing
        // title would otherwise fail there with a NullPointerException.
        unionPayTitle = arguments.getString("chinaUnionPayTitle");
        unionPayUrl = arguments.getString("chinaUnionPayUrl");
        if (!AmountFormatter.areNotEmpty(unionPayTitle, unionPayUrl)) {
            AppMethodBeat.B(70561);
            throw new IllegalArgumentException("unionPayLinkText or unionPayLinkUrl is null");
        }
        AppMethodBeat.B(70561);
    }
}
