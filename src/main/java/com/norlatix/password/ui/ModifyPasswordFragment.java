/*
 * Drives the change-password screen as the passive view of a presenter. The presenter runs the
 * steps and calls back the show methods here, which rewrite the summary text, clear and enable the
 * single password field, toggle the confirm button and slide the input area. The flow is: verify
 * the current password, enter a new one, then enter it again and confirm. A mismatch or a set
 * failure slides back to the first new-password entry, while an expired process, a confirmed back
 * press or a start failure finishes the screen. Outcomes are recorded through sendAnalyticsData.
 */
package com.norlatix.password.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.base.IPresenter;
import com.norlatix.common.component.ProgressButton;
import com.norlatix.common.exception.ProcessExpiredException;
import com.norlatix.common.ui.pub.BasePaymentFragment;
import com.norlatix.password.ModifyPasswordContract;
import com.norlatix.password.presenter.ModifyPasswordPresenter;
import com.norlatix.wallet.component.edit.PasswordEditText;
import com.norlatix.wallet.exception.PayPassValidateException;
import com.norlatix.wallet.platform.R;
import com.norlatix.wallet.ui.PasswordErrorDialogFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.dialog.DialogHelper;

import app.util.AmountFormatter;

import app.stat.MiStatistics;

public class ModifyPasswordFragment extends BasePaymentFragment implements ModifyPasswordContract.View {
    /**
     * Tells which step is active; every step change rewrites it, and the fragment keeps no other
     * record of the current step.
     */
    private TextView summaryView;
    /**
     * One field is reused for the current password, the new password and its repeat, so each step
     * clears it before the next entry.
     */
    private PasswordEditText passwordEditText;
    private ProgressButton confirmButton;
    /**
     * The container moved by both slide animations; its own x position and width decide how far it
     * travels off the left edge.
     */
    private View animatorLayout;

    public ModifyPasswordFragment() {
        AppMethodBeat.x(84072);
        AppMethodBeat.B(84072);
    }

    @Override
    protected boolean isTransNavSupported() {
        return false;
    }

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        AppMethodBeat.x(84093);
        super.doActivityCreated(savedInstanceState);

        setTitle(R.string.norlatix_modify_password_title);

        // Input stays off until showStartProcessSuccess enables it, so nothing can be typed before
        // the process has started.
        passwordEditText.setEnabled(false);
        confirmButton.setOnClickListener(confirmClickListener);

        passwordEditText.setPassInputListener(passwordInputListener);

