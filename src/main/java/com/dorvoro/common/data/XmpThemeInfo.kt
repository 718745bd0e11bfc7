/*
 * Parses a day theme and a night theme of integer colors from JSON and returns the one that
 * matches night mode. XmpThemeInfo.parse reads two nested objects and hands each to
 * ThemeInfo.parse, which converts color strings with Color.parseColor. A theme that is absent, or
 * has any bad required color, is stored as null. So getInfo can return null for either mode even
 * though XmpThemeInfo.parse itself never returns null. mDay and mNight are set only by parse, so
 * an instance built directly has neither.
 */
package com.dorvoro.common.data

import android.graphics.Color
import com.selrerio.apm.trace.core.AppMethodBeat
import com.dorvoro.common.utils.XmpLog
import java.io.Serializable
import org.json.JSONObject

class XmpThemeInfo : Serializable {
    private var mDay: ThemeInfo? = null
    private var mNight: ThemeInfo? = null

    /**
     * Returns the night theme when isNight is true and the day theme otherwise. Either may be
     * null.
     */
    fun getInfo(isNight: Boolean): ThemeInfo? {
        return if (isNight) mNight else mDay
    }

    companion object {
        private const val TAG = "XmpThemeInfo"

        init {
            AppMethodBeat.x(79278)
            AppMethodBeat.B(79278)
        }

        /**
         * Never returns null: a null json gives an instance whose two themes are both null.
         */
        fun parse(json: JSONObject?): XmpThemeInfo {
            AppMethodBeat.x(79164)
            val result = XmpThemeInfo()
            if (json == null) {
                AppMethodBeat.B(79164)
                return result
            }
            // optJSONObject yields null for a missing key or a non-object value, and
            // ThemeInfo.parse turns that null into a null theme.
            result.mDay = ThemeInfo.parse(json.optJSONObject(XmpSettings.KEY_THEME_INFO_DAY))
            result.mNight = ThemeInfo.parse(json.optJSONObject(XmpSettings.KEY_THEME_INFO_NIGHT))
            AppMethodBeat.B(79164)
            return result
        }
    }

    class ThemeInfo : Serializable {
        /**
         * Each color starts as INVALID_COLOR. parse either overwrites all seven required colors or
         * returns null, so in a returned theme only checkedTermDetailTextColor can keep the
         * default.
         */
        var orderFeeColor = INVALID_COLOR
        var radioBtnBgColor = INVALID_COLOR
        var btnBgColor = INVALID_COLOR
        var btnTxtColor = INVALID_COLOR
        var checkedTermStrokeColor = INVALID_COLOR
        var checkedTermSolidColor = INVALID_COLOR
        var checkedTermTextColor = INVALID_COLOR
        var checkedTermDetailTextColor = INVALID_COLOR

        companion object {
            /**
             * Declared as 0, but the companion init below replaces it with -0x1 before any
             * instance exists. That is why new ThemeInfo fields start at -0x1.
             */
            var INVALID_COLOR = 0

            init {
                AppMethodBeat.x(79258)
                INVALID_COLOR = -0x1
                AppMethodBeat.B(79258)
            }

            fun parse(json: JSONObject?): ThemeInfo? {
                AppMethodBeat.x(79213)
                if (json != null) {
                    try {
                        val info = ThemeInfo()
                        // getString throws on a missing key and parseColor throws on a format it
                        // rejects. Either lands in the outer catch, so one bad required color
                        // discards the whole theme.
                        info.orderFeeColor =
                            Color.parseColor(json.getString(XmpSettings.KEY_ORDER_FEE_COLOR))
                        info.radioBtnBgColor =
                            Color.parseColor(json.getString(XmpSettings.KEY_RADIO_BTN_BG_COLOR))
                        info.btnBgColor =
                            Color.parseColor(json.getString(XmpSettings.KEY_BTN_BG_COLOR))
                        info.btnTxtColor =
                            Color.parseColor(json.getString(XmpSettings.KEY_BTN_TEXT_COLOR))
                        info.checkedTermStrokeColor = Color.parseColor(
                            json.getString(XmpSettings.KEY_INSTALLMENT_BORDER_COLOR_SELECTED)
                        )
                        info.checkedTermSolidColor = Color.parseColor(
                            json.getString(XmpSettings.KEY_INSTALLMENT_SOLID_COLOR_SELECTED)
                        )
                        info.checkedTermTextColor = Color.parseColor(
                            json.getString(XmpSettings.KEY_INSTALLMENT_TEXT_COLOR_SELECTED)
                        )
                        // The detail text color is optional: a missing or rejected value is caught
                        // here. The field keeps INVALID_COLOR and the theme is still returned.
                        try {
                            info.checkedTermDetailTextColor = Color.parseColor(
                                json.optString(XmpSettings.KEY_INSTALLMENT_DETAIL_TEXT_COLOR_SELECTED)
                            )
                        } catch (e: Exception) {
                            XmpLog.d(TAG, "parse instmntDetailSelectedTxtColor failed, ignore...")
                        }
                        AppMethodBeat.B(79213)
                        return info
                    } catch (e: Exception) {
                        XmpLog.d(TAG, "parse colors failed", e)
                    }
                }
                // Reached for a null json or after any required color failed to parse.
                AppMethodBeat.B(79213)
                return null
            }
        }
    }

}
