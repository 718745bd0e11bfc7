/*
 * Base class for input formatters. Subclasses define allowed characters, separator detection,
 * validation, masking and formatting, and a shared FormatWatcher reformats an attached EditText
 * after each edit. format, mask and sanitize apply the same rules to a copy of a string.
 * removeInvalidChars drops every character that isAllowedChar rejects.
 */
package com.dorvoro.platform.formatter

import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.widget.EditText

import kotlin.math.min

/**
 * Description:输入文本格式化类
 */
abstract class TextFormatter {

    private val watcher: TextWatcher

    init {
        watcher = FormatWatcher()
    }

    abstract fun isAllowedChar(c: Char): Boolean
    abstract fun containsSeparator(s: CharSequence, start: Int, count: Int): Boolean
    abstract fun isValid(text: String?): Boolean
    abstract fun maskDigits(s: Editable)
    abstract fun formatEditable(s: Editable)

    fun attachTo(editText: EditText) {
        // Removing the watcher first keeps a single registration when attachTo runs twice on the
        // same field.
        editText.removeTextChangedListener(watcher)
        editText.addTextChangedListener(watcher)
    }

    fun detachFrom(editText: EditText) {
        editText.removeTextChangedListener(watcher)
    }

    fun format(text: String?): String {
        val editable = SpannableStringBuilder(text)
        formatEditable(editable)
        return editable.toString()
    }

    fun mask(text: String?): String {
        val editable = SpannableStringBuilder(text)
        maskDigits(editable)
        return editable.toString()
    }

    fun sanitize(text: String?): String {
        val clean = SpannableStringBuilder(text)
        removeInvalidChars(clean)
        return clean.toString()
    }

    open fun removeInvalidChars(s: Editable) {
        var i = 0
        while (i < s.length) {
            // The index advances only when a character is kept, so adjacent invalid characters are
            // all removed.
            if (!isAllowedChar(s[i])) {
                s.delete(i, i + 1)
            } else {
                i++
            }
        }
    }

    fun maskRange(s: Editable, start: Int, end: Int) {
        // end is clamped to the text length, and a start past it leaves the text unchanged, e.g.
        // "12345" with 3 to 9 becomes "123**".
        if (start < 0 || start > min(end, s.length)) {
            return
        }

        val count = min(end, s.length)

        val mask = StringBuilder()
        for (i in start..<count) {
            mask.append("*")
        }

        s.replace(start, count, mask, 0, mask.length)
    }

    inner class FormatWatcher : TextWatcher {
        /**
         * skipNext makes the next afterTextChanged leave the text unformatted once, after an edit
         * that removes or inserts a separator. applying stops the edits made by formatEditable
         * from triggering another round of formatting.
         */
        private var skipNext = false
        private var applying = false

        private fun skipNextEvent() {
            skipNext = true
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            if (applying || skipNext) {
                return
            }

            // Here count is the number of characters about to be replaced, so this catches a
            // deleted separator.
            if (count > 0 && containsSeparator(s, start, count)) {
                skipNextEvent()
            }
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (applying || skipNext) {
                return
            }

            // Here count is the number of new characters, so this catches an inserted separator.
            if (count > 0 && containsSeparator(s, start, count)) {
                skipNextEvent()
            }
        }

        override fun afterTextChanged(s: Editable) {
            if (skipNext) {
                skipNext = false
                return
            }

            if (applying) {
                return
            }

            applying = true
            formatEditable(s)
            applying = false
        }
    }
}
