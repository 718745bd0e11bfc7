/*
 * Represents a certificate type as a code and a display name, parsed from a "certTypeList" array.
 * Equality depends only on the code. parseList rejects the whole list when any entry lacks "type"
 * or "name" or fails Utils.checkStrings, instead of skipping that entry.
 */
package com.dorvoro.bindcard.data

import com.norlatix.network.exception.ResultException
import com.dorvoro.common.utils.Utils
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

/**
 * 证件类型信息
 */
class IDCardInfo(private val mCertType: String, private val mCertName: String) : Serializable {
    val name: String
        get() = mCertName

    val type: String
        get() = mCertType

    /**
     * Exact, case-sensitive match on the code "IC".
     */
    val isChinaMainland: Boolean
        get() = mCertType == "IC"

    override fun equals(o: Any?): Boolean {
        // Only the type code is compared, so entries with the same code and different names are
        // equal.
        return if (o == null || o !is IDCardInfo) false else o.type == mCertType
    }

    companion object {

        fun create(type: String, name: String): IDCardInfo {
            return IDCardInfo(type, name)
        }

        fun parseList(typesJson: JSONObject): ArrayList<IDCardInfo> {
            val idCardTypes = ArrayList<IDCardInfo>()
            try {
                val certTypeSet = typesJson.optJSONArray("certTypeList")
                // A missing or empty array returns an empty list, not an error.
                if (certTypeSet != null && certTypeSet.length() > 0) {
                    val length = certTypeSet.length()
                    for (i in 0 until length) {
                        val typeJson = certTypeSet.getJSONObject(i)
                        val type = typeJson.getString("type")
                        val name = typeJson.getString("name")
                        // Throwing here abandons the entries already collected, since the list is
                        // never returned.
                        if (!Utils.checkStrings(type, name)) {
                            throw ResultException("IDCardInfo type or name is null")
                        }
                        val item = create(type, name)
                        idCardTypes.add(item)
                    }
                }
            } catch (e: JSONException) {
                // Covers, for example, an entry with no "type" key or an element that is not an
                // object.
                throw ResultException(e)
            }

            return idCardTypes
        }
    }
}
