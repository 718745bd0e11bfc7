/*
 * Shows the state of a fingerprint check as a colored hint message, with buttons to close or to
 * switch to password entry. Callers drive it through updateFingerState, which routes each
 * FingerprintState to a handler, and each handler renders the hint through showStateMessage. Some
 * states also schedule a follow-up 1200 ms later: a mismatch goes back to the initial hint, a
 * failure asks the callback to switch to password with reason ERROR, and an invalid fingerprint
 * calls the callback's onFingerInvalid. Child views are looked up in onFinishInflate, so the
 * layout must be inflated from XML with those ids before any state method runs.
 */
package com.norlatix.fingerprint.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.counter.type.CHANGE_REASON;
import com.norlatix.fingerprint.R;
import com.norlatix.fingerprint.data.FingerprintState;
import com.norlatix.fingerprint.listener.PassValidateCallBack;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.click.SimpleClickListener;

import app.util.MiuiUtils;

public class FingerprintVerifyLayout extends ConstraintLayout {
    private static final String TAG = "FingerprintVerifyLayout";

    /**
     * Assigned in initViews during onFinishInflate, and every state display writes to it, so it
     * must be set before any state is shown.
     */
    private TextView hintView;

    /**
     * May be null. The click handlers check it, and the failure and invalid handlers post their
     * delayed notification only when it is set.
     */
    private PassValidateCallBack usePassCallBack;

    public FingerprintVerifyLayout(Context context) {
        this(context, null);
    }

