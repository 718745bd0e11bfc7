/*
 * Shows one bank card's details: the card header, a sectioned list of bank services loaded from
 * the server, and an optional delete footer that starts unbinding the card. handleArguments
 * supplies the CardInfo, doInflateView finds the views, and doActivityCreated binds the header,
 * creates the adapter, starts the service load and adds the footer. Unbinding runs in this order:
 * startUnbindCard opens a process and launches password entry with request code 0.
 * doFragmentResult then calls doUnbindCard with the card's bind id on RESULT_OK, and on success
 * the process id goes back to the caller and the page finishes. cardInfo, adapter and the views
 * are shared by the network and click callbacks.
 */
package com.norlatix.cardlist.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.norlatix.cardlist.R;
import com.norlatix.cardlist.api.CardListApi;
import com.norlatix.cardlist.data.BankServiceItem;
import com.norlatix.cardlist.data.BankServiceResult;
import com.norlatix.cardlist.data.CardInfo;
import com.norlatix.common.component.SimpleDialogFragment;
import com.norlatix.common.data.SectionedAdapter;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.common.exception.ProcessExpiredException;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.common.http.ServiceFactory;
import com.norlatix.common.ui.pub.BasePaymentFragment;
import com.norlatix.common.ui.pub.BasePaymentProcessFragment;
import com.norlatix.counter.model.BriefBankCard;
import com.norlatix.password.ui.InputPasswordFragment;
import com.norlatix.wallet.api.PlatformApi;
import com.norlatix.wallet.api.PlatformApiUtil;
import com.norlatix.wallet.data.ProcessInfo;
import com.norlatix.wallet.ui.BottomSheetActivity;
import com.norlatix.wallet.ui.item.BankCardListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.rx.RxUtils;

import app.stat.MiStatistics;

import app.util.WalletLog;

import cardlist.ui.CardListAdapter2;

public class CardDetailFragment extends BasePaymentProcessFragment {
    private static final String TAG = "CardDetailFragment";

    /**
     * Header view for the card, found in doInflateView and bound in doActivityCreated.
     */
    private BankCardListItem bankCardItem;
    private ListView listView;
    /**
     * Card being shown, read from the "bankCard" argument; when it is null the fragment goes back
     * and doActivityCreated stops early.
     */
    private CardInfo cardInfo;
    private ProgressBar progressBar;
    /**
     * Created in doActivityCreated and filled by the service load callback; stays null until then,
     * which the click listener checks for.
     */
    private CardListAdapter2 adapter;

    /**
     * Opens the entry behind a tapped service row. Only rows whose view type is 1 are treated as
     * BankServiceItem; rows of any other type are ignored.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // ListView wraps the adapter once a footer is added, and the wrapper reports id -1 for
            // header and footer rows, so taps on the delete footer stop here.
            if (id <= -1) {
                WalletLog.debugWithTag(TAG, "id : " + id);
                return;
            }

            if (adapter != null && adapter.getItemViewType(position) == 1) {
                BankServiceItem item = (BankServiceItem) adapter.getItem(position);
                WalletLog.debugWithTag(TAG, "entry id : " + item.getEntry().mId);
                Bundle arguments = new Bundle();
                // Only the credit card bill detail entry receives the bank name and tail number;
                // every other entry gets an empty bundle.
                if (TextUtils.equals(item.getEntry().mId, "norlatix.creditCardBillDetail")) {
                    arguments.putString("bankName", cardInfo.getBankName());
                    arguments.putString("tailNo", cardInfo.getTailNo());
                }

                EntryManager.getInstance().enterFromActivity(getActivity(), item.getEntry(), arguments, -1);
            }

        }
    };

    /**
     * First step of unbinding: opens an UNBINDCARD process on the server with an empty third
     * argument, showing a progress dialog until a callback dismisses it.
     */
    private void startUnbindCard() {
        WalletLog.debugWithTag(TAG, "start unbind card");
        showProgressDialog(R.string.norlatix_handle_loading);
        PlatformApiUtil.startProcess(getSession(), "UNBINDCARD", "", new NorlatixCallback<ProcessInfo>(getContext()) {
            @Override
            protected void handleSuccess(ProcessInfo result) {
                super.handleSuccess(result);
                WalletLog.debugWithTag(TAG, "start process success");
                dismissProgressDialog();
                // Records the new process id and type in the base fragment before password entry,
                // so the later unbind call can send them.
                initProcess(result.mProcessId, result.mProcessType);

                // 输入密码
                Bundle bundle = new Bundle();
                bundle.putString("processId", result.mProcessId);
                bundle.putString("miref", "unbindCard");
                bundle.putBoolean("isPassSet",true);
                // Request code 0 is the value doFragmentResult checks before it continues with
                // doUnbindCard.
                startFragmentForResult(
                        InputPasswordFragment.class, bundle, 0,
                        null, BottomSheetActivity.class);
            }

            @Override
            protected void handleError(int errCode, String errDesc, Throwable throwable) {
                super.handleError(errCode, errDesc, throwable);
                WalletLog.debugWithTagAndThrowable(TAG, "start process failed " +
                        "code : " + errCode +
                        " ; errDesc : " + errDesc, throwable);
                dismissProgressDialog();
                // On failure the error is recorded and shown as a toast; no password screen opens,
                // so unbinding stops here.
                markError(errCode, errDesc);
                showToast(errDesc);
            }
        });
    }

