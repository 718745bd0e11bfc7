/*
 * Hosts a password entry that can be driven by either of two keyboards: the view's own
 * SafeKeyboardView, whose key taps fill PasswordInputView directly, or a GridSipEditText security
 * keyboard, whose length changes are mirrored into the same PasswordInputView through a delegator.
 * setEncryptPriority picks the mode by setting mUseLocalKeyboard and resizing the layout.
 * setPasswordInputListener reads that flag, so it must be called after setEncryptPriority to
 * attach the listener to the right keyboard. The full local layout adds FLAG_SECURE to the hosting
 * Activity's window, whose flags at construction are saved so detaching can tell whether they
 * changed. An optional extend area, inflated from a ViewStub, carries extra text, an agreement
 * checkbox or a guide switch.
 */
package com.norlatix.wallet.component.edit;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.lorvatix.mobile.messagecrypto.CodeException;
import com.lorvatix.mobile.sipedit.GridSipEditText;
import com.lorvatix.mobile.sipedit.SipEditTextDelegator;
import com.lorvatix.mobile.sipkeyboard.DisplayMode;
import com.lorvatix.mobile.sipkeyboard.SIPKeyboardType;
import com.lorvatix.mobile.sipkeyboard.SipResult;
import com.norlatix.common.model.Agreement;
import com.norlatix.counter.component.pub.AgreementCheckBox;
import com.norlatix.counter.model.GuideOpenInfo;
import com.norlatix.wallet.component.keyboard.SafeKeyboardView;
import com.norlatix.wallet.platform.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Collection;

import braneto.view.TitleBar;

import app.util.IntentFlagHelper;
import app.util.WalletLog;

import app.theme2.NightModeManager;

public class PasswordView extends LinearLayout {
    private static final String TAG = "PasswordView";

    private PasswordInputView mPasswordInputView;
    private SafeKeyboardView mSafeKeyboardView;
    private TitleBar mTitleBar;
    private TextView mErrorMsgView;
    private View mWrapperLayout;
    private View mDividerLine;
    private TextView mSecurityTipsView;
    private ViewStub mExtendViewStub;

    /**
     * Selects the local keyboard (true) or the SIP keyboard (false); it starts false, and
     * setPasswordInputListener, onBackPressed and onConfigurationChanged all branch on it.
     */
    private boolean mUseLocalKeyboard = false;
    private GridSipEditText mSipEditText;

