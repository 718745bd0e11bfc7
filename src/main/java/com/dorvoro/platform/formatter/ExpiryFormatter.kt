/*
 * Handles a card expiry field shaped MM/YY. removeInvalidChars keeps digits and collapses runs of
 * '0'. formatEditable pads the month, caps the text at four digits and inserts the slash. isValid
 * checks the shape and that the card's month has not passed.
 */
package com.dorvoro.platform.formatter

import android.text.Editable

import java.util.Calendar

/**
 * Description: 信用卡有效期格式化
 */
class ExpiryFormatter : TextFormatter() {
    companion object {}

    override fun isAllowedChar(c: Char): Boolean {
        return Character.isDigit(c)
    }

    override fun containsSeparator(s: CharSequence, start: Int, count: Int): Boolean {
        // Only the last slash within the changed range counts, and only when it sits at index 2 of
        // the whole text, right after the month.
        var sepPosition = 0
        for (i in start..<(start + count)) {
            if (this.isSlash(s[i])) {
                sepPosition = i
            }
        }
        return sepPosition == 2
    }

    override fun isValid(text: String?): Boolean {
        return text != null && text.matches("^[01]\\d/?\\d{2}$".toRegex()) && !isExpired(text)
    }

    fun isSlash(c: Char): Boolean {
        return c == '/'
    }

    private fun isExpired(text: String?): Boolean {
        if (text == null || text.isEmpty()) {
            return true
        }

        val length = text.length
        if (length < 4) {
            return true
        }

        val month = text.substring(0, 2)
        // The year is read from the last two characters, so "12/29" and "1229" parse the same.
        val year = text.substring(length - 2)

        // 有效期的月份和年份
        val monthValue = Integer.parseInt(month)
        val yearValue = Integer.parseInt(year) // yy for 20yy

        // 获取当前年份和月份（Calendar.MONTH 从0开始）
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        val currentYear = calendar.get(Calendar.YEAR) % 100
        val currentMonth = calendar.get(Calendar.MONTH) + 1

        // A card expiring in the current month and year still counts as valid; only earlier months
        // of that year, or earlier years, are expired.
        return (currentYear > yearValue) || (currentYear == yearValue && monthValue < currentMonth)
    }

    override fun maskDigits(s: Editable) {}

    override fun formatEditable(s: Editable) {
        // 将 EditText 的内容转换为字符串
        val inputText = sanitize(s.toString())

        // 用于构建最终格式化后的文本
        val formattedText = StringBuilder(inputText)

        // 最多保留4位数字
        if (formattedText.length > 4) {
            formattedText.delete(4, formattedText.length)
        }

        // 检查月份中第1个字符前是否需要插入0
        for (i in 0..<formattedText.length) {
            val modifiedChar = formattedText[i]
            // Pads the month when its first digit cannot start a two-digit month or the pair would
            // exceed 12: "5" becomes "05/", and "13" becomes "01/3".
            if (i == 0 && modifiedChar > '1' && modifiedChar <= '9' ||
                i == 1 && modifiedChar > '2' && formattedText[0] > '0'
            ) {
                formattedText.insert(0, "0")
                break
            }
        }

        // Padding can push the text to five digits, so it is trimmed again.
        if (formattedText.length > 4) {
            formattedText.delete(4, formattedText.length)
        }

        // 如果长度为2，或长度大于2但第3个字符不是 '/'，则添加斜杠
        if (formattedText.length == 2 || formattedText.length > 2 && formattedText[2] != '/') {
            formattedText.insert(2, "/")
        }

        // 如果输入和输出不同，则更新 EditText 的内容
        if (!s.equals(formattedText)) {
            s.replace(0, s.length, formattedText)
        }
    }

    // 移除相邻相同的'0'
    override fun removeInvalidChars(s: Editable) {
        super.removeInvalidChars(s)

        // 检查相邻相同的 '0'
        var i = 1
        // The index advances only when nothing was deleted, so "1005" becomes "105".
        while (i < s.length) {
            if (s[i] == '0' && s[i - 1] == '0') {
                s.delete(i, i + 1)
            } else {
                i++
            }
        }
    }
}
