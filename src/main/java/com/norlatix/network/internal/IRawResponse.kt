package com.norlatix.network.internal

/**
 * A response type that keeps the body text as it came; ParsableConverterFactory hands it over.
 */
interface IRawResponse {
    fun setRawString(raw: String)
}
