/*
 * Stand-in for the secure-keyboard SDK's field core (not served by any registry): an EditText
 * that takes its input only from the SDK's own keyboard (SipKeyboardController, shown in a window
 * of its own at the bottom of the screen, never the system keyboard). With encryption on (the
 * controller's settings "enabled"), typed keys are recorded in the controller's cryptor and the
 * field shows one mask character per key; with it off, the text itself is typed, subject to the
 * field's input limit. The delegator hears each change of length and the keyboard's comings and
 * goings.
 */
package com.lorvatix.mobile.sipedit.internal;

import android.content.Context;
import android.os.Looper;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import com.lorvatix.mobile.sipedit.InputLimit;
import com.lorvatix.mobile.sipedit.SipEditTextDelegator;
import com.lorvatix.mobile.sipkeyboard.SipKeyboardController;

public class SipEditTextCore extends EditText {
    private static final String MASK = "•";

    protected SipKeyboardController keyboardController;
    protected SipEditTextDelegator delegator;
    /** Rule for plain input; null accepts all. */
    protected InputLimit inputLimit;
    KeyboardHandler handler;
    private int passwordMaxLength = Integer.MAX_VALUE;

    public SipEditTextCore(Context context) {
        super(context);
        init(context);
    }

    public SipEditTextCore(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SipEditTextCore(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        keyboardController = new SipKeyboardController(context);
        keyboardController.setKeyboardListener(new SipKeyboardListener(this, (byte) 0));
        handler = new KeyboardHandler(this, Looper.getMainLooper());
        setInputType(InputType.TYPE_CLASS_TEXT);
        setLongClickable(false);
        setTextIsSelectable(false);
        setOnFocusChangeListener(new FocusKeyboardListener(this, (byte) 0));
        setOnClickListener(new KeyboardToggleClickListener(this, (byte) 0));
        setOnTouchListener(new TouchKeyboardListener(this, (byte) 0));
        setAccessibilityDelegate(new AccessibilityGuard(this));
    }

    public void showSecurityKeyboard() {
        keyboardController.show();
    }

    public void hideSecurityKeyboard() {
        keyboardController.hide();
    }

    protected boolean isKeyboardShowing() {
        return keyboardController.isKeyboardShown();
    }

    /** Height of the keyboard with its top bar and bottom margin, 0 before it has keys. */
    protected int getKeyboardHeight() {
        return keyboardController.getKeyboardHeightWithMargin();
    }

    protected void onKeyboardShown() {
        handler.sendEmptyMessage(1);
    }

    protected void onKeyboardHidden() {
        handler.sendEmptyMessage(2);
    }

    public void setPasswordMaxLength(int passwordMaxLength) {
        this.passwordMaxLength = passwordMaxLength;
        keyboardController.setMaxLength(passwordMaxLength);
        keyboardController.getSettings().setOpacity(passwordMaxLength);
    }

    /** Characters typed so far: keys recorded while encrypting, else the text's length. */
    protected int getInputLength() {
        return keyboardController.getSettings().isEnabled() ? keyboardController.getInputCount() : length();
    }

    /** Forgets the input, the recorded keys with it. */
    public void clear() {
        keyboardController.reset();
        setText("");
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (delegator != null && lengthBefore != lengthAfter) {
            delegator.onTextChangeListener(text.length() - lengthAfter + lengthBefore, text.length());
        }
    }

    static void hideCursor(SipEditTextCore target) {
        target.setCursorVisible(false);
    }

    static void openKeyboard(SipEditTextCore owner) {
        owner.requestFocus();
        owner.showSecurityKeyboard();
    }

    /** Types a key's text at the cursor: a mask character while encrypting. */
    static void insertText(SipEditTextCore owner, String text) {
        if (owner.length() >= owner.passwordMaxLength) {
            return;
        }
        String typed = owner.keyboardController.getSettings().isEnabled() ? MASK : text;
        int cursor = getCursorPosition(owner);
        String current = owner.getText().toString();
        if (cursor > current.length()) {
            cursor = current.length();
        }
        owner.setText(current.substring(0, cursor) + typed + current.substring(cursor));
        setCursorPosition(owner, cursor + typed.length());
    }

    /** Where the next key goes: after the recorded keys while encrypting, else the selection. */
    static int getCursorPosition(SipEditTextCore owner) {
        if (owner.keyboardController.getSettings().isEnabled()) {
            return owner.keyboardController.getInputCount();
        }
        int selection = owner.getSelectionEnd();
        return selection < 0 ? owner.length() : selection;
    }

    static void setCursorPosition(SipEditTextCore owner, int position) {
        owner.setSelection(Math.max(0, Math.min(position, owner.length())));
    }

    static String buildMaskedText(int count, String mask) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < count; i++) {
            text.append(mask);
        }
        return text.toString();
    }
}
