/*
 * A button whose background color follows a theme and whose width can be fixed on wide displays.
 * setThemeInfo stores an XmpThemeInfo and paints the background with the ThemeInfo for the current
 * night mode. onConfigurationChanged repeats this with the stored info, so the color tracks day
 * and night switches. onMeasure replaces the width spec with maxWidth, read from android:maxWidth,
 * only when Client.getDisplayWidthDp reports 600 or more.
 */
package com.dorvoro.common.component

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.dorvoro.common.R
import com.dorvoro.common.data.XmpThemeInfo
import com.dorvoro.common.utils.Client
import com.dorvoro.common.utils.Utils

class XmpButton : AppCompatButton {

    /**
     * Zero means no android:maxWidth was given, and onMeasure then measures normally.
     */
    private var maxWidth = 0

    private var themeInfo: XmpThemeInfo? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.Xmp_Button)
            maxWidth = typedArray.getDimensionPixelSize(R.styleable.Xmp_Button_android_maxWidth, 0)
            typedArray.recycle()
        }
    }

    /**
     * 更改button的背景色
     */
    private fun setBgSolidColor(info: XmpThemeInfo.ThemeInfo?) {
        info?.let {
            // mutate() gives this button its own drawable state, so setting the color does not
            // change other users of the same drawable resource. A null info leaves the current
            // background in place.
            val drawable = resources.getDrawable(R.drawable.xmp_button_bg_n).mutate() as GradientDrawable
            drawable.setColor(info.btnBgColor)
            background = drawable
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // 系统配置变化时及时更新button颜色
        themeInfo?.let {
            // 判断当前设备是否处于夜间模式
            val nightMode = Utils.isNightMode(context)
            setBgSolidColor(it.getInfo(nightMode))
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (maxWidth > 0) {
            if (Client.getDisplayWidthDp(context) >= 600) {
                // EXACTLY makes the button exactly maxWidth wide, whatever width the parent
                // offered. On narrower displays the parent's own spec is used.
                super.onMeasure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY), heightMeasureSpec)
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    fun setThemeInfo(themeInfo: XmpThemeInfo?) {
        this.themeInfo = themeInfo
        themeInfo?.let {
            // 判断当前设备是否处于夜间模式
            val nightMode = Utils.isNightMode(context)
            setBgSolidColor(it.getInfo(nightMode))
        }
    }
}