    private TextView mExtendTextView;
    private AgreementCheckBox mAgreementCheckBox;
    private View.OnClickListener mExtendedButtonClickListener;
    private OnBackClickListener mOnBackClickListener;
    private OnExtendViewClickListener mOnExtendViewClickListener;
    private OnAgreementCheckedChangeListener mOnAgreementCheckedChangeListener;
    /**
     * Window flags of the hosting Activity, captured in initView before FLAG_SECURE can be added;
     * onDetachedFromWindow compares against them. Stays 0 when the context is not an Activity.
     */
    private int mOriginalWindowFlags;
    /**
     * Last seen orientation, so onConfigurationChanged rebuilds the SIP keyboard only on a real
     * rotation and not on other changes such as a night-mode switch.
     */
    private int mOrientation;
    private SafeKeyboardView.OnKeyClickListener mKeyboardClickListener = this::onKeyboardButtonClick;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors delegate here, so initView runs exactly once whatever constructor is
     * used.
     */
    public PasswordView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        initView();
    }

    private void initView() {
        // Inflated with attachToRoot true, so the layout's children become children of this view
        // and the lookups below search them.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.password_view, this, true);
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            // Read before any keyboard mode is chosen, so the saved value never includes the
            // FLAG_SECURE this view adds later.
            mOriginalWindowFlags = activity.getWindow().getAttributes().flags;
        }
        // Created with an empty server random; setEncryptPriority supplies the real one later.
        // initSipKeyboard also shows the SIP keyboard at once.
        initSipKeyboard("");
        mWrapperLayout = view.findViewById(R.id.wrapper);
        mDividerLine = view.findViewById(R.id.line);
        mSecurityTipsView = view.findViewById(R.id.security_tips);
        mSafeKeyboardView = view.findViewById(R.id.skv_pwd);
        mPasswordInputView = view.findViewById(R.id.piv_pwd);
        mTitleBar = view.findViewById(R.id.title_bar);
        mErrorMsgView = view.findViewById(R.id.tv_error_msg_pwd);
        mExtendViewStub = view.findViewById(R.id.extend_view);
        mSafeKeyboardView.setKeyboardClickListener(mKeyboardClickListener);
        mTitleBar.setOnLeftClickListener(this::onBackClick);
        mOrientation = getResources().getConfiguration().orientation;
    }

    private void inflateExtendView() {
        // A ViewStub inflates only once, so only the first layout resource ever takes effect.
        // Repeat calls after the extend views have been looked up are no-ops.
        if (mExtendTextView != null) {
            return;
        }
        // Making the stub visible inflates its layout into the hierarchy; the text view and
        // checkbox are then found on this view and wired to the forwarding handlers.
        mExtendViewStub.setVisibility(VISIBLE);
        mExtendTextView = findViewById(R.id.tv_extend_pwd);
        mAgreementCheckBox = findViewById(R.id.acb_pwd);
        mExtendTextView.setOnClickListener(this::onExtendViewClick);
        mAgreementCheckBox.setOnCheckedChangeListener(this::onAgreementCheckedChanged);
    }

    /**
     * Builds a new GridSipEditText as an encrypted number keyboard and replaces mSipEditText with
     * it. A delegator set on the previous instance is therefore not carried over unless the caller
     * sets it again, as onConfigurationChanged does.
     */
    private void initSipKeyboard(String serverRandom) {
        mSipEditText = new GridSipEditText(getContext());
        mSipEditText.setSipKeyboardType(SIPKeyboardType.NUMBER_KEYBOARD);
        mSipEditText.setOutputValueType(2);
        mSipEditText.setServerRandom(serverRandom);
        mSipEditText.setCipherType(0);
        mSipEditText.setEncryptState(true);
        mSipEditText.showSecurityKeyboard();
        mSipEditText.setTopBar(new SipKeyboardTopBar(getContext()));
        mSipEditText.setAccessibilityEnabled(true);

        // Applies the current light or dark mode before the keyboard is used.
        updateKeyboardDisplayMode();
        mSipEditText.setOutsideDisappear(false);
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        WalletLog.debugWithTag(TAG, "back clicked");
        if (mOnBackClickListener != null) {
            mOnBackClickListener.onClick(v);
        }
    }

    @SensorsDataInstrumented
    private void onExtendViewClick(View v) {
        WalletLog.debugWithTag(TAG, "extend view clicked");
        if (mOnExtendViewClickListener != null) {
            mOnExtendViewClickListener.onClick(v);
        }
    }

    private void onAgreementCheckedChanged(boolean isChecked) {
        WalletLog.debugWithTag(TAG, "onCheckedChanged isChecked : " + isChecked);
        if (mOnAgreementCheckedChangeListener != null) {
            mOnAgreementCheckedChangeListener.onCheckedChanged(isChecked);
        }
    }

    /**
     * Routes local keypad taps: NUMBER appends the first character of the value, DEL removes one
     * character, EXTENDED_PASSWORD calls the extended-button listener, and any other key type is
     * ignored.
     */
    private void onKeyboardButtonClick(SafeKeyboardView.KeyType buttonType, String buttonValue) {
        WalletLog.debugWithTag(TAG, "key clicked");
        if (buttonType == SafeKeyboardView.KeyType.NUMBER) {
            // Expects a non-empty value for number keys.
            mPasswordInputView.inputChar(buttonValue.charAt(0));
        } else if (buttonType == SafeKeyboardView.KeyType.DEL) {
            mPasswordInputView.deleteChar();
        } else if (buttonType == SafeKeyboardView.KeyType.EXTENDED_PASSWORD) {
            if (mExtendedButtonClickListener != null) {
                // Passes a null view, so listeners must not rely on their argument.
                mExtendedButtonClickListener.onClick(null);
            }
        }
    }

    private void updateKeyboardDisplayMode() {
        // Any night-mode type other than the one compared here gives the light keyboard.
        boolean isNightMode = NightModeManager.getNightModeType(getContext()) == 2;
        mSipEditText.setDisplayMode(isNightMode ? DisplayMode.DARK : DisplayMode.LIGHT);
    }

    /**
     * Expands to the full counter height and shows the divider, tips, wrapper and local keypad for
     * local-keyboard entry.
     */
    private void showFullPasswordLayout() {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = getResources().getDimensionPixelSize(R.dimen.norlatix_counter_height);
        setLayoutParams(params);
        mDividerLine.setVisibility(VISIBLE);
        mSecurityTipsView.setVisibility(VISIBLE);
        mSafeKeyboardView.setVisibility(VISIBLE);
        mWrapperLayout.setVisibility(VISIBLE);
        // Hides the SIP keyboard so that only the local keypad takes input.
        mSipEditText.hideSecurityKeyboard();
        // FLAG_SECURE is added only when the context is an Activity; it keeps the window out of
        // screenshots and non-secure displays.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * Shrinks to the check-password height and hides the local keypad parts so that the SIP
     * keyboard, shown again here, supplies the input.
     */
    private void collapsePasswordLayout() {
        resizeLayoutForKeyboard();
        mDividerLine.setVisibility(GONE);
        mSafeKeyboardView.setVisibility(GONE);
        mWrapperLayout.setVisibility(GONE);
        mSecurityTipsView.setVisibility(GONE);
        mSipEditText.showSecurityKeyboard();
    }

    private void resizeLayoutForKeyboard() {
        // The cast needs layout params from a parent that supplies margin params.
        ViewGroup.MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = getResources().getDimensionPixelSize(R.dimen.norlatix_counter_check_password_height);
        if (IntentFlagHelper.isFloatingWindowSupported() && IntentFlagHelper.isInFloatingWindow(getContext())) {
            // center the collapsed layout vertically inside the floating window
            int margin = (getResources().getDimensionPixelSize(R.dimen.norlatix_floating_window_fixed_height_major) - getResources().getDimensionPixelSize(R.dimen.norlatix_counter_check_password_height)) / 2;
            // Example: a fixed floating-window height of 600 px and a collapsed height of 400 px
            // give a bottom margin of 100 px. When the difference is zero or negative, the
            // previous bottom margin is left unchanged.
            if (margin > 0) {
                params.bottomMargin = margin;
            }
        } else {
            // Outside a floating window the margin is reset, so a margin set while floating does
            // not persist.
            params.bottomMargin = 0;
        }
        setLayoutParams(params);
    }

    private void refreshKeyboardLayout() {
        if (mUseLocalKeyboard) {
            showFullPasswordLayout();
        } else {
            collapsePasswordLayout();
        }
    }

    private void useLocalSafeKeyboard() {
        mUseLocalKeyboard = true;
        refreshKeyboardLayout();
        WalletLog.debugWithTag(TAG, "use local safe keyboard");
    }

    private void useSipSafeKeyboard(String serverRandom) {
        mUseLocalKeyboard = false;
        // If setServerRandom throws, the layout is not refreshed and setEncryptPriority falls back
        // to useLocalSafeKeyboard, which sets the flag back to true.
        mSipEditText.setServerRandom(serverRandom);
        refreshKeyboardLayout();
        WalletLog.debugWithTag(TAG, "use sip safe keyboard");
    }

    public interface OnAgreementCheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }

    /**
     * Clears both the visible dots and the encrypted SIP content so that they stay in step.
     */
    public void clearPassword() {
        mPasswordInputView.clearPassword();
        mSipEditText.clear();
    }

    public View getTitleView() {
        return mTitleBar.getTitleView();
    }

    public void hideExtendView() {
        // Inflates first so that mExtendTextView exists before it is hidden.
        inflateExtendView();
        mExtendTextView.setVisibility(GONE);
    }

    /**
     * Only a VISIBLE error message counts as abnormal; an INVISIBLE or GONE message counts as
     * normal.
     */
    public boolean isNormal() {
        return mErrorMsgView.getVisibility() != VISIBLE;
    }

    public void onBackPressed() {
        // In SIP mode both keyboards are hidden; in local mode a back press changes nothing here.
        if (!mUseLocalKeyboard) {
            mSafeKeyboardView.setVisibility(GONE);
            mSipEditText.hideSecurityKeyboard();
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Runs on every configuration change, so switching night mode recolours the SIP keyboard
        // without a rebuild.
        updateKeyboardDisplayMode();

        int orientation = newConfig.orientation;
        if (orientation != mOrientation) {
            mOrientation = orientation;
            // The local keyboard is left as it is on rotation.
            if (!mUseLocalKeyboard) {
                mSipEditText.hideSecurityKeyboard();

                // Typed digits are dropped because the rebuilt keyboard starts empty, which keeps
                // the dots and the SIP content in step.
                mPasswordInputView.clearPassword();
                mSipEditText.clear();

                // rebuild the sip keyboard for the new orientation, keeping its delegator
                SipEditTextDelegator sipEditTextDelegator = mSipEditText.getSipDelegator();
                // The delegator was read before this call replaces mSipEditText and is set again
                // below, so the callbacks from setPasswordInputListener survive the rebuild; the
                // server random also carries over.
                initSipKeyboard(mSipEditText.getServerRandom());
                resizeLayoutForKeyboard();
                mSipEditText.setSipDelegator(sipEditTextDelegator);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            // Equal flags mean the window flags are the same as at construction, so nothing is
            // cleared.
            if (mOriginalWindowFlags == activity.getWindow().getAttributes().flags) {
                WalletLog.debugWithTag(TAG, "detach do not clear flags");
                return;
            }
            // Only FLAG_SECURE is cleared; any other flag changes stay in place.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            WalletLog.debugWithTag(TAG, "detach context not instance of activity");
        }
    }

    public void setAgreement(Collection<Agreement> agreements) {
        // Inflates first so the checkbox exists. A null or empty collection hides the checkbox.
        inflateExtendView();
        if (agreements != null && !agreements.isEmpty()) {
            mAgreementCheckBox.setVisibility(VISIBLE);
            mAgreementCheckBox.setAgreement(agreements);
        } else {
            mAgreementCheckBox.setVisibility(GONE);
        }
    }

    public void setEncryptPriority(String encryptType, String serverRandom) {
        // Only the SIP encrypt type tries the SIP keyboard, and a failure while applying the
        // server random falls back to the local keyboard. Any other type, including null, uses the
        // local keyboard.
        if (TextUtils.equals(encryptType, "CFCA_SIP")) {
            try {
                useSipSafeKeyboard(serverRandom);
            } catch (Exception e) {
                WalletLog.debugWithTagAndThrowable(TAG, "set server random failed", e);
                useLocalSafeKeyboard();
            }
        } else {
            useLocalSafeKeyboard();
        }
    }

    public void setErrorMsg(String msg) {
        mErrorMsgView.setText(msg);
    }

    public void setExtendLayoutResource(@LayoutRes int layoutId) {
        // Must run before anything calls inflateExtendView, or this layout never takes effect.
        // This method does not look up the extend views; later setters that call inflateExtendView
        // do that.
        mExtendViewStub.setLayoutResource(layoutId);
        mExtendViewStub.setVisibility(VISIBLE);
    }

    public void setExtendText(int resId) {
        inflateExtendView();
        mExtendTextView.setText(resId);
    }

    public void setOnAgreementClickedListener(AgreementCheckBox.OnAgreementClickedListener onAgreementClickedListener) {
        // mAgreementCheckBox is set only by inflateExtendView, so call this after setAgreement,
        // setExtendText or hideExtendView.
        mAgreementCheckBox.setOnAgreementClickedListener(onAgreementClickedListener);
    }

    public void setPasswordInputListener(PasswordInputView.InputListener listener) {
        // Branches on the mode already chosen, so the listener follows setEncryptPriority. In SIP
        // mode any earlier delegator is replaced.
        if (mUseLocalKeyboard) {
            mPasswordInputView.setPassInputListener(listener);
        } else {
            mSipEditText.setSipDelegator(new SipEditTextDelegator() {
                @Override
                public void onTextChangeListener(int oldLen, int newLen) {
                    // mirror the sip input length in the password dots
                    if (newLen > oldLen) {
                        // The SIP callback gives only lengths, so a placeholder character adds one
                        // dot per length increase.
                        mPasswordInputView.inputChar('1');
                    } else if (newLen < oldLen) {
                        mPasswordInputView.deleteChar();
                    }
                    // Lengths 0 to 5 report progress. At exactly 6 the encrypted input and its
                    // random number are joined as "input;random" and passed on; for example, going
                    // from 5 to 6 adds a sixth dot and then finishes. Lengths above 6 report
                    // nothing.
                    if (newLen < 6) {
                        listener.onPasswordChanged(newLen);
                    } else if (newLen == 6) {
                        try {
                            // If encryption throws CodeException, the listener receives neither a
                            // progress nor a finish call for this change.
                            SipResult sipResult = mSipEditText.getEncryptData();
                            listener.onPassInputFinish(
                                sipResult.getEncryptInput() + ";"
                                    + sipResult.getEncryptRandomNum());
                        } catch (CodeException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // These remaining callbacks are empty overrides that the delegator interface
                // requires.
                @Override
                public void beforeKeyboardShow(EditText editText, int keyboardDisplayCase) {

                }

                @Override
                public void afterKeyboardHidden(EditText editText, int keyboardDisplayCase) {

                }

                @Override
                public void afterClickDone(EditText editText) {

                }

                @Override
                public void onDefaultTopBarDoneButtonClicked(EditText editText) {

                }
            });
        }
    }

    public void setPasswordInputViewBackground(int resId) {
        mPasswordInputView.setBackgroundResource(resId);
    }

    public void setPasswordInputViewDividerDrawable(int resId) {
        mPasswordInputView.setDividerDrawable(getResources().getDrawable(resId));
    }

    /**
     * Inverts the flag: a non-normal status shows the error message.
     */
    public void setStatus(boolean isNormal) {
        if (isNormal) {
            showErrorMsg(false);
        } else {
            showErrorMsg(true);
        }
    }

    public void setTitle(int resId) {
        mTitleBar.setTitle(resId);
    }

    public void showErrorMsg(boolean show) {
        // INVISIBLE keeps the message's space, so the layout does not shift when the error
        // toggles.
        mErrorMsgView.setVisibility(show ? VISIBLE : View.INVISIBLE);
    }

    public void showExtendLayout(@LayoutRes int layoutId, GuideOpenInfo guideInfo, boolean isChecked, View.OnClickListener buttonClickListener, View.OnClickListener agreementClickListener, CompoundButton.OnCheckedChangeListener listener) {
        // Without a layout or guide info, nothing changes, including the extended-button listener.
        if (layoutId == 0 || guideInfo == null) {
            return;
        }
        this.mExtendedButtonClickListener = buttonClickListener;
        mExtendViewStub.setLayoutResource(layoutId);
        mExtendViewStub.setVisibility(VISIBLE);
        // Sets the local keypad's extended key, whose taps reach buttonClickListener through
        // onKeyboardButtonClick.
        mSafeKeyboardView.setExtendedType(SafeKeyboardView.KeyType.EXTENDED_PASSWORD);
        // The guide views come from the stub's layout, so they are looked up from the root view of
        // the whole window hierarchy.
        View rootView = getRootView();
        TextView guideTextView = rootView.findViewById(R.id.fp_guide_text);
        TextView agreementTextView = rootView.findViewById(R.id.fp_agreement_text);
        String agreementWholeText = getResources().getString(R.string.norlatix_counter_fp_agreement_text, guideInfo.mProtocolTitle);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(agreementWholeText);
        int start = agreementWholeText.indexOf(guideInfo.mProtocolTitle);
        int end = start + guideInfo.mProtocolTitle.length();
        ClickableSpan agreementTextClickSpan = new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                agreementClickListener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Does not call super, so the span gets this colour but no underline.
                ds.setColor(getResources().getColor(R.color.norlatix_agreement_box));
            }
        };
        stringBuilder.setSpan(agreementTextClickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for taps to reach the ClickableSpan.
        agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
        agreementTextView.setText(stringBuilder);

        Switch guideSwitch = rootView.findViewById(R.id.fp_guide_switch);
        guideSwitch.setChecked(isChecked);
        guideSwitch.setOnCheckedChangeListener(listener);
        // Password-free takes precedence over fingerprint; when neither applies, the text stays as
        // the layout defines it.
        if (guideInfo.isPwdFree()) {
            guideTextView.setText(getResources().getString(R.string.norlatix_counter_fp_guide_freepwd));
        } else if (guideInfo.isFingerPrint()) {
            guideTextView.setText(getResources().getString(R.string.norlatix_counter_fp_guide_text));
        }
    }

    public void setTitle(String title) {
        mTitleBar.setTitle(title);
    }

    public void setExtendText(String title) {
        // Inflates first so the text view exists before it is set.
        inflateExtendView();
        mExtendTextView.setText(title);
    }

    public void setExtendedButtonClickListener(View.OnClickListener listener) {
        mExtendedButtonClickListener = listener;
    }

    public void setOnAgreementCheckedChangeListener(OnAgreementCheckedChangeListener listener) {
        mOnAgreementCheckedChangeListener = listener;
    }

    public void setErrorMsg(int resId) {
        mErrorMsgView.setText(resId);
    }

    public interface OnBackClickListener {
        void onClick(View view);
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        mOnBackClickListener = listener;
    }

    public interface OnExtendViewClickListener {
        void onClick(View view);
    }

    public void setOnExtendViewClickListener(OnExtendViewClickListener listener) {
        mOnExtendViewClickListener = listener;
    }
}
