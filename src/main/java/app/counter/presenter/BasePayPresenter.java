/*
 * Drives a payment flow for a pay view. onInit reads the process id from the arguments and loads
 * the trade info and trade model for that process; startPay then hands a request to the model with
 * tradeListener as callback. Each listener callback calls showProgress(false) and maps the outcome
 * to a navigation: a numbered forward screen, a tagged jump-back carrying the result, an entry, or
 * a dialog. openDialogCount is raised when a dialog navigator is dispatched and lowered in its
 * dismiss callback. Most methods read processId, tradeInfo or tradeModel, so onInit must run
 * first.
 */
package app.counter.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.norlatix.common.base.Presenter;
import com.norlatix.common.entry.EntryData;
import com.norlatix.counter.R;
import com.norlatix.counter.data.CouponHelper;
import com.norlatix.counter.data.CounterResults;
import com.norlatix.counter.data.DialogNavigator;
import com.norlatix.counter.data.IncreaseDialogInfo;
import com.norlatix.counter.data.Navigator;
import com.norlatix.counter.data.NavigatorFactory;
import com.norlatix.counter.data.TradeReporter;
import com.norlatix.counter.data.TradeResultBundles;
import com.norlatix.counter.model.ITradeModel;
import com.norlatix.counter.model.ITradeResultListener;
import com.norlatix.counter.model.PayType;
import com.norlatix.counter.model.trade.TradeInfo;
import com.norlatix.counter.presenter.IPayView;
import com.norlatix.counter.type.CHANGE_REASON;
import com.norlatix.wallet.data.DialogInfo;

import app.pay.request.PayRequestBuilder;
import app.stat.EventBuilder;
import app.stat.PageEventTracker;
import counter.trade.TradeModelManager;
import app.util.WalletLog;

public abstract class BasePayPresenter<T extends IPayView> extends Presenter<T> {

    private static final String TAG = "counter_PayPresenter";

    /**
     * Dialogs opened through navigateDialog or the increase dialog and not yet dismissed; for
     * example two shown and one dismissed leaves 1.
     */
    protected int openDialogCount = 0;

    public BasePayPresenter(Class<T> clazz) {
        super(clazz);
    }

    /**
     * Makes payType current on tradeInfo, copies its bank card's id as the bank id, and picks a
     * default coupon for it from tradeInfo's coupons. A null trade info or pay type changes
     * nothing; otherwise mBankCard must be set.
     */
    private void applyPayType(PayType payType) {
        if (tradeInfo == null || payType == null) {
            return;
        }
        tradeInfo.setCurPayType(payType);
        tradeInfo.setBankId(payType.mBankCard.mBankId);
        payType.mSelectedCoupon = CouponHelper.getDefaultCoupon(payType, tradeInfo.getCoupons());
    }

    private void selectPayTypeById(String payTypeId) {
        if (tradeInfo == null) {
            return;
        }
        // If the lookup returns null, applyPayType ignores it and the current pay type stays.
        PayType payType = tradeInfo.getPayTypeById(payTypeId);
        applyPayType(payType);
    }

    /**
     * Shows a cancelable progress, starts the trade with tradeListener so the outcome arrives
     * through its callbacks, then reports the attempt under a key from the builder and the trade
     * type. Resuming after a validation passes null here.
     */
    protected void startPay(PayRequestBuilder builder) {
        WalletLog.debugWithTag(TAG,"start pay");
        showProgress(true);
        tradeModel.doTrade(builder, tradeListener);
        TradeReporter.reportDoPay(TradeReporter.createTradeKey(builder, tradeInfo.getType()));
    }

    /**
     * Builds the request from the current selections in tradeInfo, so it reflects any pay type
     * just applied by the increase dialog.
     */
    protected PayRequestBuilder buildTradeRequest() {
        return new PayRequestBuilder()
                .setPayType(tradeInfo.getCurPayType())
                .setCouponId(tradeInfo.getSelectedCouponId())
                .setTerm(tradeInfo.getTerm())
                .setBindId(tradeInfo.getTermBindId());
    }

    /**
     * The target is taken as given: handleThrottingResult passes a result code here, and the
     * increase-dialog cancel passes 1016 with a null bundle.
     */
    protected void navigateTo(int to, Bundle bundle) {
        Navigator navigator = NavigatorFactory.createBundleNavigator(to, bundle);
        getView().navigate(navigator);
    }

