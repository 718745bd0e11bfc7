/*
 * Runs a partner auto-pay card selection flow: it starts a PARTNER_BANKCARD_CHOOSE process, loads
 * the cards for it, and then either goes straight to binding a new card or opens a pay-method
 * chooser. Once a card is picked, an identity check runs before the card's bind id is submitted.
 * The submission may ask for a pay password, SMS code or CVV2, and a successful one re-runs the
 * identity check and submits again. Sub-screen results come back by request code in
 * doActivityResult and doFragmentResult, which share payTypes and selectedPayType. Errors mark the
 * process, show a toast and finish, while success sets a result bundle carrying the response data.
 */
package com.norlatix.autopay.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.norlatix.autopay.R;
import com.norlatix.autopay.api.AutoPayApi;
import com.norlatix.autopay.data.BankCardListData;
import com.norlatix.autopay.data.ChooseCardData;
import com.norlatix.autopay.model.PartnerChooseBankCardModel;
import com.norlatix.common.decorator.AutoSave;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.ServiceFactory;
import com.norlatix.common.ui.pub.AlertDialog;
import com.norlatix.common.ui.pub.BasePaymentProcessFragment;
import com.norlatix.common.ui.pub.CommonActivity;
import com.norlatix.common.ui.pub.FloatingDialogActivity;
import com.norlatix.counter.data.CounterResults;
import com.norlatix.counter.data.PayTypeHelper;
import com.norlatix.counter.data.TradeResultBundles;
import com.norlatix.counter.model.PayType;
import com.norlatix.password.ui.InputPasswordFragment;
import com.norlatix.wallet.api.PlatformApiUtil;
import com.norlatix.wallet.data.IdentityInfo;
import com.norlatix.wallet.data.ProcessInfo;
import com.norlatix.wallet.data.VerifyDialogUtils;
import com.norlatix.wallet.model.CheckIdentityModel;

import java.util.ArrayList;

import app.rx.RxUtils;

import app.stat.MiStatistics;

import app.util.AmountFormatter;

import app.util.WalletLog;

/**
 * Hosts the whole selection flow; the fields below are its only state besides the process held by
 * the base class.
 */
public class PartnerChooseBankCardFragment extends BasePaymentProcessFragment implements AutoSave {
    private final String TAG = PartnerChooseBankCardFragment.class.getSimpleName();

    /**
     * Taken from the arguments in handleArguments, where it is mandatory, and sent with the card
     * list request.
     */
    private String requestData;

    @AutoSavable
    private ArrayList<PayType> payTypes;

    /**
     * Set to the first loaded option, then replaced by the chooser's result or by a PayType built
     * from a new bind id; its bind id is what chooseCard submits.
     */
    @AutoSavable
    private PayType selectedPayType = null;

    /**
     * Binding a new card returns through request code 5 in doActivityResult.
     */
    private void bindNewCard() {
        String processId = getProcessId();
        boolean isNeedPwd = PayTypeHelper.isBindCardPasswordRequired(payTypes);
        // Whether binding needs the pay password is written to memory storage, keyed by the
        // process id, before the bind entry starts.
        getSession().getMemoryStorage().put(processId, "needPayPass", isNeedPwd);
        Bundle bundle = new Bundle();
        bundle.putString("processId", processId);
        EntryManager.getInstance().enterByIdFromFragment("norlatix.bindCard", this, bundle, 5);
    }

    /**
     * The CVV2 result arrives in doFragmentResult under request code 4.
     */
    private void startCvv2Verify() {
        startFragmentForResult(AutoPayCvv2Fragment.class, null, 4, null, CommonActivity.class);
    }

