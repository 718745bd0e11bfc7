/*
 * Formats digit input into groups of four separated by two spaces, plugging into InputFormatter's
 * watcher through its separator check and allowed-character rule.
 */
package com.norlatix.common.data;

import android.text.Editable;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class DoubleSpaceGroupFormatter extends InputFormatter {
    @Override
    public void formatEditable(Editable editable) {
        AppMethodBeat.i(17313);
        // Spaces are not digits, so stripping first removes old separators and each call rebuilds
        // the grouping from bare digits.
        stripInvalidChars(editable);
        if (editable.length() <= 4) {
            AppMethodBeat.o(17313);
            return;
        }
        // index walks the growing text while digitCount counts the digits passed, so two spaces go
        // in before the 5th, 9th, ... digit and index skips over them; "123456789" becomes "1234
        // 5678  9".
        int index = 0;
        int digitCount = 0;
        while (index < editable.length()) {
            if (digitCount % 4 == 0 && digitCount != 0) {
                String str = " ";
                editable.insert(index, str + str);
                index += 2;
            }
            index++;
            digitCount++;
        }
        AppMethodBeat.o(17313);
    }

    @Override
    protected boolean hasSeparatorIn(CharSequence s, int start, int count) {
        AppMethodBeat.i(17286);
        if (TextUtils.isEmpty(s)) {
            AppMethodBeat.o(17286);
            return false;
        }
        // Only a run of two spaces in the changed span counts, matching the separator
        // formatEditable inserts.
        boolean hasDoubleSpace = s.subSequence(start, start + count).toString().indexOf("  ") != -1;
        AppMethodBeat.o(17286);
        return hasDoubleSpace;
    }

    @Override
    public boolean isValid(String str) {
        return true;
    }

    @Override
    public boolean isAllowedChar(char c) {
        AppMethodBeat.i(17291);
        boolean isDigit = Character.isDigit(c);
        AppMethodBeat.o(17291);
        return isDigit;
    }
}