    public void navigateSmsCaptcha(String tailNo) {
        Bundle bundle = new Bundle();
        bundle.putString("tailNo", tailNo);
        // The process id lets the captcha screen find the same session data.
        bundle.putString("processId", processId);
        navigateForward(105, bundle);
    }

    public void navigateCvv2() {
        Bundle bundle = new Bundle();
        bundle.putString("processId", processId);
        navigateForward(104, bundle);
    }

    public void validatePass(CHANGE_REASON cause) {
        Bundle bundle = new Bundle();
        bundle.putString("processId", tradeInfo.getProcessId());
        bundle.putString("processType", tradeInfo.getProcessType());
        // Back is allowed only for USER_TRIGGER or NORMAL, so a SERVER_THROTTING cause from the
        // trade callbacks gives a check that cannot be left with back.
        bundle.putBoolean("checkPassCanBack", isPassCheckBackable(cause));
        navigateForward(106, bundle);

        // Records a validatePass event with the cause's string form after navigating.
        EventBuilder eventBuilder = EventBuilder.create();
        eventBuilder.setEventName("validatePass");
        eventBuilder.putString("reason", cause.toString());
        PageEventTracker.dispatch(eventBuilder);
    }

    /**
     * RESULT_OK resumes paying with a null builder. Otherwise code defaults to 2 when the bundle
     * is missing or lacks "code". An empty message falls back to norlatix_query_failed.
     */
    protected void handleExtraValidateResult(int resultCode, Bundle bundle) {
        if (resultCode == Activity.RESULT_OK) {
            Log.d(TAG, "extra validate success, start pay");
            startPay(null);
        } else {
            Log.d(TAG, "extra validate not ok, goto result");
            int code = 2;
            if (bundle != null) {
                code = bundle.getInt("code", 2);
            }
            String message = null;
            if (bundle != null) {
                message = bundle.getString("message");
            }

            if (TextUtils.isEmpty(message)) {
                Context context = getSession().getContext();
                message = context.getString(R.string.norlatix_query_failed);
            }

            // The failure is first shown as a pending result on screen 107, then the caller gets
            // the original result code with a failure bundle; for example a null bundle gives code
            // 2 with the query-failed text.
            Bundle data =
                    TradeResultBundles.createPendingResultWithSummary(getProcessId(), message, null);
            navigateForward(107, data);
            navigateJumpBack(resultCode, CounterResults.failure(code, message));
        }
    }

    @Override
    protected void onInit(Bundle bundle) {
        // The base class initialises first, before the arguments are read.
        super.onInit(bundle);

        Bundle extras = getArguments();
        processId = extras.getString("processId");
        // An empty id is rejected at once, since every navigation bundle and trade lookup keys off
        // it.
        if (TextUtils.isEmpty(processId)) {
            throw new IllegalArgumentException("process is null");
        }
        // Type, trade info and model are all looked up per process id in the session.
        processType = getSession().getData().getString(processId, "processType");
        tradeInfo = TradeModelManager.getTradeInfo(getSession(), processId);
        tradeModel = TradeModelManager.createModel(getSession(), processId);
    }

    /**
     * Checks run in order: the first throttling match asks for an SMS captcha using the bundle's
     * tail number, the second asks for CVV2, RESULT_OK resumes paying with a null builder, and any
     * other code is dispatched as a navigation target with the bundle.
     */
    protected void handleThrottingResult(int resultCode, Bundle bundle) {
        Log.d(TAG, "handle throtting result, data is null : " + (bundle == null));
        if (CounterResults.isThrottlingCode3000002(resultCode, bundle)) {
            // bundle is read without a null check, so this branch relies on the match implying a
            // bundle.
            navigateSmsCaptcha(bundle.getString("tailNo"));
        } else if (CounterResults.isThrottlingCode3000003(resultCode, bundle)) {
            navigateCvv2();
        } else if (resultCode == Activity.RESULT_OK) {
            Log.d(TAG, "handleThrottingResult success, start pay");
            startPay(null);
        } else {
            navigateTo(resultCode, bundle);
        }
    }

