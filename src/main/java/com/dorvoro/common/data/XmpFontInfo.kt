/*
 * Holds a font name and version and builds them from JSON. parseArray turns a JSON array string
 * into a list by passing each element to parse and keeping only the entries parse accepts. Both
 * values are read with optString, so a missing key yields a string rather than an exception, and
 * Utils.checkStrings decides whether the pair is usable.
 */
package com.dorvoro.common.data

import com.selrerio.apm.trace.core.AppMethodBeat
import com.dorvoro.common.utils.Utils
import com.dorvoro.common.utils.XmpLog
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject

data class XmpFontInfo(val fontName: String,
                       val fontVersion: String) : Serializable {
    init {
        AppMethodBeat.x(79102)
        AppMethodBeat.B(79102)
    }

    companion object {
        private const val TAG = "XmpFontInfo"
        private const val KEY_FONT_NAME = "fontName"
        private const val KEY_FONT_VERSION = "fontVersion"

        init {
            AppMethodBeat.x(79143)
            AppMethodBeat.B(79143)
        }

        /**
         * Returns null for a null object or when the name and version fail the check, so callers
         * must handle null.
         */
        fun parse(json: JSONObject?): XmpFontInfo? {
            AppMethodBeat.x(79048)
            val res = if (json != null) {
                val name = json.optString(KEY_FONT_NAME)
                val version = json.optString(KEY_FONT_VERSION)
                if (Utils.checkStrings(name, version)) {
                    XmpFontInfo(name, version)
                } else {
                    null
                }
            } else {
                null
            }
            AppMethodBeat.B(79048)
            return res
        }

        fun parseArray(jsonString: String?): List<XmpFontInfo> {
            AppMethodBeat.x(79083)
            val result = mutableListOf<XmpFontInfo>()
            try {
                // Null or empty input returns the empty list without building a JSONArray.
                if (jsonString == null || jsonString.isEmpty()) {
                    AppMethodBeat.B(79083)
                    return result
                }
                // A malformed string throws here, and a non-object element makes getJSONObject
                // throw. The catch logs the error and returns what was collected before the
                // failure. For example, an array of a valid object, a number, and another valid
                // object yields one entry.
                val jsonArray = JSONArray(jsonString)
                if (jsonArray.length() > 0) {
                    (0 until jsonArray.length()).forEach {
                        val fontInfo = parse(jsonArray.getJSONObject(it))
                        fontInfo?.also { info -> result.add(info) }
                    }
                }
            } catch (e: Exception) {
                XmpLog.d(TAG, "parse fontsInfo failed", e)
            }
            AppMethodBeat.B(79083)
            return result
        }
    }
}
