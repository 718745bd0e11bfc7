/*
 * Stand-in for the secure-keyboard SDK's public field (not served by any registry): the settings
 * that callers give a field of the secure keyboard (keyboard type, server random, encryption, top
 * bar, look) and the encrypted input it hands back.
 */
package com.lorvatix.mobile.sipedit;

import android.content.Context;
import android.util.AttributeSet;

import com.lorvatix.mobile.messagecrypto.CodeException;
import com.lorvatix.mobile.sipedit.internal.GridPasswordView;
import com.lorvatix.mobile.sipkeyboard.DisplayMode;
import com.lorvatix.mobile.sipkeyboard.SIPKeyboardType;
import com.lorvatix.mobile.sipkeyboard.SipResult;
import com.lorvatix.mobile.sipkeyboard.view.KeyboardTopBarView;

public class SipEditText extends GridPasswordView {
    private String serverRandom;
    private int cipherType;
    private int outputValueType;

    public SipEditText(Context context) {
        super(context);
    }

    public SipEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SipEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSipKeyboardType(SIPKeyboardType keyboardType) {
        keyboardController.setKeyboardType(keyboardType);
    }

    public void setOutputValueType(int outputValueType) {
        this.outputValueType = outputValueType;
    }

    /** The server's random, which the encrypted input is bound to. */
    public void setServerRandom(String serverRandom) {
        this.serverRandom = serverRandom;
        keyboardController.setEncryptKey(serverRandom);
    }

    public String getServerRandom() {
        return serverRandom;
    }

    public void setCipherType(int cipherType) {
        this.cipherType = cipherType;
    }

    /** With encryption on, keys are recorded by the cryptor and the field shows masks. */
    public void setEncryptState(boolean encrypt) {
        keyboardController.getSettings().setEnabled(encrypt);
    }

    public void setTopBar(KeyboardTopBarView topBar) {
        keyboardController.setTopBarView(topBar);
    }

    /** Lets screen readers hear the keys while TalkBack is on. */
    public void setAccessibilityEnabled(boolean enabled) {
        keyboardController.getSettings().setShowKeyPreview(enabled);
    }

    public void setDisplayMode(DisplayMode displayMode) {
        keyboardController.setDisplayMode(displayMode);
    }

    /** Whether a touch outside the keyboard hides it. */
    public void setOutsideDisappear(boolean outsideDisappear) {
        keyboardController.getSettings().setFloating(outsideDisappear);
    }

    public void setKeyboardBackground(int color) {
        keyboardController.setKeyMaxLength(color);
    }

    public SipEditTextDelegator getSipDelegator() {
        return delegator;
    }

    public void setSipDelegator(SipEditTextDelegator delegator) {
        this.delegator = delegator;
    }

    /** The recorded input sealed for the server, with the client random it was sealed with. */
    public SipResult getEncryptData() throws CodeException {
        return keyboardController.encrypt(cipherType);
    }
}
