/*
 * Steps through a pay password change using a step field. startModifyPasswordProcess gets a
 * process id and resets to the check step. receiveInputAndHandle then checks the current password
 * or stores the new and repeated ones, depending on the step. confirm sets the new password once
 * both match. Every server call carries the processId stored by the start call, and a mismatched
 * repeat or a failed set sends the user back to typing a new password.
 */
package com.norlatix.password.presenter;

import com.norlatix.common.base.Presenter;
import com.norlatix.common.data.RequestParams;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.password.ModifyPasswordContract;
import com.norlatix.password.model.CheckPasswordModel;
import com.norlatix.password.model.SetPasswordModel;
import com.norlatix.wallet.api.PlatformApiUtil;
import com.norlatix.wallet.data.PasswordInfo;
import com.norlatix.wallet.data.ProcessInfo;
import com.norlatix.wallet.data.SetPwdResponse;
import com.norlatix.wallet.platform.R;

import android.text.TextUtils;

/**
 * Changing the pay password in one process: the current password is checked, then the new one is
 * typed twice and set once the user confirms a matching repeat.
 */
public class ModifyPasswordPresenter extends Presenter<ModifyPasswordContract.View>
        implements ModifyPasswordContract.Presenter {
    private static final int STEP_CHECK = 0;
    private static final int STEP_NEW = 1;
    private static final int STEP_REPEAT = 2;

    /**
     * Stays null until the start call succeeds.
     */
    private String processId;
    private int step = STEP_CHECK;
    private String newPassword;
    private String repeatPassword;

    public ModifyPasswordPresenter() {
        super(ModifyPasswordContract.View.class);
    }

    @Override
    public void startModifyPasswordProcess() {
        getView().showStartProcessStart(getContext().getString(R.string.norlatix_handle_loading));
        PlatformApiUtil.startProcess(getSession(), "MODIFY_PAYPASS", "", new NorlatixCallback<ProcessInfo>(getContext()) {
            @Override
            protected void handleSuccess(ProcessInfo result) {
                super.handleSuccess(result);
                processId = result.mProcessId;
                // Resets the step so that a restarted process begins again by checking the current
                // password.
                step = STEP_CHECK;
                getView().showStartProcessSuccess();
            }

            @Override
            protected void handleError(int code, String desc, Throwable e) {
                super.handleError(code, desc, e);
                getView().showStartProcessError(desc);
            }
        });
    }

    @Override
    public void receiveInputAndHandle(String password, boolean confirm) {
        // Empty input is rejected at every step, before the step decides what the input means.
        if (TextUtils.isEmpty(password)) {
            getView().showPasswordFormatError(getContext().getString(R.string.norlatix_password_format_error));
            return;
        }
        if (step == STEP_CHECK) {
            getView().showCheckPasswordStart();
            new CheckPasswordModel(getSession()).checkPassword(processId, password,
                    new CheckPasswordModel.OnCheckPasswordResultListener() {
                        @Override
                        public void onCheckPasswordSuccess(PasswordInfo info) {
                            // Only a passed check moves on. A failed one keeps the check step so
                            // the user can try again.
                            step = STEP_NEW;
                            getView().showCheckPasswordSuccess();
                        }

                        @Override
                        public void onCheckPasswordFailed(int code, String errDesc, Throwable e) {
                            getView().showCheckPasswordFailed(code, errDesc, e);
                        }
                    });
        } else if (step == STEP_NEW) {
            newPassword = password;
            // Clears any earlier repeat, so confirm cannot accept a repeat that was typed for a
            // previous new password.
            repeatPassword = null;
            step = STEP_REPEAT;
            // The confirm button stays disabled until a repeat arrives with confirm set.
            getView().updateConfirmButtonStatus(false);
            getView().showInputNewPasswordConfirm();
        } else if (confirm) {
            // In the repeat step, input with confirm false is ignored. Input with confirm true
            // becomes the repeat and enables the button.
            repeatPassword = password;
            getView().updateConfirmButtonStatus(true);
        }
    }

    @Override
    public void confirm() {
        // Does nothing until a repeat has been taken in the repeat step.
        if (step != STEP_REPEAT || repeatPassword == null) {
            return;
        }
        // Compares content. A new password of 123456 with a repeat of 123465 fails and returns to
        // the new-password step.
        if (!TextUtils.equals(newPassword, repeatPassword)) {
            step = STEP_NEW;
            getView().showNewPasswordDifferenceError();
            return;
        }
        getView().showSetPasswordStart();
        new SetPasswordModel(getSession()).setPassword(processId, newPassword, new RequestParams(),
                new SetPasswordModel.OnSetPasswordResultListener() {
                    @Override
                    public void onSetPasswordSuccess(SetPwdResponse response) {
                        getView().showSetPasswordSuccess();
                    }

                    @Override
                    public void onSetPasswordFailed(int code, String errDesc, Throwable e) {
                        // A failed set returns to the new-password step, and processId is kept for
                        // the next attempt.
                        step = STEP_NEW;
                        getView().showSetPasswordFailed(code, errDesc, e);
                    }
                });
    }
}
