/*
 * Groups phone digits as 3-4-4 with spaces and stars the middle digits. Validation accepts an
 * 11-character number starting with 1 whose other characters are digits or '*'.
 */
package com.dorvoro.platform.formatter

import android.text.Editable

/**
 * Description: 手机号格式化
 */
class PhoneFormatter : TextFormatter() {
    companion object {
        /**
         * These are counts of phone characters before which a space goes: "12345678901" becomes
         * "123 4567 8901".
         */
        private val spacePositions: IntArray = intArrayOf(3, 7)
    }

    override fun isAllowedChar(c: Char): Boolean {
        return Character.isDigit(c) || c == '*'
    }

    override fun containsSeparator(s: CharSequence, start: Int, count: Int): Boolean {
        for (i in start..<(start + count)) {
            if (isSpace(s[i])) {
                return true
            }
        }
        return false
    }

    override fun isValid(text: String?): Boolean {
        // Spaces do not match, so formatted text fails this check.
        return text != null && !text.isEmpty() && Regex("^1[0-9\\*]{10}$").matches(text)
    }

    private fun isSpace(c: Char): Boolean {
        return c == ' '
    }

    override fun maskDigits(s: Editable) {
        // Replaces indices 3 to 8, so "13812345678" becomes "138******78".
        maskRange(s, 3, 9)
    }

    override fun formatEditable(s: Editable) {
        removeInvalidChars(s)

        var countChar = 0
        var j = 0

        var i = 0
        while (i < s.length) {
            if ((j < spacePositions.size &&
                        countChar == spacePositions[j])
            ) {
                s.insert(i, " ")
                i++
                j++
            }
            i++
            countChar++
        }
    }
}
