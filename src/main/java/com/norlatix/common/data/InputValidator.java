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
        stripInvalidChars(editable);
        if (editable.length() <= 4) {
            AppMethodBeat.o(15651);
            return;
        }
        int i = 0;
        int i2 = 0;
        while (i < editable.length()) {
            if (i2 % 4 == 0 && i2 != 0) {
                editable.insert(i, Character.toString(' '));
                i++;
            }
            i++;
            i2++;
        }
        AppMethodBeat.o(15651);
    }

    @Override
    protected boolean hasSeparatorIn(CharSequence charSequence, int i, int i2) {
        AppMethodBeat.i(15627);
        for (int i3 = i; i3 < i + i2; i3++) {
            if (isSpaceChar(charSequence.charAt(i3))) {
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
