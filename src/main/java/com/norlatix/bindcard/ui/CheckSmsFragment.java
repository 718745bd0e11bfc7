/*
 * Drives the SMS-verification step of binding a bank card. The view is built around a masked phone
 * number taken from the arguments, and a 60-step resend countdown starts when the activity is
 * created. Submitting reads the captcha and passes it to a BindCardModel. The model answers
 * through bindCardResultListener, whose branches each clear bindInProgress, dismiss the progress
 * dialog and then show an error, open a union-pay page, or return the bound card to the caller.
 * The countdown's restart listener calls the send-SMS API, and sendSmsCallback restarts the
 * countdown on success; most user steps are also sent as analytics events.
 */
package com.norlatix.bindcard.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlatix.bindcard.R;
import com.norlatix.bindcard.exception.BindCardInfoErrorException;
import com.norlatix.bindcard.model.BindCardModel;
import com.norlatix.common.component.SafeKeyboard;
import com.norlatix.common.entry.EntryData;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.common.exception.ServerErrorCodeException;
import com.norlatix.common.http.CodeErrorCallback;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.common.http.ServiceFactory;
import com.norlatix.common.ui.pub.BasePaymentProcessFragment;
import com.norlatix.common.ui.pub.CommonActivity;
import com.norlatix.counter.data.CounterStatHelper;
import com.norlatix.counter.model.BriefBankCard;
import com.norlatix.wallet.api.PlatformApi;
import com.norlatix.wallet.component.SmsCountDownButton;
import com.norlatix.wallet.component.edit.CaptchaSpaceEditText;
import com.norlatix.wallet.data.DialogUtils;

import app.click.SimpleClickListener;

import app.rx.RxUtils;

import braneto.view.TitleBar;

import app.stat.EventBuilder;
import app.stat.MiStatistics;
import app.stat.PageEventTracker;
import app.util.WalletLog;
import app.util.AmountFormatter;
import plugin.base.BundleApplication;
import bindcard.ui.BindCardFailureDialog;

public class CheckSmsFragment extends BasePaymentProcessFragment {
  private static final String TAG = "CheckSmsFragment";

  private View faqView;
  private View errorMessageView;
  private CaptchaSpaceEditText captchaEditText;
  private SmsCountDownButton sendSmsButton;
  private View doneButton;
  private TextView phonePromptText;
  private String phoneNumber;
  /**
   * Set to true just before a bind request starts and set back to false in every branch of
   * bindCardResultListener. While it is true, checkSmsCaptcha ignores further submits, so a double
   * tap sends only one request.
   */
  private boolean bindInProgress;
  private TitleBar titleBar;

  @Override
  public void doActivityCreated(Bundle savedInstanceState) {
    hideActionBar();

    sendSmsButton.setOnRestartListener(restartListener);
    sendSmsButton.setRestartText(R.string.norlatix_check_sms_captcha_resend);
    sendSmsButton.setProgressText(R.string.norlatix_check_sms_captcha_wait_s);
    sendSmsButton.setResendTextColor(R.color.airstar_color_blue);
    doneButton.setOnClickListener(submitClickListener);
    captchaEditText.addTextChangedListener(captchaTextWatcher);
    faqView.setOnClickListener(view -> onNotReceiveCodeClick(view));

    // The countdown starts as soon as the screen is created, and the same call is repeated in
    // sendSmsCallback after each successful resend.
    sendSmsButton.start(60, true);
    captchaEditText.requestFirstFocus();

    sendAnalyticsData("open");
    reportPageExpose("mainPage");
  }

  @Override
  public void doBackPressed() {
    super.doBackPressed();
    WalletLog.debugWithTag(TAG, "doBackPressed");
    sendAnalyticsData("back");
    statClick("ReturnButton");
  }

