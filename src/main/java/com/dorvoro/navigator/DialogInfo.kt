/*
 * Holds a dialog's texts, button labels, optional follow-up entry and placement, and builds them
 * from JSON. The string parser delegates to the object parser. Both return null on failure rather
 * than throwing.
 */
package com.dorvoro.navigator

import com.dorvoro.common.utils.XmpLog
import com.dorvoro.entry.EntryData
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

class DialogInfo: Serializable {
    var title: String = ""
    var desc: String = ""

    /**
     * These nullable labels start empty, and parse always fills them with optString results, which
     * are never null.
     */
    var negative: String? = ""
    var positive: String? = ""

    var positiveEntry: EntryData? = null

    /**
     * The setter coerces any value other than the two constants to GRAVITY_CENTER, so setting 5
     * stores 1.
     */
    var gravity = GRAVITY_CENTER
    set(value) {
        if (value == GRAVITY_CENTER || value == GRAVITY_BOTTOM) {
            field = value
        } else {
            field = GRAVITY_CENTER
        }
    }

    val isCenter: Boolean
        get() = gravity == GRAVITY_CENTER

    companion object {
        const val GRAVITY_CENTER = 1
        const val GRAVITY_BOTTOM = 2

        private const val TAG = "DialogInfo"

        fun parse(info: String?): DialogInfo? {
            // Null and "" both return null without reaching the JSON parser.
            if (info.isNullOrEmpty()) {
                return null
            }
            try {
                val obj = JSONObject(info)
                return parse(obj)
            } catch (ex: JSONException) {
                ex.printStackTrace()
            }
            return null
        }

        fun parse(json: JSONObject): DialogInfo? {
            try {
                val info = DialogInfo()
                info.title = json.optString("title")
                info.desc = json.optString("desc")
                info.negative = json.optString("negative")
                info.positive = json.optString("positive")

                // positiveEntry stays null when the key is missing or is not an object.
                val positiveEntry = json.optJSONObject("positiveEntry")
                if (positiveEntry != null) {
                    info.positiveEntry = EntryData.parseEntryData(positiveEntry)
                }
                return info
            } catch (ex: Exception) {
                XmpLog.d(TAG, "dialogInfo parse fail: ${ex.message}")
            }
            return null
        }
    }
}
