/*
 * Parses the JSON of a next-step target. The string form wraps the JSONObject form and turns
 * malformed JSON into null. Only a local target needs an id, so a web or app target may keep an
 * empty mId. Empty url, intentUri and packageName become null, and extraData goes through
 * Utils.convertJson2Map. Because the class is Serializable, it can be put into a Bundle.
 */
package com.dorvoro.entry

import com.dorvoro.common.utils.Utils
import com.dorvoro.common.utils.XmpLog
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

/**
 * Where a server answer sends the user next: a local entry id, a web page or another app.
 * JSON: {"id", "type": "local"|"web"|"app", "url", "intentUri", "packageName", "extraData": {...}}.
 */
class EntryData : Serializable {
    enum class Type { LOCAL, WEB, APP }

    /**
     * May stay "" for WEB and APP targets.
     */
    var mId: String = ""
    var mType: Type = Type.LOCAL
    var mUrl: String? = null
    var mIntentUri: String? = null
    var mPackageName: String? = null
    var mExtraData: Map<String, Any>? = null

    companion object {
        private const val TAG = "EntryData"

        /** Null when the JSON names no id or an unknown type. */
        fun parseEntryData(json: JSONObject?): EntryData? {
            if (json == null) {
                return null
            }
            // optString gives "" for a missing key, which falls to else. Case is ignored:
            // {"type":"Web"} gives WEB, while {} gives null.
            val type = when (json.optString("type").lowercase()) {
                "local" -> Type.LOCAL
                "web" -> Type.WEB
                "app" -> Type.APP
                else -> return null
            }
            val id = json.optString("id")
            // Only a local target is resolved by its id, so only that type is refused without one.
            if (id.isEmpty() && type == Type.LOCAL) {
                return null
            }
            return EntryData().apply {
                mId = id
                mType = type
                mUrl = json.optString("url").ifEmpty { null }
                mIntentUri = json.optString("intentUri").ifEmpty { null }
                mPackageName = json.optString("packageName").ifEmpty { null }
                mExtraData = Utils.convertJson2Map(json.optJSONObject("extraData"))
            }
        }

        fun parseEntryData(json: String?): EntryData? {
            // A null or empty string returns null without logging.
            if (json.isNullOrEmpty()) {
                return null
            }
            return try {
                parseEntryData(JSONObject(json))
            } catch (e: JSONException) {
                XmpLog.d(TAG, "bad entry data", e)
                null
            }
        }
    }
}