    /**
     * Returns control to the caller under the counterJumpBack tag; the trade callbacks send
     * RESULT_OK or RESULT_CANCELED here.
     */
    protected void navigateJumpBack(int resultCode, Bundle bundle) {
        Navigator navigator =
            NavigatorFactory.createTaggedBundleNavigator(
                resultCode, bundle, "counterJumpBack");
        getView().navigate(navigator);
    }

    public void navigateForward(int target, Bundle bundle) {
        Navigator navigator = NavigatorFactory.createBundleFirstNavigator(bundle, target);
        getView().navigate(navigator);

        WalletLog.debugWithTag(TAG, "navigate forward : " + target);
    }

    /**
     * The wrapper lets the caller's listener be null and makes each dismissal lower
     * openDialogCount after the caller's onDismiss runs.
     */
    public void navigateDialog(
            int dialogId, DialogInfo info, final DialogNavigator.IDialogListener dialogListener) {
        Navigator navigator =
                NavigatorFactory.createDialogNavigator(info,
                        dialogId, new DialogNavigator.IDialogListener() {
                            @Override
                            public void onPositiveBtnClicked() {
                                if (dialogListener != null) {
                                    dialogListener.onPositiveBtnClicked();
                                }
                            }

                            @Override
                            public void onNegativeBtnClicked() {
                                if (dialogListener != null) {
                                    dialogListener.onNegativeBtnClicked();
                                }
                            }

                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (dialogListener != null) {
                                    dialogListener.onDismiss(dialog);
                                }
                                --openDialogCount;
                            }
                        });
        getView().navigate(navigator);
        // Raised only after navigate has been dispatched, pairing with the decrement in onDismiss.
        ++openDialogCount;

