/*
 * Builds the strip shown above the secure keyboard: a vertical LinearLayout with a thin divider
 * line on top and a centred title row below it. getDesignatedHeight reports the bar height
 * dimension, and the title row uses that same dimension. Display mode changes are ignored, so the
 * bar looks the same in every mode.
 */
package com.dorvoro.platform.component

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.lorvatix.mobile.sipkeyboard.DisplayMode
import com.lorvatix.mobile.sipkeyboard.view.KeyboardTopBarView
import com.selrerio.apm.trace.core.AppMethodBeat
import com.dorvoro.common.R

internal class SipKeyboardTopBar constructor(context: Context, attributeSet: AttributeSet? = null) :
    KeyboardTopBarView(context, attributeSet) {

    /**
     * Returns only the title row's height, so the divider line's height is not part of the
     * reported value.
     */
    override fun getDesignatedHeight(): Int {
        AppMethodBeat.x(54828)
        val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.xmp_safe_keyboard_bar_height)
        AppMethodBeat.B(54828)
        return dimensionPixelSize
    }

    /**
     * Left empty, so the bar keeps one layout for any display mode, null included.
     */
    override fun updateWhenDisplayModeChange(displayMode: DisplayMode?) {
    }

    init {
        AppMethodBeat.x(54819)
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        // Each run block scopes its own locals, which lets both children reuse the name params.
        run {
            val line = View(context)
            // LinearLayout converts these RelativeLayout params into its own type, keeping the
            // full width and the divider height.
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(R.dimen.xmp_safe_keyboard_divider_line_height)
            )
            line.setBackgroundColor(resources.getColor(R.color.xmp_safe_keyboard_key_border_color))
            root.addView(line, params)
        }

        run {
            val textView = TextView(context)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(R.dimen.xmp_safe_keyboard_bar_height),
                1f
            )
            textView.gravity = Gravity.CENTER
            textView.setTextColor(resources.getColor(R.color.xmp_color_blue))
            // The background comes from the platform module's R class, while the other resources
            // come from com.dorvoro.common.R.
            textView.setBackgroundResource(com.dorvoro.platform.R.color.xmp_cfca_keyboard_bg_color)
            // The size is passed in raw pixels because getDimensionPixelSize has already converted
            // the dimension; passing it as sp would scale it a second time.
            textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimensionPixelSize(R.dimen.xmp_text_size_little).toFloat()
            )
            textView.setText(R.string.xmp_safe_keyboard_title)
            root.addView(textView, params)
        }
        // Root is added with the parent's default layout params.
        addView(root)
        AppMethodBeat.B(54819)
    }
}
