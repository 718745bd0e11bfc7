/*
 * Stand-in for the secure-keyboard SDK's field callback (not served by any registry): what a
 * SipEditText tells its owner about input and the keyboard.
 */
package com.lorvatix.mobile.sipedit;

import android.widget.EditText;

public abstract class SipEditTextDelegator {
    /** The input grew or shrank from oldLength to newLength characters. */
    public abstract void onTextChangeListener(int oldLength, int newLength);

    public abstract void beforeKeyboardShow(EditText editText, int keyboardHeight);

    public abstract void afterKeyboardHidden(EditText editText, int keyboardHeight);

    public abstract void afterClickDone(EditText editText);

    public abstract void onDefaultTopBarDoneButtonClicked(EditText editText);
}
