/*
 * Lets style code turn a key name into a key id by asking the controller's current cryptor on
 * every call.
 */
package com.lorvatix.mobile.sipkeyboard;

import com.lorvatix.mobile.sipkeyboard.style.KeyIdResolver;

/**
 * 通过键盘控制器将按键名称解析为按键 id
 */
final class KeyIdAdapter implements KeyIdResolver {
    private SipKeyboardController keyboard;

    KeyIdAdapter(SipKeyboardController sipKeyboardController) {
        keyboard = sipKeyboardController;
    }

    @Override
    public final long resolveKeyId(String key) {
        return keyboard.cryptor.getKeyId(key);
    }
}
