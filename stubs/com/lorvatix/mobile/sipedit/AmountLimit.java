/*
 * Stand-in for the secure-keyboard SDK's amount rule (not served by any registry): an amount of
 * at most intPartMaxLen digits before the point (0 = any) and decimalPrecision after it, with one
 * point and no leading zeros.
 */
package com.lorvatix.mobile.sipedit;

import android.widget.EditText;

public class AmountLimit implements InputLimit {
    private int intPartMaxLen;
    private int decimalPrecision;

    public AmountLimit(int intPartMaxLen, int decimalPrecision) {
        this.intPartMaxLen = intPartMaxLen;
        this.decimalPrecision = decimalPrecision;
    }

    @Override
    public boolean validate(EditText editText, String text) {
        String current = editText.getText().toString();
        int cursor = Math.max(0, Math.min(editText.getSelectionStart(), current.length()));
        String result = current.substring(0, cursor) + text + current.substring(cursor);
        if (!result.matches("\\d*(\\.\\d*)?") || result.startsWith(".") || result.matches("0\\d.*")) {
            return false;
        }
        int point = result.indexOf('.');
        String intPart = point < 0 ? result : result.substring(0, point);
        String decimalPart = point < 0 ? "" : result.substring(point + 1);
        return (intPartMaxLen <= 0 || intPart.length() <= intPartMaxLen) && decimalPart.length() <= decimalPrecision;
    }

    public int getIntPartMaxLen() {
        return intPartMaxLen;
    }

    public void setIntPartMaxLen(int intPartMaxLen) {
        this.intPartMaxLen = intPartMaxLen;
    }

    public int getDecimalPrecision() {
        return decimalPrecision;
    }

    public void setDecimalPrecision(int decimalPrecision) {
        this.decimalPrecision = decimalPrecision;
    }
}
