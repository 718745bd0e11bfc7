package util;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

import ixnovia.util.Pools;

/**
 * 数字格式化器
 */
public class DigitFormatter {
    /**
     * Caches the last seen locale and its zero digit. getZeroDigit2 refreshes the cache whenever
     * the default locale changes.
     */
    private static Locale sLocale;
    private static char sZeroDigit;

    static {
        AppMethodBeat.x(14714);
        sLocale = Locale.getDefault();
        sZeroDigit = new DecimalFormatSymbols(sLocale).getZeroDigit();
        AppMethodBeat.B(14714);
    }

    /**
     * Writes the number with leading zeros so that it has at least {@code places} characters.
     */
    private static String padNumber(int places, int number) {
        AppMethodBeat.x(14682);
        StringBuilder builder = Pools.getStringBuilderPool().acquire();

        int val = number;
        int width = places;

        // The minus sign uses one of the places. For example, places 3 and number -5 give "-05".
        if (val < 0) {
            val = -val;
            --width;
            builder.append('-');
        }

        // Values of 10000 and above take their length from the string. Smaller values count digits
        // without building one.
        if (val >= 10000) {
            String digits = Integer.toString(val);
            for (int len = digits.length(); len < width; len++) {
                builder.append('0');
            }
            builder.append(digits);
        } else {
            int digitCount;
            if (val >= 1000) {
                digitCount = 4;
            } else if (val >= 100) {
                digitCount = 3;
            } else if (val >= 10) {
                digitCount = 2;
            } else {
                digitCount = 1;
            }
            // If width is at most the digit count, no zeros are added, so places -1 means no
            // padding. For example, places 4 and number 7 give "0007".
            for (; digitCount < width; digitCount++) {
                builder.append('0');
            }
            builder.append(val);
        }

        String res = builder.toString();
        Pools.getStringBuilderPool().release(builder);
        AppMethodBeat.B(14682);
        return res;
    }

    /**
     * Formats the decimal number with the digits of the default locale.
     *
     * @param number A number to be formatted.
     * @return A number which is formatted based on the default locale
     */
    public static String formatNumber(int number) {
        AppMethodBeat.x(14644);
        String res = formatNumberWithDigits(-1, number); // -1: no zero padding
        AppMethodBeat.B(14644);
        return res;
    }

    /**
     * @see #formatNumber(int) with zero padding up to {@code minDigits} printable characters.
     * @param minDigits the minimum number of printable digits.
     * @param number A number to be formatted.
     * @return the padded number written with the digits of the default locale
     */
    public static String formatNumberWithDigits(int minDigits, int number) {
        AppMethodBeat.x(14652);
        char zero = getZeroDigit2(Locale.getDefault());

        String res = padNumber(minDigits, number);
        // Conversion is skipped when the locale already uses ASCII digits.
        if (zero != '0') {
            res = localizeDigits(zero, res);
        }
        AppMethodBeat.B(14652);
        return res;
    }

    /**
     * Gets the zero digit in the specified locale.
     */
    private static char getZeroDigit2(Locale locale) {
        AppMethodBeat.x(14710);
        if (locale == null) {
            NullPointerException e = new NullPointerException("locale == null");
            AppMethodBeat.B(14710);
            throw e;
        }
        // The zero digit is recomputed only when the locale differs from the cached one.
        if (!locale.equals(sLocale)) {
            sZeroDigit = new DecimalFormatSymbols(locale).getZeroDigit();
            sLocale = locale;
        }
        char zeroDigit = sZeroDigit;
        AppMethodBeat.B(14710);
        return zeroDigit;
    }

    /**
     * Localize digits to {@code zeroDigit}.
     *
     * @param zeroDigit zero digit specified from {@link DecimalFormatSymbols}
     * @param decimal decimal in original form
     * @return decimal after localization
     */
    private static String localizeDigits(char zeroDigit, String decimal) {
        AppMethodBeat.x(14700);
        int offset = zeroDigit - '0';
        int len = decimal.length();
        StringBuilder sb = Pools.getStringBuilderPool().acquire();
        for (int i = 0; i < len; ++i) {
            char ch = decimal.charAt(i);
            // Only ASCII digits shift, by zeroDigit - '0', so '7' becomes zeroDigit + 7. The '-'
            // sign is copied unchanged.
            if ('0' <= ch && ch <= '9') {
                ch += offset;
            }
            sb.append(ch);
        }
        String res = sb.toString();
        Pools.getStringBuilderPool().release(sb);
        AppMethodBeat.B(14700);
        return res;
    }
}
