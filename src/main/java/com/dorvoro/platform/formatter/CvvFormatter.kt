/*
 * Accepts only digits for a CVV field and otherwise leaves the text alone: it finds no separators
 * and does no formatting or masking, and isValid requires exactly three digits.
 */
package com.dorvoro.platform.formatter

import android.text.Editable

/**
 * Description: CVV码格式化
 */
class CvvFormatter : TextFormatter() {

    override fun isAllowedChar(c: Char): Boolean {
        return Character.isDigit(c)
    }

    override fun containsSeparator(s: CharSequence, start: Int, count: Int): Boolean {
        return false
    }

    override fun isValid(text: String?): Boolean {
        return text != null && Regex("^\\d{3}$").matches(text)
    }

    override fun maskDigits(s: Editable) {
    }

    override fun formatEditable(s: Editable) {
    }
}
