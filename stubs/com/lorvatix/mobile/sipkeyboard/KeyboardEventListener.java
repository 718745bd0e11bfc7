/*
 * Stand-in for the secure-keyboard SDK's listener of the keyboard controller (not served by any
 * registry): what SipKeyboardController tells the field it types into.
 */
package com.lorvatix.mobile.sipkeyboard;

public interface KeyboardEventListener {
    /** A key's text to insert (a mask character when the input is encrypted). */
    void onTextInput(String text);

    /** Whether plain (unencrypted) input may take this text. */
    boolean shouldAcceptInput(String text);

    void onDeletePressed();

    void onDonePressed();

    void onKeyboardHidden();

    void onKeyboardShown();

    /** The field's x, y, width and height on the screen. */
    int[] getInputBounds();

    void clearText();
}
