/*
 * A text view for digits that uses the font asset named by XmpConfig.getDigitFontName. It lays
 * text out left to right even in right-to-left locales and drops the font's extra top and bottom
 * padding so numbers line up.
 */
package com.dorvoro.common.component

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.dorvoro.common.data.XmpConfig

/**
 * 自定义 TextView，确保数字不会发生错位
 */
class XmpDigitTextView : AppCompatTextView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        // createFromAsset throws if the asset named by XmpConfig.getDigitFontName() is missing.
        typeface = Typeface.createFromAsset(context.assets, XmpConfig.getDigitFontName())
        textDirection = TEXT_DIRECTION_LTR // 文字方向始终为左向右

        includeFontPadding = false // 不保留字体额外的上下间距
    }
}
