package com.dorvoro.common.component.keyboard

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.dorvoro.common.R

/**
 * The SDK's own number keyboard for sensitive input: installed once per activity at the bottom of
 * its content, it types into a registered EditText while that one has the focus, so that the
 * system input method never sees the digits.
 */
object SafeKeyboard {
    private val KEYS = arrayOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "X", "0", "DEL")

    fun install(activity: Activity) {
        val content = activity.findViewById<FrameLayout>(android.R.id.content) ?: return
        if (content.findViewById<View>(R.id.xmp_safe_keyboard) != null) {
            return
        }
        val keyboard = createKeyboard(activity)
        keyboard.visibility = View.GONE
        content.addView(keyboard, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }

    /** The keyboard shows while the edit has the focus and hides when it loses it. */
    fun register(edit: EditText) {
        edit.showSoftInputOnFocus = false
        edit.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                v.context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(v.windowToken, 0)
                show(v as EditText)
            } else hide(v as EditText)
        }
    }

    fun show(edit: EditText) {
        val keyboard = findKeyboard(edit) ?: return
        keyboard.tag = edit
        keyboard.visibility = View.VISIBLE
        keyboard.bringToFront()
    }

    /** Hides the keyboard if it types into edit, or into a field inside it. */
    fun hide(edit: View) {
        val keyboard = findKeyboard(edit) ?: return
        val target = keyboard.tag as? View
        if (target == null || target === edit || generateSequence(target.parent) { it.parent }.any { it === edit }) {
            keyboard.visibility = View.GONE
            keyboard.tag = null
        }
    }

    private fun findKeyboard(edit: View): View? =
        edit.rootView.findViewById(R.id.xmp_safe_keyboard)

    private fun createKeyboard(context: Context): View {
        val keyboard = LinearLayout(context)
        keyboard.id = R.id.xmp_safe_keyboard
        keyboard.orientation = LinearLayout.VERTICAL
        keyboard.setBackgroundColor(context.getColor(R.color.xmp_cfca_keyboard_bg_color))
        for (row in 0 until 4) {
            val line = LinearLayout(context)
            for (col in 0 until 3) {
                val key = KEYS[row * 3 + col]
                val button = Button(context)
                button.text = key
                button.setOnClickListener { type(keyboard, key) }
                line.addView(button, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            }
            keyboard.addView(line)
        }
        return keyboard
    }

    private fun type(keyboard: View, key: String) {
        val edit = keyboard.tag as? EditText ?: return
        val text = edit.text ?: return
        val start = maxOf(edit.selectionStart, 0)
        val end = maxOf(edit.selectionEnd, 0)
        if (key == "DEL") {
            if (start != end) {
                text.delete(minOf(start, end), maxOf(start, end))
            } else if (start > 0) {
                text.delete(start - 1, start)
            }
        } else {
            text.replace(minOf(start, end), maxOf(start, end), key)
        }
    }
}
