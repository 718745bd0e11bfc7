/*
 * Shows one bank card passed in the arguments, lists the services offered for it, and lets the
 * user remove the card either through the fast-payment unbind flow or by deleting it from the
 * device with TsmUtils.deleteBankCard. handleArguments reads the card, doInflateView finds the
 * views, and doActivityCreated binds the card, adds the footer and asks an extension-provided
 * loader to fill the list through bankServiceCallback. Unbinding is a chain: startUnbindProcess
 * opens a server process, a password screen starts with request code 0, and its OK result in
 * doFragmentResult triggers unbindCard with the process id that initProcess stored. Device
 * deletion runs on an I/O thread in closeNfc and reports back by an int result code.
 */
package com.norlatix.bankcard.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.bankcard.R;
import com.norlatix.bankcard.api.OldCardListApi;
import com.norlatix.common.component.SimpleDialogFragment;
import com.norlatix.common.data.Session;
import com.norlatix.common.data.SectionedAdapter;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.common.exception.ProcessExpiredException;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.ServiceFactory;
import com.norlatix.common.ui.pub.BasePaymentFragment;
import com.norlatix.common.ui.pub.BasePaymentProcessFragment;
import com.norlatix.counter.model.BriefBankCard;
import com.norlatix.password.ui.InputPasswordFragment;
import com.norlatix.tsm.TsmUtils;
import com.norlatix.wallet.api.PlatformApiUtil;
import com.norlatix.wallet.data.ProcessInfo;
import com.norlatix.wallet.extension.IBankCardServiceProvider;
import com.norlatix.wallet.ui.BottomSheetActivity;
import com.norlatix.wallet.ui.item.BankCardListItem;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.rx.RxUtils;

import app.counter.filter.FilterItem;

import app.stat.MiStatistics;

import app.util.WalletLog;

import bankcard.list.ServiceListAdapter;

import extension.ExtensionManager;

import rx.Observable;
import rx.functions.Action1;

/**
 * 银行卡详细页面
 */
public class BankCardDetailFragment extends BasePaymentProcessFragment {
    private static final String TAG = "BankCardDetailFragment";

    /**
     * Card shown by this screen; set once in handleArguments and never null afterwards, because a
     * missing card aborts there with an exception.
     */
    private BriefBankCard bankCard;
    private ListView listView;
    /**
     * Adapter for the service sections; created in doActivityCreated and refilled by
     * bankServiceCallback whenever a load succeeds.
     */
    private ServiceListAdapter cardListAdapter;