    /**
     * Cards with level 2 get no delete footer and so have no way to start unbinding from this
     * page.
     */
    private void addDeleteFooter() {
        if (cardInfo.getCardLevel() == 2) {
            return;
        }

        LinearLayout footer = (LinearLayout) LayoutInflater.from(getActivity())
                .inflate(R.layout.norlatix_card_detail_footer, listView, false);
        footer.findViewById(R.id.delete_fast).setOnClickListener(view -> onDeleteFastClick(view));

        listView.addFooterView(footer);
    }

    private void onDeleteFastClick(View v) {
        startUnbindCard();
    }

    /**
     * Only closes the dialog; confirming neither retries the unbind nor leaves the page.
     */
    private static void onStopUnbindConfirmed(DialogInterface dialog,int i) {
            dialog.dismiss();
    }

    /**
     * Requests the bank's services using the card type, bank name, tail number and extra data,
     * showing the progress bar until either callback hides it.
     */
    private void loadBankServices(CardInfo cardInfo) {
        progressBar.setVisibility(View.VISIBLE);
        RxUtils.executeCall(
                ServiceFactory.get(CardListApi.class).loadBankService(
                        cardInfo.getCardType(), cardInfo.getBankName(),
                        cardInfo.getTailNo(), cardInfo.getExtra()),
                new NorlatixCallback<BankServiceResult>(getContext()) {
                    @Override
                    protected void handleSuccess(BankServiceResult result) {
                        super.handleSuccess(result);
                        WalletLog.debugWithTag(TAG, "load service success");
                        progressBar.setVisibility(View.GONE);
                        adapter.newView();
                        ArrayList<SectionedAdapter.Section> arrayList = new ArrayList<SectionedAdapter.Section>();
                        // Each map key becomes a section title with its list as that section's
                        // rows, in the map's iteration order; an empty map gives a list with no
                        // sections.
                        for (Map.Entry<String, ArrayList<BankServiceItem>> stringArrayListEntry:
                        result.mBankServicesMap.entrySet()) {
                            String group = stringArrayListEntry.getKey();
                            ArrayList<BankServiceItem> itemSet = stringArrayListEntry.getValue();
                            SectionedAdapter.Section groupSet = adapter.new Section();
                            groupSet.setGroup(group);
                            groupSet.addItemSet(itemSet);
                            arrayList.add(groupSet);
                        }

                        adapter.setItems(arrayList);
                    }

                    @Override
                    protected void handleError(int errCode, String errDesc, Throwable throwable) {
                        super.handleError(errCode, errDesc, throwable);
                        WalletLog.debugWithTag(TAG, "load card service failed");
                        // On failure only the progress bar is hidden; the list stays empty and
                        // this override shows no message.
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Shown when the server answers the unbind call with code 2020010; its single OK button only
     * dismisses it.
     */
    private void showStopUnbindDialog() {
        SimpleDialogFragment.Builder builder = new SimpleDialogFragment.Builder(1);
        SimpleDialogFragment dialog = builder.setTitle(getString(R.string.norlatix_stop_unbind_bank_card_title))
                .setMessage(getString(R.string.norlatix_stop_unbind_bank_card_message))
                .create();
        dialog.setPositiveButton(android.R.string.ok, (dialog1, which) -> onStopUnbindConfirmed(dialog1, which));
        dialog.show(getFragmentManager(), "StopUnbind");
    }

    /**
     * Copies bank name, tail number, card type and logo URL into the header model; a null card
     * gives null.
     */
    private BriefBankCard toBriefBankCard(CardInfo card) {
        if (card == null) {
            return null;
        }
        BriefBankCard briefBankCard = new BriefBankCard();
        briefBankCard.mBankName = card.getBankName();
        briefBankCard.mCardTailNum = card.getTailNo();
        briefBankCard.mCardType = card.getCardType();
        briefBankCard.mBankIcon = card.getLogoUrl();
        return briefBankCard;
    }

    /**
     * Last step of unbinding: sends the current process id and the card's bind id to the server.
     */
    private void doUnbindCard(String bindId) {
        WalletLog.debugWithTag(TAG, "start do unbind card");
        showProgressDialog(R.string.norlatix_handle_loading);
        RxUtils.executeCall(ServiceFactory.get(PlatformApi.class).unbindBankCard(getProcessId(), bindId), new NorlatixCallback<NorlatixResponse>(getContext()) {
            @Override
            protected boolean handleError(int i, String errDesc, Throwable throwable, NorlatixResponse response) {
                dismissProgressDialog();
                WalletLog.debugWithTag(TAG, "unbind failed server error, errorCode: " + i + ", errorDesc: " + errDesc);
                if (i == 2020010) {
                    showStopUnbindDialog();
                    return true;
                } else if (throwable instanceof ProcessExpiredException) {
                    showProcessErrorDialog();
                    return true;
                }
                return super.handleError(i, errDesc, throwable, response);
            }

            @Override
            protected void handleSuccess(NorlatixResponse result) {
                super.handleSuccess(result);
                WalletLog.debugWithTag(TAG, "unbind success");
                dismissProgressDialog();
                Bundle extra = new Bundle();
                extra.putString("processId", getProcessId());
                // RESULT_OK with the process id tells the caller the card was unbound before this
                // page closes.
                setResult(BasePaymentFragment.RESULT_OK, extra);
                finish();
            }

            @Override
            protected void handleError(int i, String errDesc, Throwable throwable) {
                super.handleError(i, errDesc, throwable);
                WalletLog.debugWithTag(TAG, "unbind failed common error, errorCode: " + i + ", errorDesc: " + errDesc);
                dismissProgressDialog();
                showToast(errDesc);
            }
        });
    }

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        super.doActivityCreated(savedInstanceState);

        addFlag("jumpbackpoint");

        // handleArguments has already started going back when cardInfo is null, so nothing here
        // can be bound.
        if (cardInfo == null) {
            WalletLog.debugWithTag(TAG, "mCardInfo is null, maybe is finishing");
            return;
        }

        // Example: a CREDIT_CARD type puts the credit type string into the detail title; any other
        // type value, unknown ones included, uses the debit string.
        boolean isCredit =
                (cardInfo.getCardType() == CardInfo.CREDIT_CARD);
        String cardTypeStr = getString(
                isCredit ? R.string.norlatix_bank_card_type_credit : R.string.norlatix_bank_card_type_debit);

        setTitle(getString(R.string.norlatix_bank_cards_detail_title, cardTypeStr));
        bankCardItem.bindDetail();
        bankCardItem.rebind(toBriefBankCard(cardInfo));

        // The adapter is set before loadBankServices runs because the success callback fills this
        // adapter.
        adapter = new CardListAdapter2(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        loadBankServices(cardInfo);
        addDeleteFooter();

        // Only debit and credit cards record a detail event, tagged with the bank name; other card
        // types record none.
        if (cardInfo.getCardType() == CardInfo.DEBIT_CARD) {
            Map<String,String> params = new HashMap<String, String>();
            params.put("bank_name", cardInfo.getBankName());
            MiStatistics.recordNorlatixEventWithParams("debitcard_detail", params);
        } else if (cardInfo.getCardType() == CardInfo.CREDIT_CARD) {
            Map<String,String> params = new HashMap<String, String>();
            params.put("bank_name", cardInfo.getBankName());
            MiStatistics.recordNorlatixEventWithParams("creditcard_detail", params);
        }
    }

    @Override
    public void doFragmentResult(int code, int resultCode, Bundle data) {
        super.doFragmentResult(code, resultCode, data);
        if (code == 0 && resultCode == BasePaymentFragment.RESULT_OK) {
            doUnbindCard(cardInfo.getBindId());
        }
    }

    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.norlatix_card_detail, container, false);
        bankCardItem = view.findViewById(R.id.bank_card_item);
        listView = view.findViewById(android.R.id.list);
        progressBar = view.findViewById(R.id.progress);
        return view;
    }

    @Override
    public void doPause() {
        super.doPause();
        // Ends the page timing that doResume starts under the same page name.
        MiStatistics.recordPageEnd(getActivity(), "BankCardDetail");
    }

    @Override
    public void doResume() {
        super.doResume();
        MiStatistics.recordPageStart(getActivity(), "BankCardDetail");
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        cardInfo = (CardInfo) bundle.getSerializable("bankCard");
        if (cardInfo == null) {
            WalletLog.errorWithTag(TAG, "bankCard is null, do return");
            doBackPressed();
        }
    }
}
