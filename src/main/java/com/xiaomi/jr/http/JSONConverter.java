/*
 * Method annotation that makes JsonConverterFactory parse a response as a JSONObject and hand it
 * to the named converter class, with NullJsonConverter as the default meaning no converter was
 * chosen.
 */
package com.xiaomi.jr.http;

import java.io.IOException;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.annotation.Nullable;

import org.json.JSONObject;

import retrofit2.Converter;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface JSONConverter {
    Class<? extends Converter<JSONObject, ?>> converter() default NullJsonConverter.class;

    class NullJsonConverter implements Converter<JSONObject, Void> {

        @Override
        @Nullable
        public Void convert(JSONObject value) throws IOException {
            // Always yields null. The factory only compares against this class and never
            // instantiates it.
            return null;
        }
    }
}