        // Only a fresh creation starts the process; when saved state is being restored the start
        // call is skipped, so a recreated screen does not begin a second process.
        if (null == savedInstanceState) {
            ((ModifyPasswordPresenter)getPresenter()).startModifyPasswordProcess();
        }
        AppMethodBeat.B(84093);
    }

    @Override
    public void doBackPressed() {
        AppMethodBeat.x(84230);
        DialogHelper.showProcessError(getFragmentManager(), getString(R.string.norlatix_cancel_modify_password),
                new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        AppMethodBeat.x(84052);
                        finish();
                        sendAnalyticsData("failed");
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        AppMethodBeat.B(84052);
                    }
                });
        AppMethodBeat.B(84230);
    }

    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        AppMethodBeat.x(84081);
        View v = inflater.inflate(R.layout.norlatix_modify_password, container, false);
        summaryView = v.findViewById(R.id.summary);
        passwordEditText = v.findViewById(R.id.enter_password);
        confirmButton = v.findViewById(R.id.button);
        animatorLayout = v.findViewById(R.id.animator_layout);

        AppMethodBeat.B(84081);
        return v;
    }

    @Override
    public void doPause() {
        AppMethodBeat.x(84101);
        super.doPause();
        MiStatistics.recordPageEnd(getActivity(), "SetPassword");
        AppMethodBeat.B(84101);
    }

    @Override
    public void doResume() {
        AppMethodBeat.x(84097);
        super.doResume();
        MiStatistics.recordPageStart(getActivity(), "SetPassword");
        AppMethodBeat.B(84097);
    }

    /**
     * Moves the input area off to the right, then brings it back in from the left; used when the
     * flow steps back to the first new-password entry. Both offsets are read when the animators
     * are built: with the area at x 0 and 1080 px wide inside a 1080 px root view, it goes from 0
     * to 1080, then from -1080 to 0. getView() must be non-null here.
     */
    private void playSlideOutRightIn() {
        AppMethodBeat.x(84221);
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator outAnimator = ObjectAnimator.ofFloat(animatorLayout, "translationX", 0.0F,
                getView().getWidth());
        ObjectAnimator inAnimator = ObjectAnimator.ofFloat(animatorLayout,
                "translationX", -(animatorLayout.getX() + animatorLayout.getWidth()), 0.0F);

        set.playSequentially(outAnimator, inAnimator);
        set.start();
        AppMethodBeat.B(84221);
    }

    /**
     * Mirror of playSlideOutRightIn for forward steps: out to the left by the area's x plus its
     * width, then in from the root view's width back to 0. playSequentially starts the second
     * animator only after the first ends, so the area is off screen between the two.
     */
    private void playSlideOutLeftIn() {
        AppMethodBeat.x(84204);
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator outAnimator = ObjectAnimator.ofFloat(animatorLayout, "translationX", 0.0F,
                -(animatorLayout.getX() + animatorLayout.getWidth()));
        ObjectAnimator inAnimator = ObjectAnimator.ofFloat(animatorLayout,
                "translationX", getView().getWidth(), 0.0F);

        set.playSequentially(outAnimator, inAnimator);
        set.start();
        AppMethodBeat.B(84204);
    }

    @Override
    public IPresenter onCreatePresenter() {
        AppMethodBeat.x(84074);
        ModifyPasswordPresenter presenter = new ModifyPasswordPresenter();
        AppMethodBeat.B(84074);
        return presenter;
    }

    private PasswordEditText.PasswordInputListener passwordInputListener =
            new PasswordEditText.PasswordInputListener() {
        @Override
        public void onPassInputFinish(boolean inputChanged) {
            AppMethodBeat.x(84003);
            ((ModifyPasswordPresenter) getPresenter()).receiveInputAndHandle(
                    passwordEditText.getPassword(), inputChanged);
            AppMethodBeat.B(84003);
        }
    };

    private View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            AppMethodBeat.x(84035);
            ((ModifyPasswordPresenter)getPresenter()).confirm();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.B(84035);
        }
    };

    /**
     * Builds a non-cancelable password error dialog, passing canInputPass on as its input-pass
     * setting. Re-input only clears the field, cancel does nothing, and find password clears the
     * field, records findPassword and finishes the screen.
     */
    private void showPasswordErrorDialog(String errTitle, String errInfo, boolean canInputPass) {
        AppMethodBeat.x(84116);
        PasswordErrorDialogFragment.PasswordErrorDialogBuilder builder =
                new PasswordErrorDialogFragment.PasswordErrorDialogBuilder(errTitle, errInfo);
        builder.setCancelable(false);
        builder.setInputPassEnabled(canInputPass);
        PasswordErrorDialogFragment fragment = builder.buildFragment();
        fragment.setPasswordErrorDialogListener(new PasswordErrorDialogFragment.
                PasswordErrorDialogCallback() {
            @Override
            public void onCancelClick() {
            }

            @Override
            public void onReInputClick() {
                AppMethodBeat.x(83992);
                passwordEditText.clearPassword();
                AppMethodBeat.B(83992);
            }

            @Override
            public void onFindPassClick() {
                AppMethodBeat.x(83996);
                passwordEditText.clearPassword();
                sendAnalyticsData("findPassword");
                finish();
                AppMethodBeat.B(83996);
            }
        });
        fragment.show(getFragmentManager(), "passErr");
        AppMethodBeat.B(84116);
    }

    @Override
    public void showStartProcessStart(String message) {
        AppMethodBeat.x(84252);
        showProgressDialog(message);
        AppMethodBeat.B(84252);
    }

    @Override
    public void showStartProcessSuccess() {
        AppMethodBeat.x(84262);
        dismissProgressDialog();
        summaryView.setText(R.string.norlatix_check_password_modify_password_summary);
        passwordEditText.clearPassword();
        passwordEditText.setEnabled(true);
        passwordEditText.requestFocus();
        AppMethodBeat.B(84262);
    }

    @Override
    public void showStartProcessError(String message) {
        AppMethodBeat.x(84270);
        dismissProgressDialog();
        AmountFormatter.showToast(getActivity(), message);
        finish();
        sendAnalyticsData("failed");
        AppMethodBeat.B(84270);
    }

    @Override
    public void showCheckPasswordStart() {
        AppMethodBeat.x(84246);
        confirmButton.setVisibility(View.GONE);
        confirmButton.startProgress();
        AppMethodBeat.B(84246);
    }

    @Override
    public void showCheckPasswordSuccess() {
        AppMethodBeat.x(84131);
        passwordEditText.clearPassword();
        confirmButton.stopProgress();
        confirmButton.setVisibility(View.GONE);
        summaryView.setText(getString(R.string.norlatix_set_password_summary));
        playSlideOutLeftIn();
        AppMethodBeat.B(84131);
    }

    @Override
    public void showCheckPasswordFailed(int appCode, String msg, Throwable error) {
        AppMethodBeat.x(84154);
        confirmButton.stopProgress();
        confirmButton.setVisibility(View.GONE);
        passwordEditText.clearPassword();

        if (error instanceof ProcessExpiredException) {
            DialogHelper.showProcessExpiredError(getFragmentManager(), getActivity(), new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialog, int which) {
                    AppMethodBeat.x(84010);
                    finish();
                    sendAnalyticsData("failed");
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    AppMethodBeat.B(84010);
                }
            });
            AppMethodBeat.B(84154);
            return;
        }

        if (error instanceof PayPassValidateException) {
            PayPassValidateException payPassValidateException = (PayPassValidateException)error;
            showPasswordErrorDialog(payPassValidateException.getPassErrorTitle(),
                    payPassValidateException.getPassErrorDesc(),
                    payPassValidateException.getCanInputPass());
            AppMethodBeat.B(84154);
            return;
        }
        showToast(msg);
        AppMethodBeat.B(84154);
    }

    @Override
    public void showInputNewPasswordConfirm() {
        AppMethodBeat.x(84185);
        passwordEditText.post(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.x(84028);
                passwordEditText.clearPassword();
                AppMethodBeat.B(84028);
            }
        });
        summaryView.setText(R.string.norlatix_set_password_second_summary);
        confirmButton.setVisibility(View.VISIBLE);

        playSlideOutLeftIn();
        AppMethodBeat.B(84185);
    }

    @Override
    public void showNewPasswordDifferenceError() {
        AppMethodBeat.x(84124);
        showToast(R.string.norlatix_modify_password_disparity);
        summaryView.setText(R.string.norlatix_set_password_summary);
        confirmButton.setVisibility(View.GONE);
        passwordEditText.clearPassword();
        playSlideOutRightIn();
        AppMethodBeat.B(84124);
    }

    @Override
    public void updateConfirmButtonStatus(boolean enabled) {
        AppMethodBeat.x(84273);
        confirmButton.setEnabled(enabled);
        AppMethodBeat.B(84273);
    }

    @Override
    public void showPasswordFormatError(String errMsg) {
        AppMethodBeat.x(84233);
        showToast(errMsg);
        AppMethodBeat.B(84233);
    }

    @Override
    public void showSetPasswordStart() {
        AppMethodBeat.x(84239);
        confirmButton.startProgress();
        AppMethodBeat.B(84239);
    }

    @Override
    public void showSetPasswordFailed(int appCode, String msg, Throwable error) {
        AppMethodBeat.x(84173);
        confirmButton.stopProgress();
        confirmButton.setVisibility(View.GONE);
        passwordEditText.clearPassword();

        if (error instanceof ProcessExpiredException) {
            DialogHelper.showProcessExpiredError(getFragmentManager(), getActivity(), new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialog, int which) {
                    AppMethodBeat.x(84019);
                    finish();
                    sendAnalyticsData("failed");
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    AppMethodBeat.B(84019);
                }
            });
            AppMethodBeat.B(84173);
            return;
        }

        showToast(msg);
        summaryView.setText(R.string.norlatix_set_password_summary);
        playSlideOutRightIn();
        AppMethodBeat.B(84173);
    }

    @Override
    public void showSetPasswordSuccess() {
        AppMethodBeat.x(84158);
        AmountFormatter.showToast(getActivity(), getString(R.string.norlatix_modify_password_success));
        setResult(RESULT_OK);
        sendAnalyticsData("success");
        finish();
        AppMethodBeat.B(84158);
    }

    /**
     * Every outcome is recorded under the group password and the event modifyPassword, with result
     * as the parameter value.
     */
    public void sendAnalyticsData(String result) {
        AppMethodBeat.x(84277);
        MiStatistics.recordGroupEventWithParam("password", "modifyPassword",
                "modifyPassword", result);
        AppMethodBeat.B(84277);
    }
}
