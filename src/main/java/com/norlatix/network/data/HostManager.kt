/*
 * Holds the base addresses and service identifier for the checkout and payment backends, chosen by
 * the shared staging flag in XmpSettings. The object's init block fills every lateinit field on
 * first access, the getters only read those fields, and setStaging rewrites the flag and then
 * recomputes all fields together. Each method is wrapped in paired AppMethodBeat enter and exit
 * calls.
 */
package com.norlatix.network.data

import com.selrerio.apm.trace.core.AppMethodBeat
import com.dorvoro.common.data.XmpSettings

object HostManager {

    private lateinit var XMP_URL_BASE_API: String

    private lateinit var serviceId: String

    /**
     * Readable from other code; it is assigned in the same step as the URLs, so it follows the
     * current staging choice.
     */
    lateinit var NORLATIX_SERVICE_ID: String

    private lateinit var NORLATIX_URL_BASE_API: String

    private lateinit var NORLATIX_WEB_URL_BASE_API: String

    private lateinit var NORLATIX_H5_URL_BASE_API: String

    /**
     * Runs once, on first use of the object, so every lateinit field is assigned before any getter
     * reads it; without this call the getters would throw UninitializedPropertyAccessException.
     */
    init {
        AppMethodBeat.i(22578)
        updateEnvironment()
        AppMethodBeat.o(22578)
    }

    /**
     * Both branches assign all six fields, so the lateinit properties stay initialised whichever
     * environment is picked.
     */
    private fun updateEnvironment() {
        AppMethodBeat.i(22539)
        if (XmpSettings.isStaging) {
            XMP_URL_BASE_API = "https://staging.api.checkout.example"
            serviceId = "YOUR_STAGING_SERVICE_ID"
            NORLATIX_URL_BASE_API = "http://staging-api.pay.example"
            NORLATIX_SERVICE_ID = "YOUR_STAGING_SERVICE_ID"
            NORLATIX_WEB_URL_BASE_API = "http://staging.web.pay.example"
            NORLATIX_H5_URL_BASE_API = "http://staging.m.pay.example"
        } else {
            XMP_URL_BASE_API = "https://api.checkout.example/"
            serviceId = "YOUR_SERVICE_ID"
            NORLATIX_URL_BASE_API = "https://api.pay.example"
            NORLATIX_SERVICE_ID = "YOUR_SERVICE_ID"
            NORLATIX_WEB_URL_BASE_API = "https://www.pay.example"
            NORLATIX_H5_URL_BASE_API = "https://m.pay.example"
        }
        AppMethodBeat.o(22539)
    }

    fun getUCashierBaseUrl(): String {
        AppMethodBeat.i(22551)
        // The value is copied to a local so the exit trace call runs before the return; the other
        // getters follow the same pattern.
        val url = XMP_URL_BASE_API
        AppMethodBeat.o(22551)
        return url
    }

    fun getNorlatixBaseUrl(): String {
        AppMethodBeat.i(22556)
        val url = NORLATIX_URL_BASE_API
        AppMethodBeat.o(22556)
        return url
    }

    fun getNorlatixWebBaseUrl(): String {
        AppMethodBeat.i(22564)
        val url = NORLATIX_WEB_URL_BASE_API
        AppMethodBeat.o(22564)
        return url
    }

    fun getNorlatixH5BaseUrl(): String {
        AppMethodBeat.i(22572)
        val url = NORLATIX_H5_URL_BASE_API
        AppMethodBeat.o(22572)
        return url
    }

    fun setStaging(isStaging: Boolean) {
        AppMethodBeat.i(22545)
        // The flag must be written before updateEnvironment runs, because that method reads it to
        // choose the branch.
        XmpSettings.isStaging = isStaging
        updateEnvironment()
        AppMethodBeat.o(22545)
    }
}
