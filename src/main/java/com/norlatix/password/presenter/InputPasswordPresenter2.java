/*
 * Holds the state of a password entry screen, read from its arguments at init: whether a password
 * is already set, and whether the screen should close on stop. The first flag picks the title,
 * check-password or set-password, which is pushed to the view. The presenter also turns the result
 * of an extra validation step, request code 1, into success or an error on the view.
 */
package com.norlatix.password.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norlatix.common.base.Presenter;
import com.norlatix.password.InputPasswordContract;
import com.norlatix.wallet.platform.R;

import app.util.WalletLog;

public class InputPasswordPresenter2 extends Presenter<InputPasswordContract.View> implements InputPasswordContract.Presenter {

    private boolean passSet;
    private boolean finishOnStop;

    public InputPasswordPresenter2() {
        super(InputPasswordContract.View.class);
    }

    @Override
    protected void onInit(Bundle savedState) {
        super.onInit(savedState);

        WalletLog.debugWithTag("InputPasswordPresenter",
                "onInit savedState == null ? " + (savedState == null));

        final Bundle args = getArguments();
        handleArgs(args);
    }

    private void handleArgs(Bundle args) {
        // A missing isPassSet reads as false and a missing needFinishOnStop reads as true. If args
        // is null, the exception is caught and logged, both fields keep their false defaults and
        // no title is set.
        try {
            passSet = args.getBoolean("isPassSet");
            finishOnStop = args.getBoolean("needFinishOnStop", true);
            
            refreshTitle();
        } catch (Exception e) {
            WalletLog.errorWithTag("InputPasswordPresenter", "handleArgs error ==" + e);
        }
    }

    private void refreshTitle() {
        final String title = passSet? getContext().getResources().getString(R.string.norlatix_check_password_title) : getContext().getResources().getString(R.string.norlatix_set_password_title);
        getView().updateTitle(title);
    }
    @Override
    public void handleResult(int requestCode, int resultCode, Intent data) {
        super.handleResult(requestCode, resultCode, data);
        // request code 1: extra validation
        if (requestCode == 1) {
            WalletLog.debugWithTag("InputPasswordPresenter", "handle extra validate result : " + resultCode);
            // Any result other than RESULT_OK, including a cancel, reaches the view as an error
            // with resultCode as its code.
            if (resultCode == Activity.RESULT_OK) {
                WalletLog.debugWithTag("InputPasswordPresenter", "extra validate success");
                getView().handleSuccess();
            } else {
                WalletLog.debugWithTag("InputPasswordPresenter", "extra validate failed");
                getView().handleError(resultCode, "extra validate failed");
            }
        }
    }

    @Override
    public boolean isPassSet() {
        return passSet;
    }

    @Override
    public boolean needFinishOnStop() {
        return finishOnStop;
    }

}
