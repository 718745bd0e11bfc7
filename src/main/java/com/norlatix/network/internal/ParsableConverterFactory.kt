/*
 * A Retrofit converter factory that hands request bodies to Gson and picks the response conversion
 * from the declared return type. A response body is read fully into a string. It then becomes an
 * IParsable built through JSONObject and parse(), an IRawResponse holding the raw text, or
 * otherwise an object decoded by Gson.
 */
package com.norlatix.network.internal

import com.google.gson.Gson
import com.selrerio.apm.trace.core.AppMethodBeat
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type

/**
 * [Converter] supports parsing data to [IParsable], [IRawResponse].
 */
class ParsableConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    /**
     * Gson's own factory, used here only for request bodies.
     */
    private val factory: Converter.Factory

    companion object {
        fun create(gson: Gson): ParsableConverterFactory {
            AppMethodBeat.x(23796)
            val editorGames = ParsableConverterFactory(gson)
            AppMethodBeat.B(23796)
            return editorGames
        }
    }

    init {
        AppMethodBeat.x(23824)
        factory = GsonConverterFactory.create(gson)
        AppMethodBeat.B(23824)
    }

    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<Annotation>,
                                      methodAnnotations: Array<Annotation>, retrofit: Retrofit): Converter<*, RequestBody>? {
        AppMethodBeat.x(23832)
        val requestBodyConverter = factory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
        AppMethodBeat.B(23832)
        return requestBodyConverter
    }

    /**
     * This never returns null, so the factory claims every response type, and the annotations are
     * ignored.
     */
    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
        AppMethodBeat.x(23836)
        val converter = createConverter(type)
        AppMethodBeat.B(23836)
        return converter
    }

    private fun createConverter(type: Type): Converter<ResponseBody, *> {
        AppMethodBeat.x(23839)
        val converter = Converter<ResponseBody, Any?> { value ->
            AppMethodBeat.x(23857)
            // string() consumes the body, so the body cannot be read a second time.
            val responseString = value.string()
            // Data type must be derived from IParsable.
            if (type is Class<*> && IParsable::class.java.isAssignableFrom(type)) {
                val json = JSONObject(responseString)
                // Requires a public no-arg constructor; without one, getConstructor throws
                // NoSuchMethodException.
                val parsable = type.asSubclass(IParsable::class.java).getConstructor().newInstance()
                parsable.parse(json)
                AppMethodBeat.B(23857)
                parsable
            }
            // Data type must be derived from IRawResponse.
            else if (type is Class<*> && IRawResponse::class.java.isAssignableFrom(type)) {
                val raw = type.asSubclass(IRawResponse::class.java).getConstructor().newInstance()
                raw.setRawString(responseString)
                AppMethodBeat.B(23857)
                raw
            } else {
                // Gson returns null for an empty body.
                val gsonValue: Any? = gson.fromJson(responseString, type)
                AppMethodBeat.B(23857)
                gsonValue
            }
        }
        AppMethodBeat.B(23839)
        return converter
    }

}
