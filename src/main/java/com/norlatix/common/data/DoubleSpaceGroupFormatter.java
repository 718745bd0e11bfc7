package com.norlatix.common.data;

import android.text.Editable;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class DoubleSpaceGroupFormatter extends InputFormatter {
    @Override
    public void formatEditable(Editable editable) {
        AppMethodBeat.i(17313);
        stripInvalidChars(editable);
        if (editable.length() <= 4) {
            AppMethodBeat.o(17313);
            return;
        }
        int i = 0;
        int i2 = 0;
        while (i < editable.length()) {
            if (i2 % 4 == 0 && i2 != 0) {
                String str = " ";
                editable.insert(i, str + str);
                i += 2;
            }
            i++;
            i2++;
        }
        AppMethodBeat.o(17313);
    }

    @Override
    protected boolean hasSeparatorIn(CharSequence charSequence, int i, int i2) {
        AppMethodBeat.i(17286);
        if (TextUtils.isEmpty(charSequence)) {
            AppMethodBeat.o(17286);
            return false;
        }
        boolean z = charSequence.subSequence(i, i + i2).toString().indexOf("  ") != -1;
        AppMethodBeat.o(17286);
        return z;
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
