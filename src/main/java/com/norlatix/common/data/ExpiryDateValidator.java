/*
 * Formats typed card expiry input into a month/year form such as "05/27" and checks that a
 * finished value is well formed and not before the current month. formatEditable rebuilds the text
 * from sanitize's result, capped at four characters, zero-pads a month that cannot be a single
 * digit and puts a slash at index 2. isValid checks the pattern first and only then calls
 * isExpired, so isExpired's integer parsing sees digits only. hasSeparatorIn reports whether a
 * changed range puts its last slash at index 2.
 */
package com.norlatix.common.data;

import android.text.Editable;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.Calendar;

public class ExpiryDateValidator extends InputFormatter {
    /**
     * Takes the month from the first two characters and the year from the last two, so "0527" and
     * "05/27" both give month 5 and year 27. During March 2025, "02/25" is expired because month 2
     * is before month 3.
     */
    private boolean isExpired(String expiredDate) {
        AppMethodBeat.x(20342);
        if (TextUtils.isEmpty(expiredDate)) {
            AppMethodBeat.B(20342);
            return true;
        }
        int len = expiredDate.length();
        if (len < 4) {
            AppMethodBeat.B(20342);
            return true;
        }
        String month = expiredDate.substring(0, 2);
        String year = expiredDate.substring(len - 2);
        int monthInt = Integer.parseInt(month);
        int yearInt = Integer.parseInt(year);

        Calendar validDate = Calendar.getInstance();
        validDate.setTimeInMillis(System.currentTimeMillis());
        // Only the last two digits of the year are compared, so 2025 becomes 25.
        int currentYear = validDate.get(Calendar.YEAR) % 100;
        // Calendar.MONTH is zero-based, the card month is one-based
        int currentMonth = validDate.get(Calendar.MONTH) + 1;
        if (currentYear > yearInt) {
            AppMethodBeat.B(20342);
            return true;
        }
        if (currentYear == yearInt) {
            if (monthInt < currentMonth) {
                AppMethodBeat.B(20342);
                return true;
            }
        }
        AppMethodBeat.B(20342);
        return false;
    }

    /**
     * Shrinks each run of zeros to one zero: "1000" becomes "10". After a delete, i stays the same
     * so that the character that shifted into place is checked too.
     */
    public void removeRepeatedZeros(Editable s) {
        AppMethodBeat.x(20357);
        for (int i = 1; i < s.length(); ) {
            if (s.charAt(i) == '0' && s.charAt(i - 1) == '0') {
                s.delete(i, i + 1);
            } else {
                i++;
            }
        }
        AppMethodBeat.B(20357);
    }

    @Override
    public void formatEditable(Editable s) {
        AppMethodBeat.x(20390);
        String string = sanitize(s.toString());

        StringBuilder num = new StringBuilder();
        num.append(string);
        // Cuts the text to four characters before padding so that the padding test looks only at
        // the kept digits.
        if (num.length() > 4) {
            num.delete(4, num.length());
        }
        // pad a month that can only be a single digit with a leading zero
        for (int i = 0; i < num.length(); ++i) {
            char c = num.charAt(i);
            // A first digit from 2 to 9 cannot start a two-digit month, so "5" becomes "05". A
            // second digit above 2 after a nonzero first digit turns "13" into "013".
            boolean b1 = i == 0 && c > '1' && c <= '9';
            boolean b2 = i == 1 && c > '2' && num.charAt(0) > '0';
            if (b1 || b2) {
                num.insert(0, "0");
                break;
            }
        }

        // Padding can push the text to five characters, so "1345" becomes "01345" and is cut back
        // to "0134".
        if (num.length() > 4) {
            num.delete(4, num.length());
        }

        // Adds the slash when exactly two characters are left, so "05" becomes "05/", or when
        // index 2 holds something else, so "013" becomes "01/3".
        if (num.length() == 2 || (num.length() > 2 && num.charAt(2) != '/')) {
            num.insert(2, "/");
        }

        // The Editable is rewritten only when its content differs, so already formatted text is
        // left as it is.
        if (!TextUtils.equals(s, num)) {
            s.replace(0, s.length(), num);
        }
        AppMethodBeat.B(20390);
    }

    // true when the last slash in the changed range sits at index 2
    @Override
    protected boolean hasSeparatorIn(CharSequence s, int start, int count) {
        AppMethodBeat.x(20313);
        // The index starts at 0, so a range with no slash returns false. The index is absolute
        // within s, so the range must cover index 2.
        int lastSlashIndex = 0;
        for (int i = start; i < start + count; i++) {
            if (isSlash(s.charAt(i))) {
                lastSlashIndex = i;
            }
        }
        boolean hasSeparatorAtIndex2 = lastSlashIndex == 2;
        AppMethodBeat.B(20313);
        return hasSeparatorAtIndex2;
    }

    @Override
    public boolean isValid(String inputNumber) {
        AppMethodBeat.x(20325);
        boolean isValid = !TextUtils.isEmpty(inputNumber) && inputNumber.matches("^[01]\\d/?\\d{2}$")
                && !isExpired(inputNumber);
        AppMethodBeat.B(20325);
        return isValid;
    }

    @Override
    public boolean isAllowedChar(char ch) {
        AppMethodBeat.x(20315);
        boolean isDigitChar = Character.isDigit(ch);
        AppMethodBeat.B(20315);
        return isDigitChar;
    }

    public boolean isSlash(char ch) {
        return ch == '/';
    }
}
