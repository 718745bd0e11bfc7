/*
 * Shows the outcome screen of a payment and may offer the user a follow-up dialog to turn on
 * fingerprint or password-free payment. handleArguments checks and stores the arguments,
 * doInflateView binds the views, and doActivityCreated fills them through updateViews before
 * showGuideDialog runs and exposure events are sent. Confirming the dialog writes "entrance" and
 * "preSwitch" into session data under the process id and starts a verify or bind fragment.
 * doFragmentResult routes each request code back here, and the password-free path calls the server
 * before the page finishes. doDestroy resets both session values.
 */
package com.norlatix.counter.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norlatix.common.data.Image;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.common.http.ServiceFactory;
import com.norlatix.common.ui.pub.BasePaymentProcessFragment;
import com.norlatix.common.ui.pub.TranslucentActivity;
import com.norlatix.counter.R;
import com.norlatix.counter.api.CounterApi;
import com.norlatix.counter.component.CollapsibleTextView;
import com.norlatix.counter.data.CounterStatHelper;
import com.norlatix.counter.data.GuideDialogInfo;
import com.norlatix.counter.data.OrderAmountInfo;
import com.norlatix.counter.model.ResultPromotion;
import com.norlatix.fingerprint.ui.BindFingerprintFragment;
import com.norlatix.fingerprint.ui.VerifyFingerPrintFragment;
import com.norlatix.wallet.component.JRDigitalView;

import fingerprint.FingerprintHelper;

import app.rx.RxUtils;

import app.stat.EventBuilder;
import app.stat.MiStatistics;
import app.stat.PageEventTracker;

import app.util.WalletLog;

public class ResultFragment extends BasePaymentProcessFragment {
    /**
     * Request codes passed to startFragmentForResult; doFragmentResult tells the three guide flows
     * apart by these values, so each must stay distinct.
     */
    public static final int REQUEST_CODE_VERIFY_FP_OPEN_FP = 1001;
    public static final int REQUEST_CODE_VERIFY_FP_OPEN_FREE_PWD = 1002;
    public static final int REQUEST_CODE_BIND_FP = 1003;

    /**
     * Keys the caller must use when putting values into the argument Bundle; handleArguments reads
     * each one back under the same key.
     */
    private static final String EXTRA_STATUS = "status";
    private static final String EXTRA_SUMMARY = "summary";
    private static final String EXTRA_SUB_SUMMARY = "subSummary";
    private static final String EXTRA_ACTUAL_AMOUNT = "actualAmount";
    private static final String EXTRA_ORDER_AMOUNT_INFO = "amountDetail";
    private static final String EXTRA_BANNER_PROMOTION = "bannerPromotion";
    private static final String EXTRA_BUTTON_PROMOTION = "buttonPromotion";
    private static final String EXTRA_GUIDE_PAY_TYPE = "guidePayType";
    private static final String EXTRA_PROTOCOL_TITLE = "protocolTitle";
    private static final String EXTRA_PROTOCOL_URL = "protocolUrl";
    private static final String EXTRA_PROCESS_ID_3 = "processId";

    private static final String TAG = "counter_result";

    /**
     * View references filled once in doInflateView and used by the update methods; they are only
     * valid after inflation.
     */
    private ImageView iconView;
    private TextView statusSummary;
    private TextView subSummary;

    private View detailsGroup;
    private TextView originAmountTitle;
    private TextView originAmountValue;
    private View discountGroup;
    private TextView discountTitle;
    private TextView discountValue;
    private View extraGroup;
    private TextView extraTitle;
    private TextView extraValue;

    private View unionGroup;
    private TextView unionInfo;
    private TextView unionTitle;
    private TextView unionValue;
    private CollapsibleTextView unionDesc;

    private ImageView banner;
    private JRDigitalView amountView;

    private Button button;

