/*
 * Leaves text unformatted while typing and only checks whether the input is exactly three digits.
 */
package com.norlatix.common.data;

import android.text.Editable;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class ThreeDigitFormatter extends InputFormatter {
    @Override public void formatEditable(Editable editable) {
    }

    @Override protected boolean hasSeparatorIn(CharSequence s, int start, int count) {
        return false;
    }

    @Override public boolean isValid(String str) {
        AppMethodBeat.i(16508);
        // Null or empty fails; "123" passes while "12" and "1234" fail, and \d matches only the
        // ASCII digits 0 to 9.
        boolean valid = !TextUtils.isEmpty(str) && str.matches("^\\d{3}$");
        AppMethodBeat.o(16508);
        return valid;
    }

    @Override public boolean isAllowedChar(char c) {
        AppMethodBeat.i(16496);
        boolean isDigit = Character.isDigit(c);
        AppMethodBeat.o(16496);
        return isDigit;
    }
}
