/*
 * Stand-in for the secure-keyboard SDK's key listener (not served by any registry): what
 * KeyboardView reports of the keys touched, to SipKeyboardController.
 */
package com.lorvatix.mobile.sipkeyboard.view;

import com.lorvatix.mobile.sipkeyboard.style.KeyAppearance;

public interface KeyListener {
    void onKeyDown(KeyAppearance key);

    void onKeyUp(KeyAppearance key);

    void onKeyCancel(KeyAppearance key);

    /** A held key repeats (delete keeps deleting). */
    void onKeyAction(KeyAppearance key);

    /** The finger slid from one key onto another. */
    void onKeySwap(KeyAppearance originKey, KeyAppearance destinationKey);
}