  @Override
  public void doFragmentResult(int requestCode, int resultCode, Bundle data) {
    super.doFragmentResult(requestCode, resultCode, data);
    WalletLog.debugWithTag(TAG, "do result req : " + requestCode + " ; res : " + resultCode);

    if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
      // open union pay success, check captcha again.
      checkSmsCaptcha();
    } else if (requestCode == 1001) {
      finish();
    }
  }

  @Override
  public View doInflateView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.norlatix_bind_card_check_sms, container, false);

    faqView = view.findViewById(R.id.tv_faq_check_sms);
    errorMessageView = view.findViewById(R.id.tv_err_msg_check_sms);
    captchaEditText = view.findViewById(R.id.scet_check_sms);
    sendSmsButton = view.findViewById(R.id.scb_send_check_sms);
    doneButton = view.findViewById(R.id.tv_done_check_sms);
    phonePromptText = view.findViewById(R.id.tv_phone_check_sms);
    // phoneNumber must already be set by handleArguments, which throws when it is empty, because
    // it is used both as the format argument here and as the search key below.
    phonePromptText.setText(Html.fromHtml(getString(R.string.norlatix_check_sms_phone_prompt, phoneNumber)));
    // The prompt is parsed again so the phone number can be coloured: the span starts at the
    // number's index in the plain text and ends that index plus its length. For example, a number
    // found at index 6 with length 11 colours characters 6 through 16. EXCLUSIVE_INCLUSIVE lets
    // text inserted at the span's end take the colour too.
    Spanned text = Html.fromHtml(getString(R.string.norlatix_check_sms_phone_prompt, phoneNumber));
    int phonePosition = text.toString().indexOf(phoneNumber);
    SpannableStringBuilder promptSpanner = new SpannableStringBuilder();
    promptSpanner.append(text);
    promptSpanner.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.norlatix_color_131c31)), phonePosition, phonePosition + phoneNumber.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    phonePromptText.setText(promptSpanner);

    titleBar = view.findViewById(R.id.title_bar_check_sms);
    titleBar.showRight(false);
    // The title-bar back arrow goes through doBackPressed, so it sends the same "back" analytics
    // and ReturnButton click event as that method.
    titleBar.setOnLeftClickListener(new SimpleClickListener() {
      @Override
      protected void onSingleClick(View v) {
        WalletLog.debugWithTag(TAG, "back clicked");
        doBackPressed();
      }
    });
    return view;
  }

  @Override
  public void doPause() {
    super.doPause();
    WalletLog.debugWithTag(TAG, "doPause");
    MiStatistics.recordPageEnd(getActivity(), TAG);
    sendAnalyticsData("pause");
  }

  @Override
  public void doResume() {
    super.doResume();
    WalletLog.debugWithTag(TAG, "doResume");
    MiStatistics.recordPageStart(getActivity(), TAG);
    sendAnalyticsData("resume");
  }

  @Override
  protected void handleArguments(Bundle data) {
    super.handleArguments(data);

    // The argument holds the number already masked for display. A missing or empty value fails
    // fast with IllegalArgumentException, since doInflateView formats the prompt with it and
    // searches the text for it.
    phoneNumber = data.getString("phoneNumberWithMask");
    if (TextUtils.isEmpty(phoneNumber)) {
      WalletLog.debugWithTag(TAG, "phone number is null");
      throw new IllegalArgumentException("phone number is null");
    }
  }

  private void bindCard(String captcha) {
    WalletLog.debugWithTag(TAG, "start bind card");
    showProgressDialog(R.string.norlatix_handle_loading);
    // The term-pay flag is read from process storage under the current process id and passed to
    // the model along with the captcha.
    boolean termPay = getSession().getProcessStorage().getBoolean(getProcessId(), "isTermPay");
    BindCardModel model = new BindCardModel(getSession());
    // The result arrives on bindCardResultListener, and each of its branches dismisses the
    // progress dialog shown above.
    model.bindBankCard(getProcessId(), captcha, termPay, bindCardResultListener);
  }

  private void checkSmsCaptcha() {
    WalletLog.debugWithTag(TAG, "check sms captcha");

    String captcha = captchaEditText.getResult();
    // An empty captcha shows the error line and sends nothing. captchaTextWatcher hides the line
    // again as soon as the user edits the field.
    if (TextUtils.isEmpty(captcha)) {
      WalletLog.debugWithTag(TAG, "input captcha is empty");
      setErrorMessageVisible(true);
      return;
    }

    // This event is recorded only for a non-empty captcha, and it is recorded even when a bind is
    // already running.
    sendAnalyticsData("buttonClicked");

    // Only start bind card when not in bind card progress.
    if (!bindInProgress) {
      bindInProgress = true;
      bindCard(captcha);
    }
  }

  private void onNotReceiveCodeClick(View view) {
    SafeKeyboard.hideKeyboard(captchaEditText);
    DialogUtils.showSmsCaptchaFaqDialog(getActivity());
    statClick("notRecieveCode");
  }

  /**
   * INVISIBLE rather than GONE keeps the error line's space in the layout, so showing and hiding
   * it does not move the views around it.
   */
  private void setErrorMessageVisible(boolean visible) {
    if (visible) {
      errorMessageView.setVisibility(View.VISIBLE);
    } else {
      errorMessageView.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * An empty label returns without dispatching any event.
   */
  private void reportPageExpose(String pageExpose) {
    if (TextUtils.isEmpty(pageExpose)) {
      return;
    }
    EventBuilder builder = EventBuilder.create();
    builder.setEventName("SMSPage");
    builder.putString("pageExpose", pageExpose);
    CounterStatHelper.fillEvent(builder, getSession(), getProcessId());
    PageEventTracker.dispatch(builder);
  }

  private void sendAnalyticsData(String actionType) {
    MiStatistics.recordNorlatixEventWithParam("checkSms", "actionType",
        actionType);
  }

  /**
   * Works like reportPageExpose, but records a click under the pageClick key on the same SMSPage
   * event, and it has no empty check.
   */
  private void statClick(String pageClick){
    EventBuilder builder = EventBuilder.create();
    builder.setEventName("SMSPage");
    builder.putString("pageClick",pageClick);
    CounterStatHelper.fillEvent(builder, getSession(), getProcessId());
    PageEventTracker.dispatch(builder);
  }

  /**
   * Callback for the resend request started by restartListener. Success clears the error mark and
   * starts the countdown again. An error marks it and shows the server's description as a toast. A
   * retry error, which the log labels as process expiry, shows the process error dialog and
   * returns true.
   */
  private CodeErrorCallback<NorlatixResponse> sendSmsCallback =
          new CodeErrorCallback<NorlatixResponse>(BundleApplication.getAppContext()) {
            @Override
            protected void handleSuccess(NorlatixResponse response) {
              super.handleSuccess(response);

              WalletLog.debugWithTag(TAG, "send sms success");

              markNormal();

              // Restart button anyway when 'resend' clicked.
              sendSmsButton.start(60, true);

              sendAnalyticsData("sendSuccess");
            }

            @Override
            protected void handleError(int errorCode, String errorDesc, Throwable error) {
              super.handleError(errorCode, errorDesc, error);

              WalletLog.debugWithTag(TAG, "handleError errorCode : " + errorCode + " ; errorDesc : " + errorDesc);

              markError(errorCode, errorDesc);
              showToast(errorDesc);
            }

            @Override
            protected boolean handleRetryError(int errorCode, String errorDesc,
                                               NorlatixResponse errorResponse) {
              WalletLog.debugWithTag(TAG, "process expired");

              showProcessErrorDialog();
              return true;
            }
          };

  /**
   * Receives the outcome of bindCard. Each branch first frees bindInProgress and dismisses the
   * progress dialog, so the user can submit again afterwards.
   */
  private BindCardModel.OnBindCardResultListener bindCardResultListener =
          new BindCardModel.OnBindCardResultListener() {
            @Override
            public void onProcessExpired() {
              WalletLog.debugWithTag(TAG, "process expired");

              bindInProgress = false;
              dismissProgressDialog();
              showProcessErrorDialog();

              sendAnalyticsData("bindCardProcessExpired");
            }

            @Override
            public void onSmsError() {
              WalletLog.debugWithTag(TAG, "sms captcha invalid");

              bindInProgress = false;
              dismissProgressDialog();
              setErrorMessageVisible(true);

              sendAnalyticsData("smsCaptchaError");
            }

            @Override
            public void onNeedOpenUnionPay(String title, String url) {
              WalletLog.debugWithTag(TAG, "open union pay");

              bindInProgress = false;
              dismissProgressDialog();

              Bundle data = new Bundle();
              data.putString("chinaUnionPayTitle", title);
              data.putString("chinaUnionPayUrl", url);
              // Request code 1000 is the one doFragmentResult watches: on RESULT_OK it submits the
              // captcha again.
              startFragmentForResult(OpenChinaUnionCardFragment.class, data,
                      1000, null, CommonActivity.class);

              sendAnalyticsData("bindCardNeedOpenUnionPay");
            }

            @Override
            public void onBindCardSuccess(BriefBankCard info, EntryData entryData) {
              WalletLog.debugWithTag(TAG, "bind card success");
              sendAnalyticsData("bindCardSuccess");

              bindInProgress = false;
              dismissProgressDialog();

              markNormal();

              // The success web page opens only when the server returned entry data. The result is
              // set and the screen finishes in either case.
              if (entryData != null) {
                WalletLog.debugWithTag(TAG, "go to success-web");

                EntryManager.getInstance().openUrlFromActivity(
                        entryData.mId, getActivity(), entryData.mUrl, null, -1);
              }

              // The caller receives the process id, the bind id and the whole card object as a
              // Serializable.
              Bundle data = new Bundle();
              data.putString("processId", getProcessId());
              data.putString("bindId", info.mBindId);
              data.putSerializable("bankCard", info);

              setResult(RESULT_OK, data);
              finish();
            }

            @Override
            public void onNeedSmsCaptcha(String info) {
              // The model asks for a captcha again. Only the in-progress state is reset, so the
              // user stays on this screen to enter it.
              WalletLog.debugWithTag(TAG, "need sms captcha");
              bindInProgress = false;
              dismissProgressDialog();

              sendAnalyticsData("bindCardNeedSmsCaptcha");
            }

            @Override
            public void onError(int errorCode, String errorDesc, Throwable error) {
              WalletLog.debugWithTag(TAG, "bind card error, errorCode : " + errorCode + " ; errorDesc : " + errorDesc);
              bindInProgress = false;
              dismissProgressDialog();

              markError(errorCode, errorDesc);

              sendAnalyticsData("bindCardError");

              // Card-info errors and all other errors show errorDesc as a message. A
              // ServerErrorCodeException instead opens a failure dialog built from the exception's
              // own server description and code.
              if (error instanceof BindCardInfoErrorException) {
                AmountFormatter.showMessage(getActivity(), errorDesc);
              } else if (error instanceof ServerErrorCodeException) {
                BindCardFailureDialog.show(
                        CheckSmsFragment.this,
                        getString(R.string.norlatix_bind_card_bank_card_check_error_title),
                        ((ServerErrorCodeException) error).getServerErrorDesc(),
                        ((ServerErrorCodeException) error).getServerErrorCode(),
                        null);
              } else {
                AmountFormatter.showMessage(getActivity(), errorDesc);
              }
            }
          };

  private SmsCountDownButton.OnRestartListener restartListener =
          new SmsCountDownButton.OnRestartListener() {
            @Override
            public void onRestart() {
              sendAnalyticsData("sendSmsCaptcha");
              // The request is sent for the current process id. The countdown restarts only when
              // sendSmsCallback reports success.
              RxUtils.executeCall(ServiceFactory.get(PlatformApi.class).sendSmsCaptcha(getProcessId()),
                      sendSmsCallback);
              statClick("resendMsg");
            }
          };

  private TextWatcher captchaTextWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      // Editing the field hides a visible error line, so the message for an empty or rejected
      // captcha clears once the user starts typing.
      if (errorMessageView.getVisibility() == View.VISIBLE) {
        setErrorMessageVisible(false);
      }
    }
  };

  private SimpleClickListener submitClickListener = new SimpleClickListener() {
    @Override
    protected void onSingleClick(View v) {
      // checkSmsCaptcha runs first. The SubmitCode click is recorded even when the captcha is
      // empty or a bind is already in progress.
      checkSmsCaptcha();
      statClick("SubmitCode");
    }
  };
}
