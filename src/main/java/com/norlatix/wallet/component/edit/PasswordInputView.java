/*
 * Row of six cells that collects a numeric PIN fed one character at a time through inputChar and
 * deleteChar. passwordBuffer holds the digits and inputCount the number of filled cells, and each
 * method keeps the two in step. Each change reports the count to the listener, and the sixth digit
 * also hands over the result of getPassword. While the view is attached to an Activity window,
 * that window is marked FLAG_SECURE.
 */
package com.norlatix.wallet.component.edit;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.dorvoro.common.data.CryptoUtils;
import com.norlatix.wallet.platform.R;

import app.util.AmountFormatter;
import app.util.WalletLog;

public class PasswordInputView extends LinearLayout {
    private static final String TAG = "PasswordInputView";

    private static final int PASSWORD_SIZE = 6;
    private StringBuilder passwordBuffer;
    /**
     * Filled cell count, from 0 to 6; it equals the passwordBuffer length and is the index of the
     * next cell to fill.
     */
    private int inputCount = 0;

    /**
     * Window flags captured on attach, before FLAG_SECURE is added, and compared again on detach.
     */
    private int originalWindowFlags;

    private InputListener inputListener;

    private int textSize;

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        AppMethodBeat.x(86487);
        passwordBuffer = new StringBuilder();
        TypedArray styledAttr = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.NorlatixPasswordInputView, defStyleAttr, 0);
        // Text size falls back to 20dp when the attribute is absent.
        textSize = styledAttr.getDimensionPixelSize(
                R.styleable.NorlatixPasswordInputView_pwd_input_text_size
                , AmountFormatter.dpToPx(context, 20));
        styledAttr.recycle();

        setFocusable(true);
        setFocusableInTouchMode(true);
        setClickable(true);
        // A weight sum of 6 with weight 1 per cell spreads the six cells evenly across the width.
        setWeightSum(PASSWORD_SIZE);


        addCeilViews();
        AppMethodBeat.B(86487);
    }

    public void setPassInputListener(InputListener listener) {
        inputListener = listener;
    }

    private void addCeilViews() {
        AppMethodBeat.x(86504);
        for (int i = 0; i < PASSWORD_SIZE; i++) {
            TextView ceilView = new TextView(getContext());
            LayoutParams param = new LayoutParams(
                    getResources().getDimensionPixelSize(R.dimen.norlatix_pwd_input_view_ceil_size),
                    getResources().getDimensionPixelSize(R.dimen.norlatix_pwd_input_view_ceil_size));
            param.weight = 1.0f;
            param.gravity = Gravity.CENTER;
            ceilView.setBackground(getResources().getDrawable(R.drawable.norlatix_keyboard_input_ceil_bg));
            ceilView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            ceilView.setLayoutParams(param);
            ceilView.setGravity(Gravity.CENTER);
            //设置输入框中的文字呈现隐藏状态
            ceilView.setInputType(
                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ceilView.setTextColor(getResources().getColor(R.color.norlatix_text_color_black));
            addView(ceilView);
        }
        AppMethodBeat.B(86504);
    }

    public void clearPassword() {
        AppMethodBeat.x(86520);
        for (int i = 0; i < PASSWORD_SIZE; i++) {
            ((TextView) getChildAt(i)).setText("");
        }
        // The listener is notified with a count of 0 even when nothing had been typed.
        inputCount = 0;
        passwordBuffer.setLength(0);
        if (null != inputListener) {
            inputListener.onPasswordChanged(inputCount);
        }
        AppMethodBeat.B(86520);
    }

    public String getPassword() {
        AppMethodBeat.x(86548);
        String pwd = passwordBuffer.toString();
        // Returns null unless exactly six characters, all digits, have been entered; otherwise
        // returns the digits hashed twice with CryptoUtils.encodeMD5.
        if (TextUtils.isEmpty(pwd) || pwd.length() != PASSWORD_SIZE) {
            AppMethodBeat.B(86548);
            return null;
        }

        for (int i = 0; i < pwd.length(); i++) {
            char aChar = pwd.charAt(i);
            if (!Character.isDigit(aChar)) {
                AppMethodBeat.B(86548);
                return null;
            }
        }

        String ret = CryptoUtils.INSTANCE.encodeMD5(CryptoUtils.INSTANCE.encodeMD5(pwd));
        AppMethodBeat.B(86548);
        return ret;
    }


    public void inputChar(char in) {
        AppMethodBeat.x(86563);
        // A full row ignores further input, and non-digits are ignored without notifying the
        // listener.
        if (inputCount == PASSWORD_SIZE) {
            AppMethodBeat.B(86563);
            return;
        }

        // 只支持数字密码
        if (!Character.isDigit(in)) {
            AppMethodBeat.B(86563);
            return;
        }

        ((TextView) getChildAt(inputCount))
                .setText(String.valueOf(0));
        // The cell just filled shows a fixed "0", not the typed digit, which only passwordBuffer
        // keeps. The count advances only after its old value was used as the cell index.
        inputCount++;

        passwordBuffer.append(in);

        if (null != inputListener) {
            inputListener.onPasswordChanged(inputCount);
            // Completion fires only when a listener is set and only at the sixth digit; since
            // every accepted character is a digit, getPassword returns the hash here.
            if (passwordBuffer.length() == PASSWORD_SIZE) {
                inputListener.onPassInputFinish(getPassword());
            }
        }
        AppMethodBeat.B(86563);
    }

    public void deleteChar() {
        AppMethodBeat.x(86578);
        if (inputCount == 0) {
            AppMethodBeat.B(86578);
            return;
        }
        // Decrements first so the count indexes the last filled cell, then removes that digit and
        // blanks that cell.
        inputCount--;
        passwordBuffer.deleteCharAt(inputCount);
        ((TextView) getChildAt(inputCount)).setText("");

        if (null != inputListener) {
            inputListener.onPasswordChanged(inputCount);
        }
        AppMethodBeat.B(86578);
    }

    @Override
    protected void onAttachedToWindow() {
        AppMethodBeat.x(86590);
        super.onAttachedToWindow();

        if (getContext() instanceof Activity) {
            Window window = ((Activity) getContext()).getWindow();
            // Flags are read before addFlags so that detach can tell whether FLAG_SECURE was
            // already present.
            originalWindowFlags = window.getAttributes().flags;
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            WalletLog.debugWithTag(TAG, "attach context not instance of activity");
        }
        AppMethodBeat.B(86590);
    }

    @Override
    protected void onDetachedFromWindow() {
        AppMethodBeat.x(86604);
        super.onDetachedFromWindow();

        if (getContext() instanceof Activity) {
            Window window = ((Activity) getContext()).getWindow();
            // If FLAG_SECURE was already set at attach, adding it changed nothing and the flags
            // still match, so the flag is left on; otherwise it is cleared. Any other flag change
            // made while attached also makes them differ, and the secure flag is then cleared.
            if (originalWindowFlags == window.getAttributes().flags) {
                WalletLog.debugWithTag(TAG, "detach do not clear flags");
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        } else {
            WalletLog.debugWithTag(TAG, "detach context not instance of activity");
        }
        AppMethodBeat.B(86604);
    }

    public interface InputListener {
        void onPasswordChanged(int size);

        void onPassInputFinish(String pwd);
    }
}
