/*
 * Provides a base edit text that changes only what accessibility services read and otherwise
 * delegates to AppCompatEditText.
 */
package com.dorvoro.common.component.safeEdit

import android.content.Context
import android.util.AttributeSet
import android.view.accessibility.AccessibilityNodeInfo
import androidx.appcompat.widget.AppCompatEditText

/**
 * @hide
 */
open class XmpEditText @JvmOverloads constructor(context: Context,
                                                 attrs: AttributeSet? = null,
                                                 defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle) : AppCompatEditText(context, attrs,
        defStyleAttr) {
    /**
     * When both the text and the content description are non-empty, the node's text is replaced by
     * the description; with empty text or no description, the default node text stays.
     */
    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        //适配talkback，自动回读输入框描述，避免读出输入后内容
        if (!text.isNullOrEmpty() && !contentDescription.isNullOrEmpty()) {
            info?.text = contentDescription
        }
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }
}