        WalletLog.debugWithTag(TAG, "navigate dialog: " + dialogId);
    }

    /**
     * Only the process id goes into the bundle; entryData is passed alongside it, as for extra
     * validation on 108.
     */
    public void navigateEntry(int entryId, EntryData entryData) {
        Bundle bundle = new Bundle();
        bundle.putString("processId", processId);
        Navigator navigator = NavigatorFactory.createEntryBundleNavigator(entryData, entryId, bundle);
        getView().navigate(navigator);

        WalletLog.debugWithTag(TAG, "navigate entry: " + entryId);
    }

    private boolean isPassCheckBackable(CHANGE_REASON cause) {
        return cause == CHANGE_REASON.USER_TRIGGER || cause == CHANGE_REASON.NORMAL;
    }

    /**
     * Empty hooks for subclasses; the listener calls them after showProgress(false).
     */
    protected void onSmsCaptchaFailed() {
    }

    protected void onIncreaseDialogCancelled(IncreaseDialogInfo info) {
    }

    protected void handlePayPassError(boolean punished, String fingerprint, String key) {
    }

    /**
     * The flag is passed as cancelable: true when payment starts, false from every trade callback.
     */
    protected void showProgress(boolean cancelable) {
        getView().handleProgress(View.NO_ID, cancelable);
    }

    /**
     * Set once in onInit from the arguments and session.
     */
    private String processId;
    private String processType;
    protected TradeInfo tradeInfo;
    protected ITradeModel tradeModel;

    /**
     * One listener shared by every doTrade call, so each outcome goes through the same routing
     * whatever request started it.
     */
    protected final ITradeResultListener tradeListener = new ITradeResultListener() {
        @Override
        public void onNeedCvv2() {
            WalletLog.debugWithTag(TAG, "do pay need cvv2");
            showProgress(false);
            navigateCvv2();
        }

        @Override
        public void onNeedSmsCaptcha(String tail) {
            WalletLog.debugWithTag(TAG, "do pay need sms captcha");
            showProgress(false);
            navigateSmsCaptcha(tail);
        }

        @Override
        public void onSmsCaptchaError() {
            WalletLog.debugWithTag(TAG, "do pay sms captcha error");
            showProgress(false);
            onSmsCaptchaFailed();
        }

        // Both bundles are written to, so neither may be null. The failure bundle gets the process
        // id and is shown on 107; the result bundle is tagged with business_err_code 256 and sent
        // back as RESULT_CANCELED.
        @Override
        public void onTradeFailed(Bundle bundle, Bundle result) {
            WalletLog.debugWithTag(TAG, "do pay failed");
            showProgress(false);
            bundle.putString("processId", tradeInfo.getProcessId());
            navigateForward(107, bundle);
            result.putInt("business_err_code", 256);
            navigateJumpBack(Activity.RESULT_CANCELED, result);
        }

        // The result screen appears only when jumpResult is true, but the caller always receives
        // RESULT_OK.
        @Override
        public void onTradeSuccess(Bundle resultBundle, Bundle result, boolean jumpResult) {
            WalletLog.debugWithTag(TAG, "do pay success");
            showProgress(false);
            if (jumpResult) {
                navigateForward(107, resultBundle);
            }
            navigateJumpBack(Activity.RESULT_OK, result);
        }

        @Override
        public void onNeedPayPass(String reason) {
            WalletLog.debugWithTag(TAG, "trade result need pay pass, reason: " + reason);
            showProgress(false);
            // The reason becomes the cause's description; SERVER_THROTTING is not backable, so the
            // password check must be completed or failed.
            validatePass(CHANGE_REASON.SERVER_THROTTING.setDesc(reason));
        }

        @Override
        public void onFingerprintChanged(String key) {
            WalletLog.debugWithTag(TAG, "trade result finger changed, use pass");
            showProgress(false);
            // A changed fingerprint falls back to the password, with the key as the description.
            validatePass(CHANGE_REASON.SERVER_THROTTING.setDesc(key));
        }

        @Override
        public void onPayPassError(boolean showPunishedForm, String message, String fpChangePageUrl) {
            WalletLog.debugWithTag(TAG, "do pay pay pass error");
            showProgress(false);
            handlePayPassError(showPunishedForm, message, fpChangePageUrl);
        }

        @Override
        public void onNeedExtraValidate(EntryData data) {
            WalletLog.debugWithTag(TAG, "do pay need extra validate");
            showProgress(false);
            navigateEntry(108, data);
        }

        @Override
        public void onNeedDialogVerify(DialogInfo info) {
            WalletLog.debugWithTag(TAG, "do pay need dialog verify");
            showProgress(false);
            // Shown through showDialog, so no listener is attached and only the dialog count is
            // tracked.
            showDialog(115, info);
        }

        @Override
        public void onNeedIncreaseDialog(final IncreaseDialogInfo info) {
            WalletLog.debugWithTag(TAG, "do pay need show increase dialog info");
            showProgress(false);
            Navigator navigator = NavigatorFactory
                    .createIncreaseDialogNavigator(117, info,
                            new DialogNavigator.IDialogListener() {
                                @Override
                                public void onPositiveBtnClicked() {
                                    // Confirming applies the pay type named in the dialog and
                                    // retries with a fresh request built from the updated
                                    // tradeInfo.
                                    selectPayTypeById(info.getPayTypeId());
                                    startPay(buildTradeRequest());
                                }

                                @Override
                                public void onNegativeBtnClicked() {
                                    // With no trade info there is nothing to adjust, so the flow
                                    // leaves through target 1016.
                                    if (tradeInfo == null) {
                                        navigateTo(1016, null);
                                        return;
                                    }
                                    // For an increase type the named pay type is marked
                                    // unavailable, not last-used, with an insufficient-amount
                                    // hint, and the last-use pay type from the list is applied;
                                    // otherwise the named type is selected. The subclass hook runs
                                    // in both cases.
                                    if (info.isIncreaseType()) {
                                        PayType pt = tradeInfo.getPayTypeById(info.getPayTypeId());
                                        if (pt != null) {
                                            pt.mAvailable = false;
                                            pt.mIsLastUse = false;
                                            pt.mContentHint = getContext()
                                                    .getString(R.string.norlatix_counter_pay_type_amount_insufficient);
                                        }
                                        applyPayType(CouponHelper.getLastUsePayType(tradeInfo.getPayTypes()));
                                    } else {
                                        selectPayTypeById(info.getPayTypeId());
                                    }
                                    onIncreaseDialogCancelled(info);
                                }

                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // Only the count changes here; there is no outer listener to
                                    // forward the dismissal to.
                                    --openDialogCount;
                                }
                            });
            getView().navigate(navigator);
            ++openDialogCount;
        }
    };

    /**
     * Shows a dialog with no listener; it still counts toward openDialogCount.
     */
    public void showDialog(int dialogId, DialogInfo info) {
        navigateDialog(dialogId, info, null);
    }

    public String getProcessType() {
        return processType;
    }

    public String getProcessId() {
        return processId;
    }
}