    /**
     * Shows a progress dialog and handles four outcomes: pass submits the selected card, failure
     * offers a retry dialog, missing identity opens verification, and an error ends the flow.
     */
    private void checkIdentity() {
        showProgressDialog(R.string.norlatix_handle_loading);
        new CheckIdentityModel(getSession()).verifyIdentity(getProcessId(), new CheckIdentityModel.OnCheckIdentityResultListener() {
            @Override
            public void onVerifySuccess(IdentityInfo identityInfo) {
                dismissProgressDialog();
                // Needs selectedPayType to be set, which loadBankCards or a result handler has
                // done by the time this runs.
                chooseCard(selectedPayType.getBankCardBindId());
            }

            @Override
            public void onVerifyIdentityFailed(String errorCode, String errorMessage) {
                dismissProgressDialog();
                // Retry in this dialog starts verification with request code 6, so its result
                // reaches doActivityResult; Quit finishes the fragment.
                showIdentityErrorDialog(errorCode, errorMessage, getProcessId(), true, null, 6, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
            }

            @Override
            public void onNeedIdentity(boolean needRealname, boolean needCaptcha, String maskPattern, String maskName) {
                dismissProgressDialog();
                // Also uses request code 6, sharing the same result handling as a retry from the
                // error dialog.
                VerifyDialogUtils.startVerifyIdentityOrDialog(PartnerChooseBankCardFragment.this, getProcessId(), needRealname, needCaptcha, maskPattern, maskName, 6);
            }

            @Override
            public void onError(int resultCode, String resultDesc, Throwable throwable) {
                dismissProgressDialog();
                markError(CounterResults.toCounterCode(resultCode), resultDesc);
                AmountFormatter.showToast(getActivity(), resultDesc);
                finish();
            }
        });
    }

    /**
     * The password entry opens as a floating dialog and reports back under request code 2.
     */
    private void inputPayPassword() {
        Bundle arg = new Bundle();
        arg.putString("miref", "partnerChooseBankCard");
        arg.putBoolean("isPassSet", true);
        startFragmentForResult(InputPasswordFragment.class, arg, 2, null, FloatingDialogActivity.class);
    }

    /**
     * Submits the chosen card id; when the server asks for a password, SMS code or CVV2, that
     * screen's successful result leads back here through checkIdentity.
     */
    private void chooseCard(String id) {
        PartnerChooseBankCardModel model = new PartnerChooseBankCardModel(getSession());
        model.chooseCard(getProcessId(), id, new PartnerChooseBankCardModel.OnChooseCardResultListener() {

            @Override
            public void onNeedPayPass(String tips) {
                inputPayPassword();
            }

            @Override
            public void onNeedSmsCaptcha(String maskObj) {
                checkSms(maskObj);
            }

            @Override
            public void onNeedCvv2() {
                startCvv2Verify();
            }

            @Override
            public void onChooseCardSuccess(ChooseCardData result) {
                dismissProgressDialog();
                MiStatistics.recordNorlatixEventWithParam("partnerAutoPay", "result", "success");
                Bundle bundle = new Bundle();
                bundle.putInt("errcode", 0);
                bundle.putString("errDesc", "success");
                bundle.putString("responseData", result.mResponseData);
                // The result is set before the optional result screen, and finish is called
                // whether or not that screen opens.
                setResult(RESULT_OK, bundle);
                if (result.mShowResult) {
                    // Opened with request code -1, so no result from it comes back to this
                    // fragment.
                    showCardResult(result);
                }
                finish();
            }

            @Override
            public void onError(int resultCode, String resultDesc, Throwable throwable) {
                dismissProgressDialog();
                markError(CounterResults.toCounterCode(resultCode), resultDesc);
                showToast(resultDesc);
                finish();
            }
        });
    }

    /**
     * Fetches the card options for the current process; the progress dialog shown in
     * startPartnerProcess is dismissed here on either outcome.
     */
    private void loadBankCards() {
        NorlatixCallback<BankCardListData> callback = new NorlatixCallback<BankCardListData>(getSession().getContext()) {
            protected void handleSuccess(BankCardListData data) {
                super.handleSuccess(data);
                WalletLog.debugWithTag(TAG, "getBankCardList--success");
                dismissProgressDialog();
                markNormal();
                payTypes = data.mPayTypes;
                // Relies on at least one option; get(0) on an empty list throws
                // IndexOutOfBoundsException.
                selectedPayType = payTypes.get(0);
                // The ordinal of the bind-card support type is stored under "bankCardLimit" for
                // this process.
                getSession().getMemoryStorage().put(getProcessId(), "bankCardLimit", PayTypeHelper.getBindCardSupportType(payTypes).ordinal());
                // Only the "bind new card" entry is available: go straight to binding
                if (payTypes.size() == 1 && TextUtils.equals(payTypes.get(0).mPayType, "BINDCARD")) {
                    bindNewCard();
                } else {
                    // The chooser gets the whole list plus the preselected option's id and answers
                    // under request code 1.
                    Bundle arg = new Bundle();
                    arg.putSerializable("payTypes", payTypes);
                    arg.putString("processId", getProcessId());
                    arg.putString("payTypeId", selectedPayType.mPayTypeId);
                    EntryManager.getInstance().enterByIdFromFragment("norlatix.counterChoosePayMethod", PartnerChooseBankCardFragment.this, arg, 1);
                }
            }

            @Override
            protected void handleError(int code, String msg, Throwable t) {
                super.handleError(code, msg, t);
                WalletLog.warnWithTag(TAG, "getBankCardList--void--" + code + ":" + msg);
                dismissProgressDialog();
                markError(CounterResults.toCounterCode(code), msg);
                showToast(msg);
                finish();
            }
        };
        RxUtils.executeCall(ServiceFactory.get(AutoPayApi.class).getBankCardList(getProcessId(), requestData, true), callback);
    }

    /**
     * Builds the success summary, e.g. mCardType 2 gives the credit label, 1 the debit label, and
     * any other value an empty label, formatted with bank name and tail number.
     */
    private void showCardResult(ChooseCardData result) {
        String cardTypeName = "";
        int resultType = result.mCardType;
        if (2 == resultType) {
            cardTypeName = getString(R.string.norlatix_bank_card_type_credit);
        } else if (1 == resultType) {
            cardTypeName = getString(R.string.norlatix_bank_card_type_debit);
        }
        String type = getString(R.string.norlatix_auto_pay_extra_summary, result.mBankName, cardTypeName, result.mTailNum);
        // How long the result screen stays is read from memory storage for this process.
        long resultDuration = getSession().getMemoryStorage().getLong(getProcessId(), "resultDuration");
        EntryManager.getInstance().enterByIdFromFragment("norlatix.counterResult",
                PartnerChooseBankCardFragment.this,
                TradeResultBundles.createSuccessBundle(getProcessId(), result.mTitle, type,
                        "", null, null, null, null, null, resultDuration),
                -1);
    }

    @Override
    public void doActivityCreated(Bundle savedState) {
        super.doActivityCreated(savedState);
        // The process starts only on a fresh creation; after recreation the saved fields are
        // restored and no new process is started.
        if (savedState == null) {
            startPartnerProcess();
        }
    }

    @Override
    public void doActivityResult(int requestCode, int resultCode, Intent data) {
        super.doActivityResult(requestCode, resultCode, data);
        // Request code 6 is identity verification, 1 is the pay-method chooser and 5 is card
        // binding.
        switch (requestCode) {
            // Any result code other than RESULT_OK and RESULT_CANCELED runs the identity check
            // again instead of quitting.
            case 6:
                if (resultCode == RESULT_OK) {
                    chooseCard(selectedPayType.getBankCardBindId());
                } else if (resultCode != Activity.RESULT_CANCELED) {
                    checkIdentity();
                } else {
                    finish();
                }
                break;
            case 1:
                if (resultCode == RESULT_OK && data != null) {
                    // The chooser returns the picked option as a serializable "payType" extra.
                    selectedPayType = (PayType) data.getSerializableExtra("payType");
                    // An existing card goes straight to the identity check; a BINDCARD choice
                    // carries the new card's "bindId", which is wrapped in a PayType first.
                    if (TextUtils.equals(selectedPayType.mPayType, "BANKCARD")) {
                        checkIdentity();
                    } else if (TextUtils.equals(selectedPayType.mPayType, "BINDCARD")) {
                        String id = data.getStringExtra("bindId");
                        selectedPayType = new PayType(id);
                        checkIdentity();
                    }
                } else {
                    finish();
                }
                break;
            case 5:
                // A new bind id replaces the selection, so the identity check that follows submits
                // the freshly bound card.
                if (resultCode == RESULT_OK && data != null) {
                    String id = data.getStringExtra("bindId");
                    selectedPayType = new PayType(id);
                    checkIdentity();
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Request code 2 is the password, 3 the SMS code and 4 the CVV2; success re-runs the identity
     * check, whose pass submits the card again, while anything else ends the flow.
     */
    @Override
    public void doFragmentResult(int requestCode, int resultCode, Bundle bundle) {
        super.doFragmentResult(requestCode, resultCode, bundle);
        switch (requestCode) {
            case 2:
            case 3:
            case 4:
                if (resultCode == RESULT_OK) {
                    checkIdentity();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        // Missing requestData throws, so the fragment cannot start without it.
        requestData = bundle.getString("requestData");
        if (requestData == null) {
            throw new IllegalArgumentException("requestData is null");
        }
    }

    /**
     * The progress dialog shown here stays up until loadBankCards finishes or the start fails.
     */
    private void startPartnerProcess() {
        showProgressDialog(R.string.norlatix_handle_loading);
        PlatformApiUtil.startProcess(getSession(), "PARTNER_BANKCARD_CHOOSE", "", new NorlatixCallback<ProcessInfo>(getSession().getContext()) {
            protected void handleSuccess(ProcessInfo item) {
                super.handleSuccess(item);
                WalletLog.debugWithTag(TAG, "startProcess--success");
                // The process id and type are recorded before the cards load, because
                // loadBankCards and every later call send getProcessId().
                initProcess(item.mProcessId, item.mProcessType);
                loadBankCards();
            }

            @Override
            protected void handleError(int code, String msg, Throwable t) {
                super.handleError(code, msg, t);
                WalletLog.warnWithTag(TAG, "startProcess--void--" + code + ":" + msg);
                dismissProgressDialog();
                markError(CounterResults.toCounterCode(code), msg);
                showToast(msg);
                finish();
            }
        });
    }

    /**
     * The masked phone value is passed to the SMS screen as "tailNo", and its result comes back
     * under request code 3.
     */
    private void checkSms(String phoneTail) {
        Bundle arg = new Bundle();
        arg.putString("tailNo", phoneTail);
        startFragmentForResult(AutoPaySmsFragment.class, arg, 3, null, FloatingDialogActivity.class);
    }

    /**
     * Shows the error code as title with a Retry and a Quit button; Retry restarts verification
     * with the given process id, isCertify flag, bundle and request code, and Quit passes the
     * click to listener if one is given.
     */
    public void showIdentityErrorDialog(String code, String message, final String processId, final boolean isCertify, final Bundle paramBundle, final int requestCode, final DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(code)
                .setMessage(message)
                .setPositiveButton(getString(R.string.norlatix_retry_again), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        VerifyDialogUtils.startVerifyIdentity(PartnerChooseBankCardFragment.this, processId, false, isCertify, paramBundle, requestCode);
                    }
                }).setNegativeButton(getString(R.string.norlatix_quit), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
            }
        });
        Dialog dialog = builder.create();
        // Not cancelable, so the dialog closes only through one of its two buttons.
        dialog.setCancelable(false);
        dialog.show();
    }
}
