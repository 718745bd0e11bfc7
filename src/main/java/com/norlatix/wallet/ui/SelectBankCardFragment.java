/*
 * Shows the user's bank cards as a step in recovering a payment password and routes to the next
 * step. The presenter drives loading through onFetchCardListStart, onFetchCardListSuccess and
 * onFetchCardListFailed, which switch between the card list and an error view with progress and
 * retry. Picking a card opens VerifyBankCardInfoFragment with the card, the face verification flag
 * and the process id. When the fetched data allows face verification, a button asks the presenter
 * for parameters, and startFaceVerify then opens the face verify entry. Results returned from
 * later pages are passed up with setResult before this page finishes.
 */
package com.norlatix.wallet.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.norlatix.common.base.IPresenter;
import com.norlatix.common.component.CommonErrorView;
import com.norlatix.common.data.CommonConstants;
import com.norlatix.common.data.ViewAdapter;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.common.ui.pub.BasePaymentFragment;
import com.norlatix.common.ui.pub.BasePaymentProcessFragment;
import com.norlatix.common.ui.pub.CommonActivity;
import com.norlatix.counter.model.BriefBankCard;
import com.norlatix.wallet.data.BankCardListData;
import com.norlatix.wallet.platform.R;
import com.norlatix.wallet.presenter.SelectBankCardContract;
import com.norlatix.wallet.ui.item.BankCardListItem;

import app.bankcard.SelectBankCardPresenter;
import app.click.SimpleClickListener;
import app.stat.MiStatistics;
import app.util.WalletLog;

public class SelectBankCardFragment extends BasePaymentProcessFragment implements SelectBankCardContract.View {
    private static final String TAG = "SelectBankCardFragment";

