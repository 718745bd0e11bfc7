package com.norlatix.wallet.component.edit;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.dorvoro.common.data.CryptoUtils;

/**
 * Six-digit pay password field typed on the safe keyboard. A full entry is reported to the
 * listener, and the password is read sealed as PasswordInputView gives it (MD5 of the MD5).
 */
public class PasswordEditText extends SafeEditText {
    private static final int PASSWORD_SIZE = 6;

    public interface PasswordInputListener {
        /** inputChanged: the full entry differs from the one reported before. */
        void onPassInputFinish(boolean inputChanged);
    }

    private PasswordInputListener passInputListener;
    private String lastEntry;

    public PasswordEditText(Context context) {
        this(context, null, 0);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[] {new InputFilter.LengthFilter(PASSWORD_SIZE)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == PASSWORD_SIZE && passInputListener != null) {
                    String entry = s.toString();
                    boolean changed = !entry.equals(lastEntry);
                    lastEntry = entry;
                    passInputListener.onPassInputFinish(changed);
                }
            }
        });
    }

    public void setPassInputListener(PasswordInputListener listener) {
        passInputListener = listener;
    }

    /** The sealed password, or null unless six digits were typed. */
    public String getPassword() {
        String pwd = getText() == null ? "" : getText().toString();
        if (!pwd.matches("\\d{" + PASSWORD_SIZE + "}")) {
            return null;
        }
        return CryptoUtils.INSTANCE.encodeMD5(CryptoUtils.INSTANCE.encodeMD5(pwd));
    }

    public void clearPassword() {
        lastEntry = null;
        setText("");
    }
}
