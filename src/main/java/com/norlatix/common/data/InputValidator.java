/*
 * Formats digit input into groups of four separated by a single space, relying on InputFormatter's
 * watcher to run it after each edit.
 */
package com.norlatix.common.data;

import android.text.Editable;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class InputValidator extends InputFormatter {

    public boolean isSpaceChar(char c) {
        return c == ' ';
    }

    @Override
    public void formatEditable(Editable editable) {
        AppMethodBeat.i(15651);
        // Stripping also drops existing spaces, so the grouping is rebuilt from digits alone; four
        // digits or fewer get no space.
        stripInvalidChars(editable);
        if (editable.length() <= 4) {
            AppMethodBeat.o(15651);
            return;
        }
        int index = 0;
        int digitCount = 0;
        // A space goes in before the 5th, 9th, ... digit and index steps over it; "123456789"
        // becomes "1234 5678 9".
        while (index < editable.length()) {
            if (digitCount % 4 == 0 && digitCount != 0) {
                editable.insert(index, Character.toString(' '));
                index++;
            }
            index++;
            digitCount++;
        }
        AppMethodBeat.o(15651);
    }

    @Override
    protected boolean hasSeparatorIn(CharSequence s, int start, int count) {
        AppMethodBeat.i(15627);
        // Any single space inside the changed span counts as a separator.
        for (int i = start; i < start + count; i++) {
            if (isSpaceChar(s.charAt(i))) {
                AppMethodBeat.o(15627);
                return true;
            }
        }
        AppMethodBeat.o(15627);
        return false;
    }

    @Override
    public boolean isValid(String str) {
        return true;
    }

    @Override
    public boolean isAllowedChar(char c) {
        AppMethodBeat.i(15631);
        boolean isDigit = Character.isDigit(c);
        AppMethodBeat.o(15631);
        return isDigit;
    }
}
