/*
 * Formats, masks and checks bank card numbers. Input keeps only digits and '*'. formatEditable
 * groups characters in fours with spaces, maskDigits stars all but the last four, and isValid runs
 * a Luhn check on a plain string of 14 to 19 digits.
 */
package com.dorvoro.platform.formatter

import android.text.Editable

/**
 * Description: 银行卡格式化
 */
class BankCardFormatter : TextFormatter() {
    companion object {}

    override fun isAllowedChar(c: Char): Boolean {
        return Character.isDigit(c) || '*' == c
    }

    override fun containsSeparator(s: CharSequence, start: Int, count: Int): Boolean {
        for (i in start..<(start + count)) {
            if (isSpace(s[i])) {
                return true
            }
        }
        return false
    }

    override fun maskDigits(s: Editable) {
        formatEditable(s)

        var count = 0
        // Walks from the end so the last four non-space characters stay visible, e.g. "6222 0212
        // 3456 7890" becomes "**** **** **** 7890"; each replacement is one character long, so the
        // indices stay valid.
        for (i in s.length - 1 downTo -1 + 1) {
            val c = s[i]
            if (!isSpace(c)) {
                count++
                if (count > 4) {
                    s.replace(i, i + 1, "*")
                }
            }
        }
    }

    override fun formatEditable(s: Editable) {
        removeInvalidChars(s)
        if (s.length <= 4) {
            return
        }

        var countChars = 0
        var i = 0
        while (i < s.length) {
            if (countChars % 4 == 0 && countChars != 0) {
                s.insert(i, " ")
                // Steps past the inserted space so countChars counts only card characters;
                // "12345678" becomes "1234 5678".
                i++
            }
            i++
            countChars++
        }
    }

    override fun isValid(text: String?): Boolean {
        // 银行卡号Lunh校验
        if (text == null || text.isEmpty() || !Regex("^\\d{14,19}$").matches(text)) {
            return false
        }

        val checkString = text.substring(0, text.length - 1)
        if (checkString.isEmpty() || checkString.trim()
                .isEmpty() || !Regex("\\d+").matches(checkString)
        ) {
            return false
        }

        val g = checkString.trim()
        var p = 0
        var t = 0
        // Doubles every second digit, starting from the rightmost payload digit, and folds
        // two-digit results, e.g. 7 gives 14, then 1 + 4 = 5.
        for (i in g.length - 1 downTo 0) {
            var a = g[i] - '0'
            if (t % 2 == 0) {
                a *= 2
                a = (a / 10) + (a % 10)
            }
            p += a
            t++
        }
        p %= 10
        // The expected check digit is 10 - p for a nonzero p, e.g. a sum of 67 gives p = 7 and
        // check digit '3'.
        return (if (p == 0) '0' else (48 + (10 - p)).toChar()) == text[text.length - 1]
    }

    private fun isSpace(c: Char): Boolean {
        return c == ' '
    }
}
