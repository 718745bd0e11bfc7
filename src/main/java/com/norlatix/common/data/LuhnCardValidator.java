/*
 * Checks that a card number of 14 to 19 digits ends with the correct Luhn check digit. It computes
 * the check digit from every digit except the last and compares it with the last one. Input is
 * also allowed to contain '*' as well as whatever the parent class accepts.
 */
package com.norlatix.common.data;

import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class LuhnCardValidator extends InputValidator {

    @Override
    public boolean isValid(String inputNumber) {
        AppMethodBeat.x(14619);
        if (TextUtils.isEmpty(inputNumber) || !inputNumber.matches("^\\d{14,19}$")) {
            AppMethodBeat.B(14619);
            return false;
        }
        String checkNumber = inputNumber.substring(0, inputNumber.length() - 1);
        if (TextUtils.isEmpty(checkNumber) || checkNumber.trim().length() == 0 || !checkNumber.matches("\\d+")) {
            AppMethodBeat.B(14619);
            return false;
        }
        char[] digits = checkNumber.trim().toCharArray();
        int sum = 0;
        int idx = 0;
        // The check digit has been removed, so doubling starts at the rightmost remaining digit
        // (idx 0). A doubled digit greater than 9 is reduced by adding its two digits, so 7
        // becomes 14 and then 1+4=5.
        for (int i = digits.length - 1; i >= 0; i--) {
            int digit = digits[i] - 48;
            if (idx % 2 == 0) {
                int pos = digit * 2;
                digit = (pos / 10) + (pos % 10);
            }
            sum += digit;
            idx++;
        }
        int mod = sum % 10;
        // 48 is the character code of '0'. A sum of 67 gives mod 7, so the expected check digit is
        // '3'.
        char checkDigit = mod == 0 ? '0' : (char) ((10 - mod) + 48);
        boolean isValid = checkDigit == inputNumber.charAt(inputNumber.length() - 1);
        AppMethodBeat.B(14619);
        return isValid;
    }

    @Override
    public boolean isAllowedChar(char ch) {
        AppMethodBeat.x(14580);
        boolean isAccepted = super.isAllowedChar(ch) || '*' == ch;
        AppMethodBeat.B(14580);
        return isAccepted;
    }
}