    /**
     * Copies of the arguments, set in handleArguments and only read after that, so the view and
     * dialog logic works from one fixed snapshot.
     */
    private int status;
    private String summary;
    private String subSummaryText;
    private String actualAmount;
    private String guidePayType;
    private String protocolTitle;
    private String protocolUrl;
    private String processId3;
    private OrderAmountInfo orderAmountInfo;
    private ResultPromotion.Promotion bannerPromotion;
    private ResultPromotion.Promotion buttonPromotion;
    /**
     * Kept so showGuideDialog reuses an existing dialog instead of creating a second one;
     * onConfirmClicked clears it.
     */
    private ResultPageGuideDialog guideDialog;

    @Override
    protected void handleArguments(Bundle args) {
        super.handleArguments(args);

        // Stored apart from getProcessId() and only used in the page-success exposure event.
        processId3 = args.getString(EXTRA_PROCESS_ID_3);
        // A missing status falls back to -1, which fails the check below, so a result page built
        // without a status of 1, 2 or 3 throws while its arguments are handled.
        status = args.getInt(EXTRA_STATUS, -1);
        if (status != 1 && status != 2
            && status != 3) {
            throw new IllegalArgumentException("status is wrong, " + status);
        }

        summary = args.getString(EXTRA_SUMMARY);
        subSummaryText = args.getString(EXTRA_SUB_SUMMARY);
        actualAmount = args.getString(EXTRA_ACTUAL_AMOUNT);

        guidePayType = args.getString(EXTRA_GUIDE_PAY_TYPE);
        protocolTitle = args.getString(EXTRA_PROTOCOL_TITLE);
        protocolUrl = args.getString(EXTRA_PROTOCOL_URL);

        // getSerializable gives null when a key is absent; updateOrderDetail and updateBanner
        // check for null and hide their sections in that case.
        orderAmountInfo = (OrderAmountInfo) args.getSerializable(EXTRA_ORDER_AMOUNT_INFO);
        bannerPromotion = (ResultPromotion.Promotion) args.getSerializable(EXTRA_BANNER_PROMOTION);
        buttonPromotion = (ResultPromotion.Promotion) args.getSerializable(EXTRA_BUTTON_PROMOTION);
    }

    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.norlatix_counter_result, parent, false);

        iconView = root.findViewById(R.id.icon);
        statusSummary = root.findViewById(R.id.status_summary);
        subSummary = root.findViewById(R.id.sub_summary);

        detailsGroup = root.findViewById(R.id.ll_details_group);
        originAmountTitle = root.findViewById(R.id.origin_amount_title);
        originAmountValue = root.findViewById(R.id.origin_amount_value);
        discountGroup = root.findViewById(R.id.discount_group);
        discountTitle = root.findViewById(R.id.discount_title);
        discountValue = root.findViewById(R.id.discount_value);
        extraGroup = root.findViewById(R.id.extra_group);
        extraTitle = root.findViewById(R.id.extra_title);
        extraValue = root.findViewById(R.id.extra_value);
        unionGroup = root.findViewById(R.id.union_group);
        unionTitle = root.findViewById(R.id.union_title);
        unionInfo = root.findViewById(R.id.union_info);
        unionValue = root.findViewById(R.id.union_value);
        unionDesc = root.findViewById(R.id.union_desc);
        // The description's size, color and text are set once here, so updateOrderDetail only has
        // to change where it sits in the layout.
        unionDesc.setTextSize(getResources().getDimensionPixelSize(R.dimen.airstar_text_third_size));
        unionDesc.setTextColor(getResources().getColor(R.color.airstar_text_gray_color));
        unionDesc.setText(R.string.norlatix_installment_union_discount_description);

        banner = root.findViewById(R.id.banner);
        button = root.findViewById(R.id.button);

        amountView = root.findViewById(R.id.amount);

        return root;
    }

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        super.doActivityCreated(savedInstanceState);

        setTitle(R.string.norlatix_counter_title);

        // The result content is filled before the guide dialog is shown, so the page behind the
        // dialog is already complete.
        updateViews();
        showGuideDialog();

        // 支付结果曝光
        EventBuilder builder = EventBuilder.create();
        // The exposure event carries the process id taken from the arguments, not the one returned
        // by getProcessId().
        builder.setEventName("payResultPage_success");
        builder.putString("processId", processId3).putString(
                "clientType", "01");
        PageEventTracker.dispatch(builder);
        trackPageExpose("mainPage");
    }

    @Override
    public void doDestroy() {
        // Resets the two session values that onConfirmClicked sets, so they do not outlive this
        // page for the same process id.
        getSession().getData().put(getProcessId(), "preSwitch", false);
        getSession().getData().put(getProcessId(), "entrance", "");
        super.doDestroy();
    }


    /**
     *  显示支付结果
     */
    private void updateViews() {
        // Each part hides its view when it has no data, so the layout never shows empty rows.
        updateStatusIcon();
        statusSummary.setText(summary);
        // TextUtils.isEmpty treats both null and "" as empty, so the amount view is hidden in
        // either case.
        if (!TextUtils.isEmpty(actualAmount)) {
            amountView.setVisibility(View.VISIBLE);
            amountView.setDigit(actualAmount);
        } else {
            amountView.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(subSummaryText)) {
            subSummary.setVisibility(View.GONE);
        } else {
            subSummary.setVisibility(View.VISIBLE);
            subSummary.setText(subSummaryText);
        }

        updateOrderDetail();

        updateBanner();

        updateButton();
    }

    /**
     * Maps status to an icon: 1 uses the success drawable, 2 the failed drawable and 3 the waiting
     * drawable; handleArguments ensures no other value reaches here.
     */
    private void updateStatusIcon() {
        WalletLog.debugWithTag(TAG, "result status: " + status);
        if (status == 1) {
            iconView.setImageResource(R.drawable.norlatix_counter_result_success);
        } else if (status == 2) {
            iconView.setImageResource(R.drawable.norlatix_result_icon_failed);
        } else if (status == 3) {
            iconView.setImageResource(R.drawable.norlatix_counter_result_waiting);
        }
    }

    /**
     * With no amount info, the whole details block is hidden and the rows are not touched;
     * otherwise the origin row always shows and the coupon, extra and union rows each show only
     * when their flag is set.
     */
    private void updateOrderDetail() {
        WalletLog.debugWithTag(TAG, "update order detail");
        if (orderAmountInfo == null) {
            detailsGroup.setVisibility(View.GONE);
            return;
        }

        detailsGroup.setVisibility(View.VISIBLE);
        originAmountTitle.setText(orderAmountInfo.getOrderTitle());
        originAmountValue.setText(orderAmountInfo.getOrderValue());

        if (orderAmountInfo.hasCoupon()) {
            WalletLog.debugWithTag(TAG, "has coupon");
            discountGroup.setVisibility(View.VISIBLE);
            discountTitle.setText(orderAmountInfo.getCouponTitle());
            discountValue.setText(orderAmountInfo.getCouponValue());
        } else {
            discountGroup.setVisibility(View.GONE);
        }

        if (orderAmountInfo.hasExtraDiscount()) {
            WalletLog.debugWithTag(TAG, "has extra discount");
            extraGroup.setVisibility(View.VISIBLE);
            extraTitle.setText(orderAmountInfo.getExtraTitle());
            extraValue.setText(orderAmountInfo.getExtraValue());
        } else {
            extraGroup.setVisibility(View.GONE);
        }
        WalletLog.debugWithTag(TAG, "has union discount: " + orderAmountInfo.hasUnionDiscount());
        if (orderAmountInfo.hasUnionDiscount()) {
            unionGroup.setVisibility(View.VISIBLE);
            unionTitle.setText(orderAmountInfo.getUnionTitle());
            unionInfo.setText(orderAmountInfo.getUnionInfo());
            unionValue.setText(orderAmountInfo.getUnionValue());
            // The description is constrained to the info view: its top is aligned with the info's
            // top when the info text is empty, and it is placed below the info when there is text.
            // The params are changed in place and then applied again.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) unionDesc.getLayoutParams();
            if (TextUtils.isEmpty(orderAmountInfo.getUnionInfo())) {
                layoutParams.topToTop = R.id.union_info;
            } else {
                layoutParams.topToBottom = R.id.union_info;
            }
            unionDesc.setLayoutParams(layoutParams);
        } else {
            unionGroup.setVisibility(View.GONE);
        }
    }

    private void updateBanner() {
        // The banner appears only when there is a promotion with a non-empty image; the click
        // listener is attached only in this branch, so onBannerClick always has a promotion to
        // open.
        if (bannerPromotion != null && !TextUtils.isEmpty(bannerPromotion.mImage)) {
            banner.setVisibility(View.VISIBLE);
            Image.with(getActivity()).load(bannerPromotion.mImage).transform(
                            new Image.RoundedCorners(getResources().getDimensionPixelOffset(R.dimen.counter_result_banner_corner)))
                    .into(banner);

            banner.setOnClickListener(this::onBannerClick);
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * The button always reads "finish" and closes the page; buttonPromotion only affects what is
     * logged.
     */
    private void updateButton() {
        WalletLog.debugWithTag(TAG, "update button, has promotion: " + (buttonPromotion != null));
        button.setText(R.string.norlatix_button_finish);
        button.setOnClickListener(this::onCompleteClick);
    }

    private void onBannerClick(View v) {
        WalletLog.debugWithTag(TAG, "click banner");
        EntryManager.getInstance().enterFromFragment(this, bannerPromotion.mEntryData, null, -1);
    }

    private void onCompleteClick(View v) {
        // The click is recorded before finish() so the event is sent while the session and process
        // id are still at hand.
        statClick("CompleteButton");
        finish();
    }

    /**
     * Builds dialog content from guidePayType and returns early, with no dialog and no tracking,
     * for any other value. For example, "FINGER_PRINT" on a device without fingerprint hardware
     * fails the first test, also fails the "PWD_FREE" test, and so returns.
     */
    private void showGuideDialog() {
        GuideDialogInfo guideDialogInfo = null;
        if ("FINGER_PRINT".equals(guidePayType) && FingerprintHelper.hasFingerprintHardware(getContext())) {
            guideDialogInfo = new GuideDialogInfo.Builder()
                    .setTitle(getString(R.string.norlatix_counter_fp_guide_dialog_title))
                    .setMessage(getString(R.string.norlatix_counter_fp_guide_dialog_massage))
                    .setButtonText(getString(R.string.norlatix_counter_open_fingerprint))
                    .setProtocolTitle(protocolTitle)
                    .setProtocolUrl(protocolUrl)
                    .setImageResId(R.drawable.norlatix_counter_fp_guide_img)
                    .build();
        } else if ("PWD_FREE".equals(guidePayType)) {
            guideDialogInfo = new GuideDialogInfo.Builder()
                    .setTitle(getString(R.string.norlatix_counter_pwdfree_guide_dialog_title))
                    .setSubMessage(getString(R.string.norlatix_counter_pwdfree_guide_dialog_massage))
                    .setButtonText(getString(R.string.norlatix_counter_open_freepwd))
                    .setProtocolTitle(protocolTitle)
                    .setProtocolUrl(protocolUrl)
                    .build();
        } else {
            return;
        }

        // An existing dialog keeps the info it was first built with; only the listener below is
        // replaced on each call.
        if (guideDialog == null) {
            guideDialog = new ResultPageGuideDialog(guideDialogInfo);
        }

        guideDialog.setOnDialogListener(new ResultPageGuideDialog.OnDialogListener() {

            @Override
            public void onCancelClicked() {
                // Closing the dialog ends the whole result page, then records the close event that
                // matches the guide type.
                finish();
                if ("FINGER_PRINT".equals(guidePayType)) {
                    PageEventTracker.trackExpose("支付结果页_指纹_引导弹窗",
                            "resultpage_pay_finger_popup", "关闭按钮", "1");
                } else if ("PWD_FREE".equals(guidePayType)) {
                    PageEventTracker.trackExpose("支付结果页_免密_引导弹窗",
                            "resultpage_pay_freepassword_popup", "关闭按钮", "1");
                }
                statClick("CloseButton");
            }

            @Override
            public void onConfirmClicked() {
                // Cleared so a later call to showGuideDialog creates a new dialog instead of
                // reusing this one.
                guideDialog = null;
                WalletLog.debugWithTag(TAG, "click button guideDialog");
                Bundle args = new Bundle();
                args.putString("processId", getProcessId());
                // These session values are keyed by process id: requestPwdFreePayment reads
                // "entrance" and sends it to the server, and doDestroy resets both values.
                getSession().getData().put(getProcessId(), "entrance", "PAY_RESULT_PAGE");
                getSession().getData().put(getProcessId(), "preSwitch", true);
                if ("FINGER_PRINT".equals(guidePayType)) {
                    // An already bound fingerprint is verified under
                    // REQUEST_CODE_VERIFY_FP_OPEN_FP; otherwise the bind flow runs under
                    // REQUEST_CODE_BIND_FP. Both run inside TranslucentActivity.
                    boolean hasFingerprint = FingerprintHelper.isBound(
                            ResultFragment.this.getActivity(), ResultFragment.this.getSession().getUserId()
                    );
                    args.putString("miref", "支付结果页_指纹_指纹验证");
                    if (hasFingerprint) {
                        startFragmentForResult(VerifyFingerPrintFragment.class, args,
                                REQUEST_CODE_VERIFY_FP_OPEN_FP, null, TranslucentActivity.class);
                    } else {
                        startFragmentForResult(BindFingerprintFragment.class, args,
                                REQUEST_CODE_BIND_FP, null, TranslucentActivity.class);
                    }
                    statClick("Fingerprint");
                } else if ("PWD_FREE".equals(guidePayType)) {
                    args.putString("miref", "支付结果页_免密_指纹验证");
                    // Password-free setup also goes through fingerprint verification, told apart
                    // from the other flows only by its request code.
                    startFragmentForResult(VerifyFingerPrintFragment.class, args,
                            REQUEST_CODE_VERIFY_FP_OPEN_FREE_PWD, null, TranslucentActivity.class);
                    statClick("ExemptPassword");
                }
            }

            @Override
            public void onAgreementClicked() {
                statClick("clickServiceAgreement");
            }
        });

        // The dialog is added to the child fragment manager under the tag "guideDialog", and its
        // exposure events are sent only after it is shown.
        guideDialog.show(getChildFragmentManager(), "guideDialog");
        WalletLog.debugWithTag(TAG, "show guideDialog dialog");

        if ("FINGER_PRINT".equals(guidePayType)) {
            PageEventTracker.trackExpose("支付结果页_指纹_引导弹窗",
                    "resultpage_pay_finger_popup", "弹窗", "1");

            trackPageExpose("Fingerprint");
        } else if ("PWD_FREE".equals(guidePayType)) {
            PageEventTracker.trackExpose("支付结果页_免密_引导弹窗",
                    "resultpage_pay_freepassword_popup", "弹窗", "1");

            trackPageExpose("ExemptPassword");
        }
    }

    @Override
    public void doFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Request codes not listed here are passed to the superclass only, and this page stays
        // open.
        super.doFragmentResult(requestCode, resultCode, data);
        WalletLog.debugWithTag(TAG, "handle fragment result, requestCode: " + requestCode + "resultCode: " + resultCode);
        if (requestCode == REQUEST_CODE_VERIFY_FP_OPEN_FREE_PWD) {
          // After a passed verification, the server call ends the page from its own callbacks,
          // so finish is only called here on failure.
          if (resultCode == RESULT_OK) {
              requestPwdFreePayment();
          } else {
              finish();
          }
        } else if (requestCode == REQUEST_CODE_VERIFY_FP_OPEN_FP) {
            // A passed verification turns on fingerprint payment for the session's user on this
            // device; in both cases a toast is shown and the page ends.
            if (resultCode == RESULT_OK) {
                FingerprintHelper.saveFingerprintEnabled(getActivity(), getSession().getUserId(), true);
                showToast(getResources().getString(R.string.norlatix_counter_open_finger_sucess));

            } else {
                showToast(getResources().getString(R.string.norlatix_counter_open_finger_failed));
            }
            finish();
        } else if (requestCode == REQUEST_CODE_BIND_FP) {
            // The bind flow only shows a toast here and stores nothing, then ends the page
            // whatever the result.
            if (resultCode == RESULT_OK) {
                showToast(getResources().getString(R.string.norlatix_counter_open_finger_sucess));
            } else {
                showToast(getResources().getString(R.string.norlatix_counter_open_finger_failed));
            }
            finish();
        }
    }
    /**
     * Blocks the page with a progress dialog while the server call runs. Both callbacks dismiss
     * the dialog, show a toast and finish, so the page ends whatever the outcome.
     */
    private void requestPwdFreePayment() {
        WalletLog.debugWithTag(TAG, "start do pwdFreePayment");
        showProgressDialog(R.string.norlatix_handle_loading);
        // Falls back to "" when no entrance was stored for this process id.
        String entrance = getSession().getData().getString(
                getProcessId(), "entrance", "");
        RxUtils.executeCall(ServiceFactory.get(CounterApi.class).pwdFreePayment(getProcessId(), entrance),
                new NorlatixCallback<NorlatixResponse>(getContext()) {

                    @Override
                    protected void handleError(int errorCode, String errorDesc, Throwable throwable) {
                        super.handleError(errorCode, errorDesc, throwable);
                        WalletLog.debugWithTag(TAG, "pwdFreePayment failed common error, errorCode: "
                                + errorCode + ", errorDesc: " + errorDesc);
                        dismissProgressDialog();
                        showToast(getResources().getString(R.string.norlatix_counter_open_freepwd_failed));
                        finish();
                    }

                    @Override
                    protected void handleSuccess(NorlatixResponse data) {
                        super.handleSuccess(data);
                        WalletLog.debugWithTag(TAG, "pwdFreePayment success");
                        dismissProgressDialog();
                        showToast(getResources().getString(R.string.norlatix_counter_open_freepwd_sucess));
                        // Only success sets RESULT_OK, so the screen that opened this page can
                        // tell that password-free payment was turned on.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    public void doResume() {
        super.doResume();
        // Paired with recordPageEnd in doPause under the same page name, so each visible period is
        // counted once.
        MiStatistics.recordPageStart(getActivity(), "CounterResultFg");
    }

    @Override
    public void doPause() {
        super.doPause();
        MiStatistics.recordPageEnd(getActivity(), "CounterResultFg");
    }

    /**
     * Sends a "PayResultPage" click event; CounterStatHelper adds session and process data, so the
     * session must still be available when this is called.
     */
    public void statClick(String value) {
        EventBuilder builder = EventBuilder.create();
        builder.setEventName(
                "PayResultPage");
        builder.putString("pageClick", value);
        CounterStatHelper.fillEvent(builder, getSession(), getProcessId());
        PageEventTracker.dispatch(builder);
    }

    private void trackPageExpose(String message) {
        // Empty names are dropped and no event is sent; all callers here pass fixed non-empty
        // names.
        if (TextUtils.isEmpty(message)) {
            return;
        }

        EventBuilder builder = EventBuilder.create();
        builder.setEventName(
                "PayResultPage");
        builder.putString("pageExpose", message);
        CounterStatHelper.fillEvent(builder, getSession(), getProcessId());
        PageEventTracker.dispatch(builder);
    }
}
