/*
 * Entry screen for one-click bank card binding that only routes between screens.
 * OneClickBindCardEntryPresenter does the work and calls back through the contract's view methods
 * to show progress, open a card-number screen, open the card-info check screen, or report an
 * error. Every screen it opens is started for a result, and that result is passed straight on to
 * this screen's caller before it finishes.
 */
package com.norlatix.bindcard.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.norlatix.bindcard.R;
import com.norlatix.bindcard.data.CheckBankCardNumResult;
import com.norlatix.bindcard.data.FetchBankCardInfoResult;
import com.norlatix.bindcard.presenter.OneClickBindCardEntryContract;
import com.norlatix.common.base.IPresenter;
import com.norlatix.common.ui.pub.BasePaymentFragment;
import com.norlatix.common.ui.pub.TranslucentActivity;

import app.util.WalletLog;

import app.bindcard.entry.OneClickBindCardEntryPresenter;

public class OneClickBindCardEntryFragment extends BasePaymentFragment implements OneClickBindCardEntryContract.View {

  @Override
  public IPresenter onCreatePresenter() {
    return new OneClickBindCardEntryPresenter();
  }

  @Override
  public void doFragmentResult(int requestCode, int resultCode, Bundle data) {
    super.doFragmentResult(requestCode, resultCode, data);
    WalletLog.debugWithTag("OneClickBindCardEntryFra", "do result, req : " + requestCode + " ; res : " + resultCode);

    // Result code and data are passed on unchanged whatever the request code (19, 20 or 21), so
    // the caller sees the outcome of the screen that was opened.
    setResult(resultCode, data);
    finish();
  }

  @Override
  public void showProgress() {
    showProgressDialog(R.string.norlatix_bind_card_handle_loading);
  }

  @Override
  public void go2InputCardNum(String processId) {
    dismissProgressDialog();

    Bundle data = new Bundle();

    // With no process id, the flow starts over at BindCardEntryFragment in a translucent activity
    // with an empty bundle. Otherwise the id is passed to the card-number input screen.
    if (TextUtils.isEmpty(processId)) {
      WalletLog.debugWithTag("OneClickBindCardEntryFra", "go to bind card entry");
      startFragmentForResult(BindCardEntryFragment.class, data, 21,
              null, TranslucentActivity.class);
    } else {
      WalletLog.debugWithTag("OneClickBindCardEntryFra", "go to input card num");
      data.putString("processId", processId);
      startFragmentForResult(BindCardInputCardNumberFragment.class, data,
              19, null, BindCardActivity.class);
    }
  }

  @Override
  public void go2CheckCardInfo(String processId, CheckBankCardNumResult cardNumInfo,
                               FetchBankCardInfoResult oneStepInfo) {
    dismissProgressDialog();

    WalletLog.debugWithTag("OneClickBindCardEntryFra", "go check card info");
    Bundle data = new Bundle();
    data.putString("processId", processId);
    data.putSerializable("cardNumInfo", cardNumInfo);
    data.putSerializable("oneClickCardInfo", oneStepInfo);
    startFragmentForResult(BindCardCheckInfoFragment.class, data,
            20, null, BindCardActivity.class);
  }

  @Override
  public void handleError(int errorCode, String errorDesc, Throwable error) {
    String message = "handle error : " + errorCode + " ; errorDesc : " + errorDesc;
    dismissProgressDialog();
    WalletLog.debugWithTagAndThrowable("OneClickBindCardEntryFra", message, error);

    // The error is marked and the screen closes; this path does not call setResult.
    markError(errorCode, errorDesc);
    finish();
  }
}
