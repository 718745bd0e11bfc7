/*
 * Opens the counter page for a payment process and relays its outcome. On first creation it
 * launches CounterFragment for result, choosing TranslucentActivity when the order's preselected
 * pay type has no agreements and CommonActivity otherwise, and then asks ValidateFingerModel to
 * check fingerprint use for this session, process and tradeId. Whether the counter answers through
 * doFragmentResult or doJumpBackResult, the wrapper logs the outcome, forwards the same code and
 * data as its own result and finishes, and finishing releases the trade model held for the
 * process.
 */
package com.norlatix.counter.ui;

import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.ui.pub.BasePaymentProcessFragment;
import com.norlatix.common.ui.pub.CommonActivity;
import com.norlatix.common.ui.pub.TranslucentActivity;
import com.norlatix.counter.data.CounterOrderInfo;
import com.norlatix.counter.model.PayType;
import com.norlatix.counter.model.ValidateFingerModel;
import com.norlatix.wallet.platform.R;

import app.util.WalletLog;
import app.stat.EventBuilder;
import app.stat.PageEventTracker;
import app.stat.MiStatistics;
import counter.trade.TradeModelManager;

/**
 * Counter Wrapper Fragment.
 */
public class CounterWrapperFragment extends BasePaymentProcessFragment {
    private String tradeId;

    private void openCounter() {
        AppMethodBeat.x(77399);
        WalletLog.debugWithTag("counter_counterWrapper", "open counter ");

        Bundle bundle = new Bundle();
        // The counter receives a copy of the wrapper's arguments, which must hold a
        // CounterOrderInfo under "order"; its mPreSelectedPayType picks the host activity.
        bundle.putAll(getArguments());

        PayType preSelectPayType = ((CounterOrderInfo) bundle.getSerializable("order")).mPreSelectedPayType;

        // No preselected type, or one with agreements, opens the visible CommonActivity; a
        // preselected type with null or empty mAgreements opens TranslucentActivity, which the log
        // calls opening without view.
        if (preSelectPayType == null) {
            // Every branch uses request code 1; doFragmentResult forwards any request code the
            // same way.
            startFragmentForResult(CounterFragment.class, bundle, 1, null, CommonActivity.class);
        } else {
            if (preSelectPayType.mAgreements == null || preSelectPayType.mAgreements.isEmpty()) {
                WalletLog.debugWithTag("counter_counterWrapper", "open counter without view");
                startFragmentForResult(CounterFragment.class, bundle, 1,
                        null, TranslucentActivity.class);
            } else {
                startFragmentForResult(CounterFragment.class, bundle, 1, null, CommonActivity.class);
            }
        }
        EventBuilder builder = EventBuilder.create();
        builder.setEventName("counterWrapper");
        // Tags the dispatched event with the process type that opened the counter.
        builder.putString("from", getProcessType());
        PageEventTracker.dispatch(builder);

        AppMethodBeat.B(77399);
    }

    private void validateFingerprint() {
        AppMethodBeat.x(77384);
        WalletLog.debugWithTag("counter_counterWrapper", "validate fingerprint is available");

        ValidateFingerModel.getInstance().validateFinger(getSession(), getProcessId(), tradeId);
        AppMethodBeat.B(77384);
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        AppMethodBeat.x(77363);
        super.handleArguments(arguments);
        // Stored for validateFingerprint; getString yields null if the argument is absent.
        tradeId = arguments.getString("tradeId");
        AppMethodBeat.B(77363);
    }

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        AppMethodBeat.x(77371);
        super.doActivityCreated(savedInstanceState);

        addFlag("counterJumpBack");

        setTitle(R.string.norlatix_counter_pay_progress_text);

        // Runs only on first creation, so a restored wrapper does not open a second counter or
        // restart fingerprint validation.
        if (savedInstanceState == null) {
            openCounter();
            validateFingerprint();
        }
        AppMethodBeat.B(77371);
    }

    @Override
    public void doResume() {
        AppMethodBeat.x(77374);
        super.doResume();
        MiStatistics.recordPageStart(getActivity(), "counterWrapper");
        AppMethodBeat.B(77374);
    }

    @Override
    public void doPause() {
        AppMethodBeat.x(77379);
        super.doPause();
        MiStatistics.recordPageEnd(getActivity(), "counterWrapper");
        AppMethodBeat.B(77379);
    }

    @Override
    public void finish() {
        AppMethodBeat.x(77444);
        // Releases the trade model for this session and process before the base finish; both
        // result handlers reach this through finish().
        TradeModelManager.releaseModel(getSession(), getProcessId());
        super.finish();
        AppMethodBeat.B(77444);
    }

    @Override
    public void doFragmentResult(int requestCode, int resultCode, Bundle data) {
        AppMethodBeat.x(77426);
        super.doFragmentResult(requestCode, resultCode, data);
        WalletLog.debugWithTag("counter_counterWrapper", "handle fragment result: requestCode: " + requestCode +
                ", resultCode: " + resultCode + ", data is null: " + (data == null));
        EventBuilder builder = EventBuilder.create();
        builder.setEventName("counterWrapperResult");
        builder.putString("type", "normal");
        builder.putInt("entryResult", resultCode);
        PageEventTracker.dispatch(builder);

        // The counter's result code and data are forwarded unchanged to whoever started this
        // wrapper.
        setResult(resultCode, data);
        finish();
        AppMethodBeat.B(77426);
    }

    @Override
    public void doJumpBackResult(int resultCode, Bundle data) {
        AppMethodBeat.x(77437);
        super.doJumpBackResult(resultCode, data);
        WalletLog.debugWithTag("counter_counterWrapper", "handle jump back result, resultCode: " + resultCode +
                ", data is null: " + (data == null));
        EventBuilder builder = EventBuilder.create();
        builder.setEventName("counterWrapperResult");
        builder.putString("type", "jumpBack");
        builder.putInt("entryResult", resultCode);
        PageEventTracker.dispatch(builder);

        // A jump-back result is forwarded in the same way as a normal fragment result; only the
        // logged "type" differs.
        setResult(resultCode, data);
        finish();
        AppMethodBeat.B(77437);
    }
}
