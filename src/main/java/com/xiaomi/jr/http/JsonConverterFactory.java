/*
 * Retrofit converter factory that sends request bodies through Gson. For responses, it takes over
 * parsing for methods annotated with RetainRawResponse or JSONConverter. responseBodyConverter
 * picks the annotation, and responseConverterFor resolves the return type's raw class and wraps
 * parseResponseBody. parseResponseBody then fills a RawBodyCarrier, runs a custom JSONObject
 * converter, or builds a Parsable. Types it cannot resolve fall back to Gson.
 */
package com.xiaomi.jr.http;

import com.google.gson.Gson;

import responses.RawBodyCarrier;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 此类也提供了一些注释来处理返回值特殊的参见{@link JSONConverter}或者{@link RetainRawResponse}
 */
public class JsonConverterFactory extends Converter.Factory {
    /**
     * Built from the same Gson as the field below, so the fallback path and the carrier path share
     * one configuration.
     */
    private GsonConverterFactory gsonConverterFactory;
    private Gson gson;


    private JsonConverterFactory(Gson gson) {
        this.gson = gson;
        gsonConverterFactory = GsonConverterFactory.create(gson);
    }

    public static JsonConverterFactory create(Gson gson) {
        return new JsonConverterFactory(gson);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return gsonConverterFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        Annotation annotation = null;
        if (annotations != null && annotations.length > 0) {
            // The first match wins. If both annotations are present, whichever comes earlier in
            // the array is used.
            for (Annotation item : annotations) {
                if (item instanceof RetainRawResponse) {
                    annotation = item;
                    break;
                } else if (item instanceof JSONConverter) {
                    annotation = item;
                    break;
                }
            }
        }
        if (annotation != null) {
            Converter converter = responseConverterFor(type, annotation);
            if (converter != null) {
                return converter;
            }
        }

        return gsonConverterFactory.responseBodyConverter(type, annotations, retrofit);
    }

    private Converter<ResponseBody, ?> responseConverterFor(final Type returnType, final Annotation annotation) {
        final Class<?> rawType;
        // For a return type such as List<Foo>, the raw class is List. It feeds the
        // isAssignableFrom checks, while the full type still goes to Gson.
        if (returnType instanceof ParameterizedType) {
            rawType = (Class<?>) ((ParameterizedType) returnType).getRawType();
        } else if (returnType instanceof Class<?>) {
            rawType = (Class<?>) returnType;
        } else {
            return null;
        }
        if (rawType == null) {
            return null;
        }
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                return parseResponseBody(rawType, returnType, annotation, value);
            }
        };
    }

    private Object parseResponseBody(Class<?> rawType, Type returnType, Annotation annotation, ResponseBody value) throws IOException {
        try {
            // ResponseBody.string() consumes the stream, so the text is read once here and shared
            // by every branch.
            String result = value.string();
            // This check runs before the annotation check, so a RawBodyCarrier return type keeps
            // its raw text even under JSONConverter.
            if (RawBodyCarrier.class.isAssignableFrom(rawType)) {
                RawBodyCarrier carrier = (RawBodyCarrier) gson.fromJson(result, returnType);
                if (carrier != null) {
                    carrier.setRawBody(result);
                }
                return (Object) carrier;
            } else if (annotation instanceof JSONConverter) {
                JSONObject jo = new JSONObject(result);
                Class<? extends Converter<JSONObject, ?>> converterClass = ((JSONConverter) annotation).converter();
                if (converterClass != JSONConverter.NullJsonConverter.class) {
                    // The converter class needs an accessible no-argument constructor. Otherwise
                    // newInstance throws and the error is rethrown as an IOException.
                    Converter<JSONObject, Object> converter = (Converter<JSONObject, Object>) converterClass.newInstance();
                    return converter.convert(jo);
                } else if (Parsable.class.isAssignableFrom(rawType)) {
                    Parsable parsed = (Parsable) rawType.asSubclass(Parsable.class).newInstance();
                    parsed.parse(jo);
                    return rawType.cast(parsed);
                }
            }
        } catch (IllegalAccessException | InstantiationException | JSONException e) {
            // Reflection and JSON parse failures surface to Retrofit as I/O errors, which fits the
            // convert signature.
            throw new IOException(e);
        }
        // Reached when the type matches no path, such as RetainRawResponse on a
        // non-RawBodyCarrier type.
        return null;
    }
}