    private BankCardListItem bankCardItem;
    /**
     * Footer rows looked up in createFooterView; they stay null until updateFooterVisibility has
     * added the footer, so nothing may touch them earlier.
     */
    private ViewGroup deleteNorlatixContainer;
    private ViewGroup cardInfoGroup;
    private ViewGroup deleteFastContainer;
    /**
     * Shown while services load; each exit of loadBankService that will not reach the callback
     * hides it, and both callback methods hide it too.
     */
    private ProgressBar progressBar;

    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup parent,
            Bundle savedInstanceState) {
        AppMethodBeat.methodEnter(22827);
        // Only the views later code touches are looked up here; the footer rows come from a
        // separate layout in createFooterView.
        View view = inflater.inflate(R.layout.norlatix_bank_card_detail, parent, false);
        bankCardItem = view.findViewById(R.id.bank_card_item);
        listView = view.findViewById(android.R.id.list);
        progressBar = view.findViewById(R.id.progress);
        AppMethodBeat.methodExit(22827);
        return view;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        AppMethodBeat.methodEnter(22953);
        super.handleArguments(arguments);
        // Reads the serializable extra under the key "bankCard"; a missing key yields null and is
        // rejected below, and a value of another type fails the cast.
        bankCard = (BriefBankCard) arguments.getSerializable("bankCard");
        // Failing here lets every later method use bankCard without a null check.
        if (bankCard == null) {
            AppMethodBeat.methodExit(22953);
            throw new IllegalArgumentException("bankCard is null");
        }
        AppMethodBeat.methodExit(22953);
    }

    @Override
    public void doPause() {
        AppMethodBeat.methodEnter(22964);
        super.doPause();
        // Page timing pairs with recordPageStart in doResume under the same page name, so the two
        // names must stay equal.
        MiStatistics.recordPageEnd(getActivity(), "BankCardDetail");
        AppMethodBeat.methodExit(22964);
    }

    @Override
    public void doResume() {
        AppMethodBeat.methodEnter(22960);
        super.doResume();
        MiStatistics.recordPageStart(getActivity(), "BankCardDetail");
        AppMethodBeat.methodExit(22960);
    }

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        AppMethodBeat.methodEnter(22872);
        super.doActivityCreated(savedInstanceState);
        addFlag("jumpbackpoint");
        // Only type 2 is treated as credit; any other value gets the debit title, e.g. an
        // mCardType of 3 still titles the page as debit.
        boolean isCreditCard = bankCard.mCardType == 2;
        final String cardType = getString(isCreditCard ? R.string.norlatix_bank_card_type_credit
                : R.string.norlatix_bank_card_type_debit);
        setTitle(getString(R.string.norlatix_bank_cards_detail_title, cardType));

        bankCardItem.bindDetail();
        bankCardItem.rebind(bankCard);

        cardListAdapter = new ServiceListAdapter(getActivity());
        listView.setAdapter(cardListAdapter);
        listView.setOnItemClickListener(itemClickListener);
        // The footer is added before the services load, so the delete rows sit under the list
        // while it is still empty.
        updateFooterVisibility();

        // Results arrive in bankServiceCallback; if no provider is registered the list simply
        // stays empty.
        loadBankService(getSession(), bankCard, bankServiceCallback);

        // Only types 1 and 2 record a detail event; any other value records none, unlike the
        // title, which falls back to debit.
        if (bankCard.mCardType == 1) { //借记卡
            Map<String, String> params = new HashMap<String, String>();
            params.put("bank_name", bankCard.mBankName);
            MiStatistics.recordNorlatixEventWithParams("debitcard_detail", params);
        } else if (bankCard.mCardType == 2) { //信用卡
            Map<String, String> params = new HashMap<String, String>();
            params.put("bank_name", bankCard.mBankName);
            MiStatistics.recordNorlatixEventWithParams("creditcard_detail", params);
        }
        AppMethodBeat.methodExit(22872);
    }

    /**
     * Adds the footer and chooses which of its groups to show. For a non-NFC card only the
     * fast-payment delete row is visible, whatever mIsFastCard says. For an NFC card that is also
     * a fast card and has a virtual number, both the fast delete row and the card info group are
     * shown.
     */
    private void updateFooterVisibility() {
        AppMethodBeat.methodEnter(22894);
        // createFooterView assigns the three container fields, so it must run before any of them
        // is used below.
        View footerView = createFooterView();
        listView.addFooterView(footerView);
        // For NFC cards the in-Norlatix delete row keeps the visibility set in the footer layout; for
        // other cards only the fast-payment delete row is shown.
        if (bankCard.mIsNfcCard) {
            if (!bankCard.mIsFastCard) {
                deleteFastContainer.setVisibility(View.GONE);
            } else {
                deleteFastContainer.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(bankCard.mVirtualCardNum)) { // 如果没有虚拟卡号, 就不展示分栏
                cardInfoGroup.setVisibility(View.GONE);
            } else {
                cardInfoGroup.setVisibility(View.VISIBLE);
            }

        } else {
            cardInfoGroup.setVisibility(View.GONE);
            deleteNorlatixContainer.setVisibility(View.GONE);
            deleteFastContainer.setVisibility(View.VISIBLE);
        }
        AppMethodBeat.methodExit(22894);
    }

    /**
     * Inflates the footer without a parent, fills the device card number row and wires both delete
     * rows: the fast-payment row starts the unbind process, and the device row asks for
     * confirmation before calling closeNfc.
     */
    private View createFooterView() {
        AppMethodBeat.methodEnter(22925);
        LinearLayout footerView = (LinearLayout) LayoutInflater.from(getActivity())
                .inflate(R.layout.norlatix_bank_card_detail_footer, null, false);
        cardInfoGroup = footerView.findViewById(R.id.card_info_group);
        deleteFastContainer = footerView.findViewById(R.id.delete_fast_container);
        deleteNorlatixContainer = footerView.findViewById(R.id.delete_norlatix_container);

        TextView categoryView = footerView.findViewById(R.id.category);
        categoryView.setText(R.string.norlatix_bank_card_info_group_title);
        TextView summaryView = footerView.findViewById(R.id.summary);
        TextView subSummaryView = footerView.findViewById(R.id.sub_summary);
        // 设备卡号
        String virtualCardNum = bankCard.mVirtualCardNum;
        summaryView.setText(R.string.norlatix_bank_card_device_card_number);
        subSummaryView.setText(virtualCardNum);

        // 快捷支付删除
        View deleteFastView = footerView.findViewById(R.id.delete_fast);
        deleteFastView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AppMethodBeat.methodEnter(22425);
                WalletLog.debugWithTag(TAG, "deleteFastView clicked");
                // Starts the server-side unbind chain; the card is removed only after the password
                // screen returns OK.
                startUnbindProcess();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.methodExit(22425);
            }
        });
        // mipay内删除SE卡
        View deleteNorlatixView = footerView.findViewById(R.id.delete_norlatix);
        deleteNorlatixView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AppMethodBeat.methodEnter(22514);
                // Not cancelable, so the dialog closes only through its buttons; cancel has no
                // listener and just dismisses it.
                SimpleDialogFragment dialog = new SimpleDialogFragment.Builder(1)
                        .setMessage(getString(R.string.norlatix_bank_card_close_nfc_alert))
                        .setCancelable(false).create();
                dialog.setNegativeButton(android.R.string.cancel, null);
                dialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialogInterface, int i) {
                        AppMethodBeat.methodEnter(22487);
                        // The progress dialog stays up until closeNfc delivers its result on the
                        // main thread.
                        showProgressDialog(R.string.norlatix_bank_card_close_nfc_loading);
                        closeNfc();
                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                        AppMethodBeat.methodExit(22487);
                    }
                });
                dialog.show(getFragmentManager(), null);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.methodExit(22514);
            }
        });

        AppMethodBeat.methodExit(22925);
        return footerView;
    }

    /**
     * Calls TsmUtils.deleteBankCard on an RxJava I/O scheduler thread and handles the returned
     * code on the main thread, where the UI may be touched.
     */
    private void closeNfc() {
        AppMethodBeat.methodEnter(22972);
        Observable.create(new Observable.OnSubscribe<NfcCloseResult>() {
            @Override
            public void call(rx.Subscriber<? super NfcCloseResult> subscriber) {
                AppMethodBeat.methodEnter(22675);
                NfcCloseResult result = new NfcCloseResult();
                result.resultCode = TsmUtils
                        .deleteBankCard(getActivity(), bankCard.mAid);
                // Exactly one value is emitted per subscription, so the subscriber below runs once
                // per confirm.
                subscriber.onNext(result);
                subscriber.onCompleted();
                AppMethodBeat.methodExit(22675);
            }
        }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NfcCloseResult>() {
                    @Override
                    public void call(NfcCloseResult result) {
                        AppMethodBeat.methodEnter(22653);
                        // The progress dialog opened by the confirm button is closed before any
                        // branch, so each result removes it.
                        dismissProgressDialog();
                        int resultCode = result.resultCode;
                        // Code 0 closes the screen with RESULT_OK and an empty bundle; codes 4 and
                        // 16 offer the settings dialog with different messages; any other code,
                        // e.g. 7, shows only the generic error toast.
                        if (resultCode == 0) {
                            showToast(R.string.norlatix_bank_card_close_nfc_done);
                            Bundle resultBundle = new Bundle();
                            setResult(RESULT_OK, resultBundle);
                            finish();
                        } else if (4 == resultCode) {
                            showNfcSettingsDialog(
                                    getString(R.string.norlatix_bank_card_close_nfc_failed_never_open));
                        } else if (16 == resultCode) {
                            showNfcSettingsDialog(
                                    getString(R.string.norlatix_bank_card_close_nfc_not_routing_ese));
                        } else {
                            showToast(R.string.norlatix_bank_card_close_nfc_error);
                        }
                        AppMethodBeat.methodExit(22653);
                    }
                });
        AppMethodBeat.methodExit(22972);
    }

    /**
     * 展示Nfc设置弹窗
     *
     * @param message 需要展示的提示语
     */
    private void showNfcSettingsDialog(String message) {
        AppMethodBeat.methodEnter(23009);
        SimpleDialogFragment dialog = new SimpleDialogFragment.Builder(1)
                .setMessage(message).setCancelable(false).create();
        dialog.setNegativeButton(android.R.string.cancel, null);
        dialog.setPositiveButton(R.string.norlatix_bank_card_close_nfc_dialog_button_setting,
                new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialogInterface, int i) {
                        AppMethodBeat.methodEnter(22770);
                        Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // Records whether the first launch succeeded; if neither the NFC nor the
                        // wireless settings screen exists, the click ends with no visible effect.
                        boolean hasStartSetting = false;
                        // If no activity handles the NFC settings action, the wireless settings
                        // screen is tried instead.
                        try {
                            getActivity().startActivity(intent);
                            hasStartSetting = true;
                        } catch (ActivityNotFoundException e) {
                        }
                        if (!hasStartSetting) {
                            try {
                                Intent fallbackIntent = new Intent(
                                        Settings.ACTION_WIRELESS_SETTINGS);
                                fallbackIntent
                                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                getActivity().startActivity(fallbackIntent);
                            } catch (ActivityNotFoundException e) {
                            }
                        }
                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                        AppMethodBeat.methodExit(22770);
                    }
                });
        dialog.show(getFragmentManager(), null);
        AppMethodBeat.methodExit(23009);
    }

    /**
     * Shows the progress bar, looks up the extension registered as "entry.bankServiceProvider",
     * builds an IBankCardServiceProvider from its value and hands it the session, card and
     * callback. Each path that cannot reach the callback hides the progress bar itself: no module,
     * a null instance, or an exception from creation or load.
     */
    private void loadBankService(Session session, BriefBankCard card,
            IBankCardServiceProvider.Callback callback) {
        AppMethodBeat.methodEnter(22947);
        progressBar.setVisibility(View.VISIBLE);
        FilterItem filterItem = ExtensionManager.getInstance()
                .getModule("entry.bankServiceProvider");
        if (filterItem == null) {
            WalletLog.debugWithTag(TAG, "loadBankService extension is null");
            progressBar.setVisibility(View.GONE);
            AppMethodBeat.methodExit(22947);
            return;
        }
        try {
            IBankCardServiceProvider provider = ExtensionManager.getInstance().createInstance(
                    filterItem.getValue(), IBankCardServiceProvider.class);
            if (provider != null) {
                // From here on, the callback is responsible for hiding the progress bar.
                provider.load(session, card, callback);
            } else {
                WalletLog.debugWithTag(TAG, "loadBankService provider is null");
                progressBar.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
            WalletLog.errorWithTagAndThrowable(TAG, "load bank Service failed.", e);
        }
        AppMethodBeat.methodExit(22947);
    }

    /**
     * Turns the provider's result into adapter sections: each map key becomes one group section
     * holding that key's entry list, in the map's iteration order. For example, keys A and B with
     * two and three entries give two sections. An empty map leaves the adapter with no sections.
     * onLoadError only hides the progress bar, so the list keeps whatever it showed before.
     */
    private IBankCardServiceProvider.Callback bankServiceCallback = new IBankCardServiceProvider.Callback() {
        @Override
        public void onLoadSuccess(BriefBankCard card,
                Map<String, ArrayList<IBankCardServiceProvider.CardEntryInfo>> itemMap) {
            AppMethodBeat.methodEnter(22561);
            progressBar.setVisibility(View.GONE);
            cardListAdapter.newView();

            List<SectionedAdapter.Section> sectionList = new ArrayList<>();

            SectionedAdapter.Section section;
            //add group sections
            for (Map.Entry<String, ArrayList<IBankCardServiceProvider.CardEntryInfo>> entry : itemMap
                    .entrySet()) {
                String group = entry.getKey();
                ArrayList<IBankCardServiceProvider.CardEntryInfo> itemList = entry.getValue();
                // Section is an inner class of the adapter, so it is created through this adapter
                // instance.
                section = cardListAdapter.new Section();
                section.setGroup(group);
                section.addItemSet(itemList);
                sectionList.add(section);
            }

            // The adapter gets the whole section list at once, after all sections are built.
            cardListAdapter.setItems(sectionList);
            AppMethodBeat.methodExit(22561);
        }

        @Override
        public void onLoadError(BriefBankCard card) {
            AppMethodBeat.methodEnter(22567);
            progressBar.setVisibility(View.GONE);
            AppMethodBeat.methodExit(22567);
        }
    };

    /**
     * Opens the entry behind a clicked service row through EntryManager; footer rows and rows that
     * are not entries are ignored.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            AppMethodBeat.methodEnter(22624);
            // Footer rows added with addFooterView report an id of -1 through the list's header
            // and footer wrapping adapter, so clicks on the delete rows end here.
            if (id <= -1L) {
                WalletLog.debugWithTag(TAG, "id : " + id);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                AppMethodBeat.methodExit(22624);
                return;
            }

            // Only rows of view type 1 hold a CardEntryInfo; checking the type first keeps the
            // cast below from failing on other rows.
            if (cardListAdapter == null
                    || cardListAdapter.getItemViewType(position) != 1) {
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                AppMethodBeat.methodExit(22624);
                return;
            }

            IBankCardServiceProvider.CardEntryInfo item = (IBankCardServiceProvider.CardEntryInfo) cardListAdapter
                    .getItem(position);
            Bundle args = new Bundle();
            // Only the entry with this id gets the bank name and tail number; every other entry is
            // opened with an empty bundle.
            if (TextUtils.equals(item.entryData.mId, "norlatix.creditCardBillDetail")) {
                // 信用卡 账单明细, 需要额外的信息
                args.putString("bankName", bankCard.mBankName);
                args.putString("tailNo", bankCard.mCardTailNum);
            }
            WalletLog.debugWithTag(TAG, "onItemClick entry id  : " + item.entryData.mId);
            EntryManager.getInstance()
                    .enterFromActivity(getActivity(), item.entryData, args, -1);
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            AppMethodBeat.methodExit(22624);
        }
    };

    /**
     * Carries the int from TsmUtils.deleteBankCard from the I/O thread to the main-thread
     * subscriber in closeNfc.
     */
    private static class NfcCloseResult {
        int resultCode;
    }

    @Override
    public void doFragmentResult(int requestCode, int resultCode, Bundle result) {
        AppMethodBeat.methodEnter(23015);
        super.doFragmentResult(requestCode, resultCode, result);
        // Request code 0 is the one startUnbindProcess uses for the password screen, so an OK
        // result here means the password step passed; any other result leaves the card bound.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            unbindCard(bankCard.mBindId);
        }
        AppMethodBeat.methodExit(23015);
    }

    /**
     * First step of unbinding: asks the platform to start an "UNBINDCARD" process with an empty
     * extra argument. On success, initProcess stores the process id and type, which unbindCard
     * later reads through getProcessId, so this must happen before the password screen returns.
     */
    private void startUnbindProcess() {
        AppMethodBeat.methodEnter(22982);
        showProgressDialog(R.string.norlatix_handle_loading);
        PlatformApiUtil.startProcess(getSession(),
                "UNBINDCARD", "", new NorlatixCallback<ProcessInfo>(
                        getContext()) {
                    protected void handleProcessStart(ProcessInfo result) {
                        AppMethodBeat.methodEnter(22721);
                        // handleSuccess delegates to this method, so super.handleSuccess is called
                        // explicitly to keep the base success handling.
                        super.handleSuccess(result);
                        WalletLog.debugWithTag(TAG, "start process success");
                        dismissProgressDialog();
                        initProcess(result.mProcessId, result.mProcessType);

                        Bundle params = new Bundle();
                        params.putString("processId", result.mProcessId);
                        params.putString("miref", "unbindCard");
                        params.putBoolean("isPassSet", true);

                        // Request code 0 links the password screen's result to doFragmentResult.
                        startFragmentForResult(InputPasswordFragment.class, params, 0,
                                null, BottomSheetActivity.class);
                        AppMethodBeat.methodExit(22721);
                    }

                    @Override
                    protected void handleError(int code, String errDesc, Throwable extra) {
                        AppMethodBeat.methodEnter(22731);
                        super.handleError(code, errDesc, extra);
                        WalletLog.errorWithTagAndThrowable(TAG, "start process failed code : " + code + " ; errDesc : " + errDesc, extra);
                        dismissProgressDialog();
                        // On failure the error is recorded with markError and shown as a toast,
                        // and no password screen opens.
                        markError(code, errDesc);
                        showToast(errDesc);
                        AppMethodBeat.methodExit(22731);
                    }

                    @Override
                    protected void handleSuccess(ProcessInfo result) {
                        AppMethodBeat.methodEnter(22732);
                        handleProcessStart(result);
                        AppMethodBeat.methodExit(22732);
                    }
                });
        AppMethodBeat.methodExit(22982);
    }

    /**
     * Final step: sends the process id and bind id to unbindBankCard. On success the screen
     * returns RESULT_OK with the process id and closes. The four-argument handleError claims code
     * 2020010 and ProcessExpiredException by showing a dialog and returning true; any other error
     * goes to the base class, and its return value is passed on.
     */
    private void unbindCard(String bindId) {
        AppMethodBeat.methodEnter(23024);
        showProgressDialog(R.string.norlatix_handle_loading);
        RxUtils.executeCall(
                ServiceFactory.get(OldCardListApi.class).unbindBankCard(getProcessId(), bindId),
                new NorlatixCallback<NorlatixResponse>(getContext()) {
                    @Override
                    protected boolean handleError(int code, String errDesc, Throwable extra,
                            NorlatixResponse response) {
                        AppMethodBeat.methodEnter(22459);
                        dismissProgressDialog();
                        if (code == 2020010) {
                            showStopUnbindDialog();
                            AppMethodBeat.methodExit(22459);
                            return true;
                        }
                        if (extra instanceof ProcessExpiredException) {
                            showProcessErrorDialog();
                            AppMethodBeat.methodExit(22459);
                            return true;
                        }
                        boolean handled = super.handleError(code, errDesc, extra, response);
                        AppMethodBeat.methodExit(22459);
                        return handled;
                    }

                    @Override
                    protected void handleSuccess(NorlatixResponse result) {
                        AppMethodBeat.methodEnter(22446);
                        super.handleSuccess(result);
                        WalletLog.debugWithTag(TAG, "unbind success");
                        dismissProgressDialog();
                        Bundle bundle = new Bundle();
                        // The caller receives the process id of the finished unbind in the result
                        // bundle.
                        bundle.putString("processId", getProcessId());
                        setResult(RESULT_OK, bundle);
                        finish();
                        AppMethodBeat.methodExit(22446);
                    }

                    @Override
                    protected void handleError(int code, String errDesc, Throwable extra) {
                        AppMethodBeat.methodEnter(22473);
                        super.handleError(code, errDesc, extra);
                        WalletLog.errorWithTagAndThrowable(TAG, "unbind failed code : " + code + " : errDesc : " + errDesc,
                                extra);
                        dismissProgressDialog();
                        showToast(errDesc);
                        AppMethodBeat.methodExit(22473);
                    }
                });
        AppMethodBeat.methodExit(23024);
    }

    /**
     * Shows the stop-unbind title and message with a single OK button that only dismisses; the tag
     * "StopUnbind" names the dialog in the fragment manager.
     */
    private void showStopUnbindDialog() {
        AppMethodBeat.methodEnter(22998);
        SimpleDialogFragment.Builder builder = new SimpleDialogFragment.Builder(1);
        builder.setTitle(getString(R.string.norlatix_stop_unbind_bank_card_title))
                .setMessage(getString(R.string.norlatix_stop_unbind_bank_card_message));
        SimpleDialogFragment dialog = builder.create();
        dialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                AppMethodBeat.methodEnter(22744);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                AppMethodBeat.methodExit(22744);
            }
        });

        dialog.show(getFragmentManager(), "StopUnbind");
        AppMethodBeat.methodExit(22998);
    }

}
