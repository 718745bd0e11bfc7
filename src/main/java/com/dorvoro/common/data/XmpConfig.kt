package com.dorvoro.common.data

import android.content.Context
import com.dorvoro.common.utils.Client
import com.dorvoro.common.utils.Utils

/**
 * Settings of the current cashier session that every screen reads: theme colours, day or night
 * mode, the digit font, and the countdown and timeout texts of the pay pages. The unified cashier
 * fills them from the trade it creates.
 */
object XmpConfig {
    enum class UI_MODE { DARK, LIGHT, AUTO }

    /** The digit font shipped in the assets, used unless the trade names one that is shipped. */
    const val DEFAULT_DIGIT_FONT = "fonts/xmp_digit.ttf"

    private var mThemeInfo: XmpThemeInfo? = null
    private var mUiMode = UI_MODE.AUTO
    private var mCountdownVisible = true
    private var mDigitFontName = DEFAULT_DIGIT_FONT
    private var mTimeoutTip: String? = null
    private var mTimeoutFaqUrl: String? = null

    @JvmStatic
    fun getThemeInfo(): XmpThemeInfo? = mThemeInfo

    @JvmStatic
    fun setThemeInfo(themeInfo: XmpThemeInfo?) {
        mThemeInfo = themeInfo
    }

    @JvmStatic
    fun getUiMode(): UI_MODE = mUiMode

    @JvmStatic
    fun setUiMode(uiMode: UI_MODE) {
        mUiMode = uiMode
    }

    /** Night unless the mode is set to light; AUTO follows the system. */
    @JvmStatic
    fun isNightMode(context: Context): Boolean = when (mUiMode) {
        UI_MODE.DARK -> true
        UI_MODE.LIGHT -> false
        UI_MODE.AUTO -> Utils.isNightMode(context)
    }

    @JvmStatic
    fun isCountdownVisible(): Boolean = mCountdownVisible

    @JvmStatic
    fun setCountdownVisible(visible: Boolean) {
        mCountdownVisible = visible
    }

    @JvmStatic
    fun getDigitFontName(): String = mDigitFontName

    /**
     * Takes the first of the fonts that the app ships as "fonts/<name>.ttf"; without one the
     * default digit font stays.
     */
    @JvmStatic
    fun setDigitFont(fonts: List<XmpFontInfo>?) {
        val assets = try {
            Client.getApplicationContext().assets.list("fonts")?.toSet() ?: emptySet()
        } catch (e: Exception) {
            emptySet<String>()
        }
        mDigitFontName = fonts?.firstOrNull { assets.contains(it.fontName + ".ttf") }
            ?.let { "fonts/" + it.fontName + ".ttf" } ?: DEFAULT_DIGIT_FONT
    }

    @JvmStatic
    fun getTimeoutTip(): String? = mTimeoutTip

    @JvmStatic
    fun setTimeoutTip(tip: String?) {
        mTimeoutTip = tip
    }

    @JvmStatic
    fun getTimeoutFaqUrl(): String? = mTimeoutFaqUrl

    @JvmStatic
    fun setTimeoutFaqUrl(url: String?) {
        mTimeoutFaqUrl = url
    }
}
