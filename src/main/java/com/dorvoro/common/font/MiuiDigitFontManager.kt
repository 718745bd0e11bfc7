package com.dorvoro.common.font

import android.content.Context
import android.graphics.Typeface
import com.dorvoro.common.data.XmpConfig

/**
 * The digit typeface of the SDK in a given style (Typeface.NORMAL, BOLD, ...), made from the
 * configured digit font asset; loaded once.
 */
object MiuiDigitFontManager {
    private var sBase: Typeface? = null
    private var sBaseName: String? = null

    fun getMiuiDigitTypeface(context: Context, style: Int): Typeface {
        val name = XmpConfig.getDigitFontName()
        if (sBase == null || sBaseName != name) {
            sBase = Typeface.createFromAsset(context.assets, name)
            sBaseName = name
        }
        return Typeface.create(sBase, style)
    }
}
