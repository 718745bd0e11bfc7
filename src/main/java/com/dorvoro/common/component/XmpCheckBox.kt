/*
 * A custom check box built from an inflated layout with an icon, toggled by a click anywhere on
 * the view. setChecked acts only on a real change: refreshAppearance redraws the background with
 * the checked or normal color, shows or hides the icon and updates the accessibility description,
 * and then the listener is notified. setThemeInfo and onConfigurationChanged take the checked
 * color from the theme's radioBtnBgColor for the current night mode and redraw.
 */
package com.dorvoro.common.component

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.dorvoro.common.R
import com.dorvoro.common.data.XmpThemeInfo
import com.dorvoro.common.listener.SimpleClickListener
import com.dorvoro.common.utils.Utils

/**
 * 选中checkBox
 */
class XmpCheckBox : RelativeLayout {
    private val icon: View
    private var checkedChangeListener: OnCheckedChangeListener? = null
    /**
     * Both defaults come from resources in the constructor. The theme can replace the checked
     * color, and setNormalBgColor the normal one.
     */
    private var checkedBgColor = 0
    private var normalBgColor = 0
    private var checked = false
    private var themeInfo: XmpThemeInfo? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        checkedBgColor = resources.getColor(R.color.xmp_cb_solid_color_checked)
        normalBgColor = resources.getColor(R.color.xmp_cb_solid_color_normal)
        val view = inflate(context, R.layout.xmp_cb_layout, this)
        icon = view.findViewById<View>(R.id.iv_icon_xmp_cb)
        // This background stays until the first refreshAppearance, which puts in a tinted copy of
        // xmp_cb_bg_checked for both states.
        setBackgroundResource(R.drawable.xmp_cb_bg_normal)

        setOnClickListener(object : SimpleClickListener() {
            override fun doClick(v: View?) {
                val checkBox = this@XmpCheckBox
                checkBox.setChecked(!checkBox.checked)
            }
        })
    }

    private fun refreshAppearance() {
        contentDescription = resources.getString(if (checked) R.string.xmp_cb_checked else R.string.xmp_cb_not_checked)
        // The same drawable is used for both states and only its fill color tells them apart.
        // mutate() keeps the color change local to this view.
        val drawable = resources.getDrawable(R.drawable.xmp_cb_bg_checked).mutate() as GradientDrawable
        drawable.setColor(if (checked) checkedBgColor else normalBgColor)
        background = drawable
        // INVISIBLE rather than GONE keeps the icon's space, so the box does not change size when
        // toggled.
        icon.visibility = if (checked) VISIBLE else INVISIBLE
    }

    private fun setColors(info: XmpThemeInfo.ThemeInfo?) {
        info?.let {
            setCheckedBgColor(info.radioBtnBgColor)
            refreshAppearance()
        }
    }

    fun isChecked(): Boolean {
        return checked
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        themeInfo?.let {setColors(it.getInfo(Utils.isNightMode(context)))}
    }

    fun setChecked(checked: Boolean) {
        // Setting the current value again does nothing and does not call the listener.
        if (this.checked != checked) {
            this.checked = checked
            refreshAppearance()
            checkedChangeListener?.let { it.onCheckedChange(this.checked) }
        }
    }

    fun setThemeInfo(themeInfo: XmpThemeInfo?) {
        this.themeInfo = themeInfo
        themeInfo?.let { setColors(themeInfo.getInfo(Utils.isNightMode(context))) }
    }

    private fun setCheckedBgColor(checkedBgColor: Int) {
        this.checkedBgColor = checkedBgColor
    }

    fun setNormalBgColor(normalBgColor: Int) {
        // There is no redraw here; the new color shows at the next refreshAppearance, such as the
        // next toggle or theme change.
        this.normalBgColor = normalBgColor
    }

    fun setOnCheckedChangeListener(onCheckedChangeListener: OnCheckedChangeListener?) {
        checkedChangeListener = onCheckedChangeListener
    }

    interface OnCheckedChangeListener {
        fun onCheckedChange(checked: Boolean)
    }
}
