/*
 * Shows one trade's detail. It reads tradeId and tradeType from its arguments, fetches the detail
 * through the trade record API, and fills a header, a timeline list and a sectioned detail list
 * from the response. loadDetail hides the content and shows progress until its callback either
 * binds the data or shows an error whose retry calls loadDetail again. Depending on the response,
 * one button either starts a confirmed revoke or opens a FAQ URL. A successful revoke reloads the
 * detail and sets RESULT_OK. tradeType also names the page for the start and end statistics.
 */
package com.norlatix.traderecord.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.component.CommonErrorView;
import com.norlatix.common.component.SimpleDialogFragment;
import com.norlatix.common.data.SectionedAdapter;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.common.ui.pub.BasePaymentFragment;
import com.norlatix.traderecord.R;
import com.norlatix.traderecord.data.TradeDetailGroup;
import com.norlatix.traderecord.data.TradeRecordDetail;
import com.norlatix.traderecord.ui.item.TradeStateTextView;
import com.norlatix.wallet.ui.item.TradeInfoOneTrader;
import com.norlatix.wallet.ui.item.TradeInfoTwoTrader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import traderecord.TradeDetailListAdapter;
import traderecord.TradeDetailTimeLineAdapter;
import traderecord2.TradeRecordApiProvider;
import app.rx.RxUtils;
import app.stat.MiStatistics;
import app.util.AmountFormatter;
import app.util.WalletLog;

public class TradeDetailFragment extends BasePaymentFragment {

    private CommonErrorView errorView;
    private ViewStub oneTraderStub;
    private ViewStub twoTraderStub;
    private TextView amountText;
    private TradeStateTextView statusText;
    private ListView timelineList;
    private ListView detailList;
    /**
     * Both start null and are filled the first time bindHeader needs them, then reused on later
     * binds.
     */
    private TradeInfoOneTrader oneTraderView;
    private TradeInfoTwoTrader twoTraderView;
    private View headerLayout;
    private TradeDetailTimeLineAdapter timelineAdapter;

    private TradeDetailListAdapter detailAdapter;
    private Button revokeButton;

    /**
     * Both come from the fragment arguments. tradeId must be non-empty, while tradeType may be
     * null and is passed to both API calls unchanged.
     */
    private String tradeId;
    private String tradeType;

    public TradeDetailFragment() {
        AppMethodBeat.x(78115);
        AppMethodBeat.B(78115);
    }

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        AppMethodBeat.x(78158);
        super.doActivityCreated(savedInstanceState);

        setTitle(R.string.norlatix_trade_detail_title);

        // The adapters must be attached before loadDetail runs, because its success callback fills
        // them through bindDetailGroups.
        timelineAdapter = new TradeDetailTimeLineAdapter(getActivity());
        timelineList.setAdapter(timelineAdapter);

        detailAdapter = new TradeDetailListAdapter(getActivity());
        detailList.setAdapter(detailAdapter);

