/*
 * Holds the common error code and description of an API response; a response counts as a success
 * only when errCode is exactly 200.
 */
package com.norlatix.network.internal

import com.google.gson.annotations.SerializedName
import com.selrerio.apm.trace.core.AppMethodBeat
import java.io.Serializable

open class BaseResponse  : Serializable {
    /**
     * Gson accepts either key spelling; when neither key is present the field stays 0, which is
     * not success.
     */
    @SerializedName(value = "errCode", alternate = ["errcode"])
    var errCode = 0
    var errDesc: String = ""
        set(value) {
            AppMethodBeat.x(23682)
            field = value
            AppMethodBeat.B(23682)
        }

    val isSuccess: Boolean
        get() = (errCode == SUCCESS)

    companion object {
        const val SUCCESS = 200
    }
}
