/*
 * Lays out three views in a FrameLayout: a back icon at the start, a close icon at the end and a
 * title centered on the whole bar. The bar reacts to clicks only through listeners set by the
 * page; the close icon's visibility follows whether such a listener is present.
 */
package com.dorvoro.common.component

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dorvoro.common.R

/**
 * Title bar of the SDK's pages: a back button on the left, the title, and a close button on the
 * right that shows once a listener is set.
 */
class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {

    private val leftView = ImageView(context)
    private val rightView = ImageView(context)
    private val titleView = TextView(context)

    /**
     * The text property and setText(resId) both write the same TextView.
     */
    var text: CharSequence?
        get() = titleView.text
        set(value) {
            titleView.text = value
        }

    init {
        // The bar-height dimension sizes both icons as squares and sets the bar's minimum height,
        // so the bar is never shorter than an icon.
        val size = resources.getDimensionPixelSize(R.dimen.xmp_title_bar_height)
        leftView.setImageResource(R.drawable.xmp_title_bar_back)
        leftView.contentDescription = context.getString(R.string.xmp_return)
        addView(leftView, LayoutParams(size, size, Gravity.START or Gravity.CENTER_VERTICAL))
        rightView.setImageResource(R.drawable.xmp_title_bar_close)
        rightView.contentDescription = context.getString(R.string.xmp_button_quit)
        rightView.visibility = View.GONE
        addView(rightView, LayoutParams(size, size, Gravity.END or Gravity.CENTER_VERTICAL))
        titleView.textSize = 17f
        titleView.setTextColor(context.getColor(R.color.xmp_text_color_main_title))
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        minimumHeight = size
    }

    fun setText(resId: Int) {
        titleView.setText(resId)
    }

    /**
     * The back icon starts without a listener, so it does nothing until a page sets one.
     */
    fun setOnLeftClickListener(listener: OnClickListener?) {
        leftView.setOnClickListener(listener)
    }

    fun setOnRightClickListener(listener: OnClickListener?) {
        rightView.setOnClickListener(listener)
        // Passing null hides the close icon again.
        rightView.visibility = if (listener != null) View.VISIBLE else View.GONE
    }
}