    public FingerprintVerifyLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initViews() {
        AppMethodBeat.x(58952);
        TextView usePassBtn = findViewById(R.id.tv_pwd_verify_fp);

        // The password button reports USER_TRIGGER, which tells the callback apart from the
        // automatic ERROR switch.
        usePassBtn.setOnClickListener(new SimpleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                AppMethodBeat.x(58894);
                if (usePassCallBack != null) {
                    usePassCallBack.onUsePass(CHANGE_REASON.USER_TRIGGER);
                }
                AppMethodBeat.B(58894);
            }
        });

        // The close button notifies the callback before the click is reported to the Sensors
        // analytics helper.
        findViewById(R.id.iv_close_verify_fp)
                .setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        AppMethodBeat.x(59083);
                        if (usePassCallBack != null) {
                            usePassCallBack.onClose();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        AppMethodBeat.B(59083);
                    }
                });

        // The static fingerprint icon is hidden when the device reports an on-screen fingerprint
        // sensor.
        findViewById(R.id.iv_icon_verify_fp).setVisibility(MiuiUtils.isScreenFingerprintSupported() ? GONE : VISIBLE);
        hintView = findViewById(R.id.tv_hint_verify_fp);
        AppMethodBeat.B(58952);
    }

    /**
     * Reached only from the runnable posted by onFingerInvalid, which posts it only when a
     * callback was set at that time.
     */
    private void notifyFingerInvalid() {
        AppMethodBeat.x(59072);
        usePassCallBack.onFingerInvalid();
        AppMethodBeat.B(59072);
    }

    /**
     * Reached only from the runnable posted by onIdentifyFailed.
     */
    private void notifyUsePassError() {
        AppMethodBeat.x(59076);
        usePassCallBack.onUsePass(CHANGE_REASON.ERROR);
        AppMethodBeat.B(59076);
    }

    private void restartIdentify() {
        AppMethodBeat.x(59068);
        showState(FingerprintState.STATE_IDENTIFY_INIT);
        AppMethodBeat.B(59068);
    }

    /**
     * The empty message makes showStateMessage fall back to the state's own description resource.
     */
    private void showState(FingerprintState state) {
        AppMethodBeat.x(59035);
        showStateMessage(state, "");
        AppMethodBeat.B(59035);
    }

    private void showStateMessage(FingerprintState state, String msg) {
        AppMethodBeat.x(59062);
        Log.d(TAG, "show state: " + state.toString() + ", msg: " + msg);
        // A non-empty message takes precedence over the state's default description.
        if (!TextUtils.isEmpty(msg)) {
            hintView.setText(msg);
        } else {
            hintView.setText(state.getDescriptionResId());
        }
        hintView.setTextColor(getResources().getColor(state.getColorResId()));
        // A mismatch is shown briefly: 1200 ms later the view reverts to the initial state. The
        // runnable is queued on this view and runs regardless of any state shown in between.
        if (state == FingerprintState.STATE_IDENTIFY_NOMATCH) {
            postDelayed(new Runnable(){
                @Override
                public void run() {
                    restartIdentify();
                }
            }, 1200);
        }
        AppMethodBeat.B(59062);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Resets to the initial state so a reattached view does not keep showing a stale result.
        AppMethodBeat.x(58969);
        super.onDetachedFromWindow();
        Log.d(TAG, "detach from window");
        updateFingerState(FingerprintState.STATE_IDENTIFY_INIT);
        AppMethodBeat.B(58969);
    }

    /**
     * The invalid hint stays up for 1200 ms before the callback is told, giving the user time to
     * read it.
     */
    public void onFingerInvalid() {
        AppMethodBeat.x(59016);
        showState(FingerprintState.STATE_FINGERPRINT_INVALID);
        if (usePassCallBack != null) {
            postDelayed(new Runnable(){
                @Override
                public void run() {
                    notifyFingerInvalid();
                }
            }, 1200);
        }
        AppMethodBeat.B(59016);
    }

    @Override
    protected void onFinishInflate() {
        AppMethodBeat.x(58930);
        super.onFinishInflate();
        initViews();
        AppMethodBeat.B(58930);
    }

    /**
     * The failure hint shows for 1200 ms before the callback is asked to switch to password entry
     * with reason ERROR.
     */
    public void onIdentifyFailed(String msg) {
        AppMethodBeat.x(59006);
        showState(FingerprintState.STATE_IDENTIFY_FAILED);
        if (usePassCallBack != null) {
            postDelayed(new Runnable(){
                @Override
                public void run() {
                    notifyUsePassError();
                }
            }, 1200);
        }
        AppMethodBeat.B(59006);
    }

    public void onIdentifyMisMatch() {
        AppMethodBeat.x(59022);
        showState(FingerprintState.STATE_IDENTIFY_NOMATCH);
        AppMethodBeat.B(59022);
    }

    public void onIdentifyStarted() {
        AppMethodBeat.x(58997);
        showState(FingerprintState.STATE_IDENTIFY_START);
        AppMethodBeat.B(58997);
    }

    public void onIdentifySuccess() {
        AppMethodBeat.x(59028);
        showState(FingerprintState.STATE_IDENTIFY_SUCCESS);
        AppMethodBeat.B(59028);
    }

    public void onInit() {
        AppMethodBeat.x(58993);
        showState(FingerprintState.STATE_IDENTIFY_INIT);
        AppMethodBeat.B(58993);
    }

    public void setUsePassCallBack(PassValidateCallBack callBack) {
        AppMethodBeat.x(58964);
        Log.d(TAG, "set pass call back is null: " + (callBack == null));
        this.usePassCallBack = callBack;
        AppMethodBeat.B(58964);
    }

    /**
     * Any state without its own case, including STATE_IDENTIFY_INIT, falls through to onInit. Only
     * the failure state carries its error message along.
     */
    public void updateFingerState(FingerprintState state) {
        AppMethodBeat.x(58992);
        Log.d(TAG, "update finger state: " + state);
        switch (state) {
            case STATE_IDENTIFY_START:
                onIdentifyStarted();
                break;
            case STATE_IDENTIFY_FAILED:
                onIdentifyFailed(state.getErrorMessage());
                break;
            case STATE_IDENTIFY_NOMATCH:
                onIdentifyMisMatch();
                break;
            case STATE_IDENTIFY_SUCCESS:
                onIdentifySuccess();
                break;
            case STATE_FINGERPRINT_INVALID:
                onFingerInvalid();
                break;
            default:
                onInit();
                break;
        }
        AppMethodBeat.B(58992);
    }
}