    private ListView listView;
    private BankCardListAdapter adapter;
    private TextView bottomNotice;
    /**
     * It is set from each successful fetch and forwarded to the verification page, and stays false
     * until a fetch reports support.
     */
    private boolean supportFaceVerify = false;
    /**
     * Retry runs the fetch again through the presenter, which goes back through
     * onFetchCardListStart to hide the list and show progress.
     */
    private View.OnClickListener retryListener = new SimpleClickListener() {
        @Override
        public void onSingleClick(View v) {
            WalletLog.debugWithTag(TAG, "retry button clicked");
            ((SelectBankCardContract.Presenter) getPresenter()).fetchCardList();
        }
    };
    private View normalLayout;
    private CommonErrorView errorView;
    private View faceVerifyButton;
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Ids of -1 or below are ignored, so only rows with a non-negative id open the
            // verification page.
            if (id <= -1) {
                return;
            }
            // The item at the clicked position is cast to BriefBankCard and passed as a
            // serializable argument, together with the face flag as it stands at click time.
            BriefBankCard bankCard = (BriefBankCard) adapter.getItem(position);
            Bundle args = new Bundle();
            args.putSerializable("bankCard", bankCard);
            args.putBoolean("supportVerifyFace", supportFaceVerify);
            args.putString("processId", getProcessId());
            startFragment(VerifyBankCardInfoFragment.class, args, null,
                    CommonActivity.class);
        }
    };

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        super.doActivityCreated(savedInstanceState);
        setTitle(R.string.norlatix_setting_forget_password);
        addFlag("verifybankinfo");
        adapter = new BankCardListAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        initBottomNotice();
    }

    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.norlatix_select_bank_card, container, false);
        listView = root.findViewById(android.R.id.list);
        bottomNotice = root.findViewById(R.id.bottom_notice);
        normalLayout = root.findViewById(R.id.normal_layout);
        errorView = root.findViewById(R.id.empty);
        faceVerifyButton = root.findViewById(R.id.tv_face_select_bank_card);
        return root;
    }

    @Override
    public void doJumpBackResult(int resultCode, Bundle result) {
        super.doJumpBackResult(resultCode, result);
        WalletLog.debugWithTag(TAG, "do jump back result, code : " + resultCode);
        if (resultCode == BasePaymentFragment.RESULT_OK) {
            setResult(BasePaymentFragment.RESULT_OK, result);
        }
        finish();
    }

    @Override
    public void doPause() {
        super.doPause();
        // It is paired with recordPageStart in doResume under the same page name.
        MiStatistics.recordPageEnd(getActivity(), "FindPasswordByBankCard");
    }

    @Override
    public void doResume() {
        super.doResume();
        MiStatistics.recordPageStart(getActivity(), "FindPasswordByBankCard");
    }

    @Override
    public IPresenter onCreatePresenter() {
        return new SelectBankCardPresenter();
    }

    /**
     * Fetching the bank card list failed.
     *
     * @param code  error code
     * @param error error description detail
     */
    @Override
    public void onFetchCardListFailed(int code, String error) {
        WalletLog.debugWithTag(TAG, "fetch card list failed code : " + code + " ; desc : " + error);
        // The list stays hidden from the start of the fetch, and the progress is replaced by the
        // error text with a retry action.
        errorView.stopProgress();
        errorView.showError(error, retryListener);
    }

    /**
     * Start fetching the bank card list.
     */
    @Override
    public void onFetchCardListStart() {
        WalletLog.debugWithTag(TAG, "start fetch bank card list");
        // The list is hidden while loading, and the error view shows progress in its place until
        // success or failure stops it.
        normalLayout.setVisibility(View.GONE);
        errorView.startProgress();
    }

    /**
     * Fetching the bank card list succeeded.
     *
     * @param cardListData card list response
     */
    @Override
    public void onFetchCardListSuccess(BankCardListData cardListData) {
        WalletLog.debugWithTag(TAG, "fetch card list success");
        errorView.stopProgress();
        errorView.setVisibility(View.GONE);
        normalLayout.setVisibility(View.VISIBLE);
        // The adapter takes the cards from the response as they are; rows are rebuilt through
        // newView and bindView below.
        adapter.setItems(cardListData.mBankCards);
        supportFaceVerify = cardListData.mIsFaceVerifySupported;
        // The button is only shown here and never hidden, so it stays as set by an earlier fetch.
        if (supportFaceVerify) {
            showFaceVerifyButton();
        }
    }

    @Override
    public void returnResult(int resultCode, Bundle callbackResult) {
        WalletLog.debugWithTag(TAG, "return result : " + resultCode);
        setResult(resultCode, callbackResult);
        finish();
    }

    @Override
    public void showProgress(boolean show) {
        WalletLog.debugWithTag(TAG, "showProgress : " + show);
        faceVerifyButton.setEnabled(!show);
    }

    /**
     * Start face verification through the entry manager.
     */
    @Override
    public void startFaceVerify(String userName, String idCard, String certType) {
        WalletLog.debugWithTag(TAG, "start face verify");
        Bundle bindCardParams = new Bundle();
        bindCardParams.putString("processId", getProcessId());
        bindCardParams.putString("userName", userName);
        bindCardParams.putString("idCard", idCard);
        bindCardParams.putString("certType", certType);
        bindCardParams.putInt("faceVerifyScene", 1);
        EntryManager.getInstance().enterByIdFromFragment("norlatix.faceVerify", this,
                bindCardParams, 100);
        showProgress(false);
    }

    /**
     * The link text is inserted into the notice through a format argument and then found with
     * indexOf, so only that stretch is clickable. For example, a link of length 4 found at index
     * 10 gives the span the range 10 to 14, covering characters 10 to 13.
     */
    private void initBottomNotice() {
        // LinkMovementMethod lets the span receive clicks, and the transparent highlight removes
        // the tint on press.
        bottomNotice.setMovementMethod(LinkMovementMethod.getInstance());
        bottomNotice.setHighlightColor(getResources().getColor(android.R.color.transparent));
        String linkStr = getString(R.string.norlatix_find_password_aduit);
        String fullText = getString(R.string.norlatix_find_password_select_card_bottom_notice, linkStr);
        SpannableStringBuilder spannable = new SpannableStringBuilder(fullText);
        int linkStartIndex = fullText.indexOf(linkStr);
        int linkEndIndex = linkStartIndex + linkStr.length();
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The debug flag picks between a staging address and a production address.
                String url = CommonConstants.isDebugFlag ? "http://staging.wallet.example/paypassClean"
                        : "https://wallet.example/paypassClean";
                EntryManager.getInstance().openUrlFromActivity("norlatix.findPassword.audit",
                        getActivity(), url, null, -1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.norlatix_find_password_select_card_bottom_notice_clickable));
            }
        }, linkStartIndex, linkEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        bottomNotice.setText(spannable);
    }

    private void showFaceVerifyButton() {
        WalletLog.debugWithTag(TAG, "show face verity button");
        faceVerifyButton.setVisibility(View.VISIBLE);
        // Each call sets a new listener that replaces the earlier one. A click hands the process
        // id to the presenter to request the face verify parameters and records a click event.
        faceVerifyButton.setOnClickListener(new SimpleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                super.onSingleClick(v);
                WalletLog.debugWithTag(TAG, "face verify button clicked");
                ((SelectBankCardContract.Presenter) getPresenter()).requestFaceVerifyParams(getProcessId());
                MiStatistics.recordGroupEventWithParam(
                        "password",
                        "ScanfaceClick",
                        "from",
                        "resetPassword_CardList");
            }
        });
    }

    /**
     * Each row is a BankCardListItem. newView only prepares it with bind(), and the card itself is
     * applied in bindView through rebind.
     */
    public class BankCardListAdapter extends ViewAdapter<BriefBankCard> {
        private LayoutInflater inflater;

        public BankCardListAdapter(Context context) {
            super(context);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View newView(Context ctx, int position, BriefBankCard bankCard, ViewGroup parent) {
            // The cast requires the root of the item layout to be a BankCardListItem.
            BankCardListItem item = (BankCardListItem) inflater.inflate(R.layout.norlatix_bank_card_item, parent, false);
            item.bind();
            return item;
        }

        @Override
        public void bindView(View view, int position, BriefBankCard bankCard) {
            BankCardListItem item = (BankCardListItem) view;
            item.rebind(bankCard);
        }
    }
}
