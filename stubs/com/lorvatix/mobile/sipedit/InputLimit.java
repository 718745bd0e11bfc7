/*
 * Stand-in for the secure-keyboard SDK's input rule (not served by any registry): whether a field
 * may take a typed text while its input is not encrypted.
 */
package com.lorvatix.mobile.sipedit;

import android.widget.EditText;

public interface InputLimit {
    boolean validate(EditText editText, String text);
}
