/*
 * Turns a control string into four boolean flags by case-sensitive substring search.
 */
package com.norlatix.network.internal

import com.selrerio.apm.trace.core.AppMethodBeat

class ApiControl {
    var isNeedEncrypt = false
    var isNeedLogin = false
    var isNeedDeviceId = false
    var isSkipAll = false

    companion object {
        fun parse(control: String): ApiControl {
            AppMethodBeat.x(23746)
            val result = ApiControl()
            // A blank string, including one of whitespace only, yields all flags false, the same
            // as the field defaults.
            if (control.isBlank()) {
                result.isNeedEncrypt = false
                result.isNeedLogin = false
                result.isNeedDeviceId = false
                result.isSkipAll = false
            } else {
                // Separators and order do not matter: "skipAll,needLogin" sets isSkipAll and
                // isNeedLogin and nothing else.
                result.isNeedEncrypt = control.contains("needEncrypt")
                result.isNeedLogin = control.contains("needLogin")
                result.isNeedDeviceId = control.contains("needDeviceId")
                result.isSkipAll = control.contains("skipAll")
            }
            AppMethodBeat.B(23746)
            return result
        }
    }
}