        loadDetail();
        AppMethodBeat.B(78158);
    }

    @Override
    public View doInflateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        AppMethodBeat.x(78131);
        // Only looks the views up here. The trader stubs stay uninflated until bindHeader knows
        // how many traders the detail has.
        View contentView = inflater.inflate(R.layout.norlatix_trade_detail,
                container,
                false);
        errorView = contentView.findViewById(R.id.empty);
        oneTraderStub = contentView.findViewById(R.id.one_trader_stub);
        twoTraderStub = contentView.findViewById(R.id.two_trader_stub);
        amountText = contentView.findViewById(R.id.trade_amount);
        statusText = contentView.findViewById(R.id.trade_status);
        timelineList = contentView.findViewById(R.id.timeline_list);
        detailList = contentView.findViewById(R.id.detail_list);
        headerLayout = contentView.findViewById(R.id.header_layout);
        revokeButton = contentView.findViewById(R.id.button_revoke);

        AppMethodBeat.B(78131);
        return contentView;
    }

    @Override
    public void doPause() {
        AppMethodBeat.x(78169);
        super.doPause();
        // Uses the same page name as recordPageStart in doResume. For example, tradeType
        // "redEnvelop" gives "redEnvelop_Detail", and a null tradeType gives "null_Detail" by
        // string concatenation.
        MiStatistics.recordPageEnd(getActivity(), tradeType + "_Detail");
        AppMethodBeat.B(78169);
    }

    @Override
    public void doResume() {
        AppMethodBeat.x(78164);
        super.doResume();
        MiStatistics.recordPageStart(getActivity(), tradeType + "_Detail");
        AppMethodBeat.B(78164);
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        AppMethodBeat.x(78143);
        super.handleArguments(arguments);

        // Any fragment opened without a non-empty tradeId stops here with
        // IllegalArgumentException, before a request can go out with an empty id.
        tradeId = arguments.getString("tradeId");
        tradeType = arguments.getString("tradeType");

        if (TextUtils.isEmpty(tradeId)) {
            AppMethodBeat.B(78143);
            throw new IllegalArgumentException("tradeId is empty");
        }
        AppMethodBeat.B(78143);
    }

    /**
     * Called on the first load, from the retry listener, and after a successful revoke, so every
     * call restarts from the hidden, in-progress state.
     */
    private void loadDetail() {
        AppMethodBeat.x(78180);
        // Keep the content hidden until the detail has been loaded
        headerLayout.setVisibility(View.GONE);
        timelineList.setVisibility(View.GONE);
        detailList.setVisibility(View.GONE);

        errorView.startProgress();

        // When the call succeeds, handleSuccess casts the NorlatixResponse to TradeRecordDetail
        // and forwards it to handleDetail. Errors go to handleError.
        RxUtils.executeCall(TradeRecordApiProvider.getTradeRecordApi()
                        .geTradeRecordDetail(tradeId, tradeType),
                new NorlatixCallback(getContext()) {

                    protected void handleDetail(TradeRecordDetail response) {
                        AppMethodBeat.x(77984);
                        super.handleSuccess(response);
                        WalletLog.debugWithTag("TradeDetailFragment", "geTradeRecordDetail handleSuccess called!");
                        // A null activity means the fragment is no longer attached, so the
                        // response is dropped instead of being bound to its views.
                        if (getActivity() == null) {
                            AppMethodBeat.B(77984);
                            return;
                        }
                        errorView.stopProgress();

                        // Show the content now that the detail is available
                        headerLayout.setVisibility(View.VISIBLE);
                        timelineList.setVisibility(View.VISIBLE);
                        detailList.setVisibility(View.VISIBLE);

                        bindHeader(response);
                        bindDetailGroups(response);
                        // Runs on every successful load, so the button always reflects the latest
                        // response, including the reload after a revoke.
                        updateRevokeButton(response.mCanRevoke, response.mFaqUrl);
                        AppMethodBeat.B(77984);
                    }

                    @Override
                    protected void handleError(int code, String desc, Throwable error) {
                        AppMethodBeat.x(78000);
                        super.handleError(code, desc, error);
                        WalletLog.errorWithTagAndThrowable("TradeDetailFragment", "geTradeRecordDetail handleError called." + "" +
                                "code:" + code + ", desc:" + desc, error);
                        errorView.stopProgress();
                        // The content stays hidden behind the error view. Its retry reruns
                        // loadDetail, which restarts the progress indicator.
                        errorView.showError(desc, retryClickListener);
                        AppMethodBeat.B(78000);
                    }

                    @Override
                    protected void handleSuccess(NorlatixResponse response) {
                        AppMethodBeat.x(78009);
                        handleDetail((TradeRecordDetail) response);
                        AppMethodBeat.B(78009);
                    }
                });
        AppMethodBeat.B(78180);
    }

    /**
     * Created once with the fragment, so every showError call receives the same listener.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            AppMethodBeat.x(77957);
            loadDetail();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.B(77957);
        }
    };

    /**
     * Shows a progress dialog that both callbacks dismiss. On error, the server's description is
     * shown as a toast only while the fragment still has an activity.
     */
    private void revokeOrder() {
        AppMethodBeat.x(78274);
        showProgressDialog(R.string.norlatix_transfer_revoking);
        RxUtils.executeCall(
                TradeRecordApiProvider.getTradeRecordApi().revokeOrder(tradeId, tradeType),
                new NorlatixCallback<NorlatixResponse>(getContext()) {

                    @Override
                    protected void handleError(int code, String desc, Throwable error) {
                        AppMethodBeat.x(78092);
                        super.handleError(code, desc, error);
                        WalletLog.errorWithTagAndThrowable("TradeDetailFragment", "revokeOrder handleError called."
                                + "code:" + code + ", desc:" + desc, error);
                        dismissProgressDialog();
                        if (getActivity() != null) {
                            AmountFormatter.showToast(getActivity(), desc);
                        }

                        AppMethodBeat.B(78092);
                    }

                    @Override
                    protected void handleSuccess(NorlatixResponse response) {
                        AppMethodBeat.x(78078);
                        super.handleSuccess(response);
                        WalletLog.debugWithTag("TradeDetailFragment", "revokeOrder handleSuccess called!");
                        dismissProgressDialog();

                        // The button is hidden at once, and the reload then decides from the new
                        // mCanRevoke and mFaqUrl whether it returns. RESULT_OK is set only on this
                        // success path, never on error.
                        revokeButton.setVisibility(View.GONE);
                        loadDetail();
                        setResult(Activity.RESULT_OK);
                        AppMethodBeat.B(78078);
                    }

                });
        AppMethodBeat.B(78274);
    }

    private void showRevokeConfirm() {
        AppMethodBeat.x(78267);
        SimpleDialogFragment.Builder builder = new SimpleDialogFragment.Builder(1);
        builder.setMessage(getString(R.string.norlatix_confirm_revoke));
        final SimpleDialogFragment dialog = builder.build();

        dialog.setPositiveButton(R.string.norlatix_button_confirm, new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog2, int which) {
                AppMethodBeat.x(78042);
                // Confirming starts the revoke request and then dismisses the dialog. Cancelling,
                // or backing out of the cancelable dialog, sends no request.
                revokeOrder();
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog2, which);
                AppMethodBeat.B(78042);
            }
        });
        dialog.setNegativeButton(R.string.norlatix_button_cancel, new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog2, int which) {
                AppMethodBeat.x(78054);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog2, which);
                AppMethodBeat.B(78054);
            }
        });
        dialog.setCancelable(true);
        dialog.show(getFragmentManager(), "revoke");
        AppMethodBeat.B(78267);
    }

    private void bindDetailGroups(TradeRecordDetail data) {
        AppMethodBeat.x(78243);
        timelineAdapter.setItems(data.mTradeTimeLineList);
        detailAdapter.newView();

        // Each TradeDetailGroup becomes one section holding its title and items, in list order.
        // For example, two groups give two sections, and an empty group list leaves the detail
        // list with no sections.
        ArrayList<TradeDetailGroup> groups = data.mTradeDetailGroupList;
        ArrayList<SectionedAdapter.Section> sections = new ArrayList<>();
        for (TradeDetailGroup group : groups) {
            SectionedAdapter.Section section = detailAdapter.new Section();
            section.setGroup(group.getTitle());
            section.addItemSet(group.getItems());
            sections.add(section);
        }
        detailAdapter.setItems(sections);
        AppMethodBeat.B(78243);
    }

    /**
     * There are three outcomes. If canRevoke is true, the button becomes a revoke button that asks
     * for confirmation, and faqUrl is ignored. Otherwise a non-empty faqUrl turns the same button
     * into a question button that opens that URL. With neither, the button is hidden, for example
     * when canRevoke is false and faqUrl is "". Each visible case sets a new click listener,
     * replacing the one from the previous load.
     */
    private void updateRevokeButton(boolean canRevoke, final String faqUrl) {
        AppMethodBeat.x(78256);
        if (canRevoke) {
            revokeButton.setVisibility(View.VISIBLE);
            revokeButton.setText(R.string.norlatix_button_revoke);
            revokeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    AppMethodBeat.x(78022);
                    showRevokeConfirm();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    AppMethodBeat.B(78022);
                }
            });
        } else if (TextUtils.isEmpty(faqUrl)) {
            revokeButton.setVisibility(View.GONE);
        } else {
            revokeButton.setVisibility(View.VISIBLE);
            revokeButton.setText(R.string.norlatix_button_trade_question);
            revokeButton.setOnClickListener((v) -> openFaq(faqUrl, v));
        }
        AppMethodBeat.B(78256);
    }

    @SensorsDataInstrumented
    private void openFaq(String faqUrl, View view) {
        AppMethodBeat.x(78283);
        // The FAQ URL opens through the entry manager under the "norlatix.faq" id, hosted by this
        // fragment, with request code -1.
        EntryManager.getInstance().openUrlFromFragment("norlatix.faq", this, faqUrl, null, -1);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.B(78283);
    }

    private void bindHeader(TradeRecordDetail data) {
        AppMethodBeat.x(78212);
        // The trader count picks the header layout. One trader shows the one-trader view. Two or
        // more pass the full list, money flow and type description to the two-trader view, flagged
        // when tradeType is "redEnvelop". Zero traders inflate neither view, but the amount and
        // status are still set.
        int count = data.mTraderInfoList.size();

        if (count == 1) {
            // A ViewStub can be inflated only once, so the inflated view is kept and reused when
            // the detail is bound again, such as after a revoke.
            if (oneTraderView == null) {
                oneTraderView = (TradeInfoOneTrader) oneTraderStub.inflate();
            }
            oneTraderView.setData(data.mTraderInfoList.get(0));
        } else if (count > 1) {
            if (twoTraderView == null) {
                twoTraderView = (TradeInfoTwoTrader) twoTraderStub.inflate();
            }
            twoTraderView.setData(
                    data.mMoneyFlow,
                    data.mTradeTypeDesc,
                    data.mTraderInfoList,
                    TextUtils.equals(tradeType, "redEnvelop"));
        }

        amountText.setText(AmountFormatter.formatAmount(data.mPrice));
        int amountColor;
        // Status 3 picks the closed amount colour, and every other status picks the normal one.
        // The same status value also drives statusText.setStatus below.
        if (data.mTradeStatus == 3) {
            amountColor = getResources().getColor(R.color.norlatix_color_trade_detail_status_amount_closed);
        } else {
            amountColor = getResources().getColor(R.color.norlatix_color_trade_detail_status_amount_normal);
        }
        amountText.setTextColor(amountColor);

        statusText.setText(data.mTradeStatusDesc);
        statusText.setStatus(data.mTradeStatus);
        AppMethodBeat.B(78212);
    }
}
