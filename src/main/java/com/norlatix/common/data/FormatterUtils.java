package com.norlatix.common.data;

import android.text.Editable;
import android.widget.EditText;

import java.util.Map;
import java.util.WeakHashMap;

import com.dorvoro.platform.formatter.BankCardFormatter;
import com.dorvoro.platform.formatter.CvvFormatter;
import com.dorvoro.platform.formatter.ExpiryFormatter;
import com.dorvoro.platform.formatter.PhoneFormatter;
import com.dorvoro.platform.formatter.TextFormatter;

/**
 * Formats, cleans and checks the numbers typed into the card forms (card number, phone, ID
 * number, valid date, CVV2), one {@link TextFormatter} per {@link FormatterType}.
 */
public class FormatterUtils {

    public enum FormatterType {
        TYPE_BANK_CARD, TYPE_PHONE, TYPE_ID_CARD, TYPE_VALID_DATE, TYPE_CVV2
    }

    private static final Map<EditText, TextFormatter> ATTACHED = new WeakHashMap<>();

    private static TextFormatter formatter(FormatterType type) {
        switch (type) {
            case TYPE_BANK_CARD:
                return new BankCardFormatter();
            case TYPE_PHONE:
                return new PhoneFormatter();
            case TYPE_ID_CARD:
                return new IdCardFormatter();
            case TYPE_VALID_DATE:
                return new ExpiryFormatter();
            default:
                return new CvvFormatter();
        }
    }

    /** The text as shown in the field, e.g. "6222 0212 3456 7890" or "138 1234 5678". */
    public static String format(String text, FormatterType type) {
        return formatter(type).format(text == null ? "" : text);
    }

    /** The text without separators and characters the type does not allow. */
    public static String clean(String text, FormatterType type) {
        return formatter(type).sanitize(text == null ? "" : text);
    }

    /** Whether the text, formatted or not, is a valid value of the type. */
    public static boolean isValid(String text, FormatterType type) {
        return formatter(type).isValid(clean(text, type));
    }

    /** Formats the field's current text in place. */
    public static void applyFormat(EditText editText, FormatterType type) {
        Editable editable = editText.getText();
        if (editable != null) {
            formatter(type).formatEditable(editable);
        }
    }

    /** Keeps the field formatted while the user types. */
    public static void setFormatter(EditText editText, FormatterType type) {
        removeFormatter(editText, type);
        TextFormatter formatter = formatter(type);
        formatter.attachTo(editText);
        ATTACHED.put(editText, formatter);
    }

    /** Stops formatting the field as setFormatter made it do. */
    public static void removeFormatter(EditText editText, FormatterType type) {
        TextFormatter formatter = ATTACHED.remove(editText);
        if (formatter != null) {
            formatter.detachFrom(editText);
        }
    }

    /** Mainland ID number: 18 characters shown as 6-8-4, the last a digit or X (GB 11643). */
    static class IdCardFormatter extends TextFormatter {
        private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        private static final String CHECK = "10X98765432";

        @Override
        public boolean isAllowedChar(char c) {
            return Character.isDigit(c) || c == 'X' || c == 'x';
        }

        @Override
        public boolean containsSeparator(CharSequence s, int start, int count) {
            for (int i = start; i < start + count; i++) {
                if (s.charAt(i) == ' ') {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean isValid(String text) {
            if (text == null || !text.matches("^\\d{17}[\\dXx]$")) {
                return false;
            }
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (text.charAt(i) - '0') * WEIGHTS[i];
            }
            return CHECK.charAt(sum % 11) == Character.toUpperCase(text.charAt(17));
        }

        @Override
        public void maskDigits(Editable s) {
        }

        @Override
        public void formatEditable(Editable s) {
            removeInvalidChars(s);
            if (s.length() > 6) {
                s.insert(6, " ");
            }
            if (s.length() > 15) {
                s.insert(15, " ");
            }
        }
    }
}
