/*
 * Shows an introduction screen for setting up automatic payment with a partner merchant, then
 * hands off to bank-card selection. Arguments read in handleArguments fill the fields that
 * doActivityCreated uses to build the title, description and agreement text. The confirm button is
 * enabled only while the agreement box is checked. Pressing it opens the bank-card screen with
 * request code 1001, and a success or error result from that screen is passed back as this
 * fragment's result before it closes. Page start and end are recorded on resume and pause.
 */
package com.norlatix.autopay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.autopay.R;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.common.ui.pub.BasePaymentFragment;
import com.norlatix.wallet.component.IntentSpan;
import com.norlatix.wallet.ui.pub.IntroductionFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.stat.MiStatistics;
import app.util.AmountFormatter;

public class PartnerAutoPayFragment extends IntroductionFragment {
    /**
     * Passed on unchanged to the bank-card chooser when the confirm button is pressed.
     */
    private String requestData;
    private String merchantName;
    /**
     * Optional; when empty, merchantName is used in its place in the description.
     */
    private String cancelMerchantName;
    private String goodsName;

    public PartnerAutoPayFragment() {
        AppMethodBeat.x(76604);
        AppMethodBeat.B(76604);
    }

    @Override
    protected void handleArguments(Bundle args) {
        AppMethodBeat.x(76657);
        super.handleArguments(args);
        requestData = args.getString("requestData");
        merchantName = args.getString("merchantName");
        cancelMerchantName = args.getString("cancelMerchantName");
        goodsName = args.getString("goodsName");
        // The request data, merchant name and goods name are checked together; cancelMerchantName
        // is not part of the check because it may be empty.
        if (!AmountFormatter.isArgumentsValid(
                requestData, merchantName, goodsName)) {
            // On invalid arguments, an error with code 7 and a message is recorded before the
            // screen is finished.
            markError(7,
                    getString(R.string.norlatix_auto_pay_arguments_illegal));
            finish();
        }
        AppMethodBeat.B(76657);
    }

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        AppMethodBeat.x(76643);
        super.doActivityCreated(savedInstanceState);
        setTitle(R.string.norlatix_auto_pay_title);
        showIntroImage(R.drawable.norlatix_auto_pay_header);
        final String description;
        if (TextUtils.isEmpty(cancelMerchantName)) {
            // Without a separate cancel merchant, the merchant name fills both slots
            description = getString(R.string.norlatix_auto_pay_description,
                    merchantName, merchantName);
        } else {
            // The description has two placeholders: the first is always merchantName, and the
            // second is the merchant used for cancellation.
            description = getString(R.string.norlatix_auto_pay_description,
                    merchantName, cancelMerchantName);
        }
        showIntroText(goodsName);
        showIntroSummary(description);

        String licenseTitle = getString(R.string.norlatix_auto_pay_license_title);
        String licenseMessage = getString(R.string.norlatix_auto_pay_license_message, licenseTitle);
        // The link covers only the title's first match inside the formatted message. For example,
        // if the message is "Read X to agree" and the title is "X", then start is 5 and end is 6.
        // This relies on the message format actually containing the title.
        int start = licenseMessage.indexOf(licenseTitle);
        int end = start + licenseTitle.length();
        IntentSpan span = new IntentSpan(getActivity(), licenseTitle,
                "https://static.pay.example/doc_norlatix/autoRecharge.html?appendTimestamp=true",
                R.color.airstar_color_blue);
        // A tap on the linked title opens its URL through EntryManager from the hosting activity.
        span.setListener(new IntentSpan.OnClickListener() {
            @Override
            public void onClick(String url) {
                AppMethodBeat.x(76565);
                EntryManager.getInstance().openUrlFromActivity("",
                        getActivity(),
                        url, null, -1);
                AppMethodBeat.B(76565);
            }
        });
        SpannableStringBuilder builder = new SpannableStringBuilder(licenseMessage);
        // The exclusive-exclusive flag keeps the link from spreading to text inserted at either
        // edge of its range.
        builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The agreement is shown together with the checkbox listener that controls whether the
        // confirm button is enabled.
        showAgreement(builder, agreementCheckListener);
        showButton(R.string.norlatix_button_confirm_auto_pay,
                chooseBankCardListener);
        AppMethodBeat.B(76643);
    }

    @Override
    public void doPause() {
        AppMethodBeat.x(76664);
        super.doPause();
        MiStatistics.recordPageEnd(getActivity(), "PartnerAutoPay");
        AppMethodBeat.B(76664);
    }

    @Override
    public void doResume() {
        AppMethodBeat.x(76660);
        super.doResume();
        MiStatistics.recordPageStart(getActivity(), "PartnerAutoPay");
        AppMethodBeat.B(76660);
    }

    @Override
    public void doActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.x(76679);
        super.doActivityResult(requestCode, resultCode, data);
        // Only results from the bank-card chooser are handled. A different code, a null intent or
        // any other result code leaves this screen open.
        if (requestCode == 1001) {
            if (BasePaymentFragment.RESULT_OK == resultCode && null != data) {
                setResult(BasePaymentFragment.RESULT_OK, data.getExtras());
                finish();
            } else if (BasePaymentFragment.RESULT_ERROR == resultCode && null != data) {
                setResult(BasePaymentFragment.RESULT_ERROR, data.getExtras());
                finish();
            }
        }
        AppMethodBeat.B(76679);
    }

    private CompoundButton.OnCheckedChangeListener agreementCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        @SensorsDataInstrumented
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            AppMethodBeat.x(76580);
            // Enables the confirm button exactly when the agreement is checked.
            enableButton(isChecked);
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            AppMethodBeat.B(76580);
        }
    };

    private View.OnClickListener chooseBankCardListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            AppMethodBeat.x(76592);
            Bundle extras = new Bundle();
            extras.putString("requestData", requestData);

            // The request code 1001 matches the check in doActivityResult, which then forwards the
            // chooser's result.
            EntryManager.getInstance().enterByIdFromFragment("norlatix.partnerChooseBankCard",
                    PartnerAutoPayFragment.this, extras, 1001);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.B(76592);
        }
    };
}
