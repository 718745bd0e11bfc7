/*
 * Supplies a Retrofit request-body converter for String parameters annotated with @Part, turning
 * each value into a text/plain RequestBody. For any other type or annotation set,
 * requestBodyConverter returns null so Retrofit consults the next registered factory. The media
 * type is parsed once in the static initializer and shared by every converter.
 */
package app.http2;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.Part;

/**
 * 用于将字符串转换为 text/plain 格式的 Retrofit 转换器工厂。
 */
public class TextPlainConverterFactory extends Converter.Factory {

    private static final MediaType TEXT_PLAIN;

    static {
        AppMethodBeat.i(44055);
        TEXT_PLAIN = MediaType.parse("text/plain");
        AppMethodBeat.o(44055);
    }

    public static TextPlainConverterFactory create() {
        AppMethodBeat.i(44044);
        TextPlainConverterFactory textPlainConverterFactory = new TextPlainConverterFactory();
        AppMethodBeat.o(44044);
        return textPlainConverterFactory;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        AppMethodBeat.i(44050);
        // Requires the declared type to be exactly String and at least one parameter annotation;
        // e.g. @Part String name gets this converter, while @Body String returns null.
        if (String.class.equals(type) && parameterAnnotations != null && parameterAnnotations.length > 0) {
            for (Annotation annotation : parameterAnnotations) {
                if (annotation instanceof Part) {
                    // The lambda holds no state; a new one is created per lookup and applies
                    // toTextBody to each value.
                    Converter<String, RequestBody> converter = (Converter<String, RequestBody>) value -> {
                        return toTextBody(value);
                    };
                    AppMethodBeat.o(44050);
                    return converter;
                }
            }
        }
        AppMethodBeat.o(44050);
        return null;
    }

    private static RequestBody toTextBody(String value) throws IOException {
        AppMethodBeat.i(44054);
        // Since the media type names no charset, OkHttp encodes the string as UTF-8.
        RequestBody requestBody = RequestBody.create(TEXT_PLAIN, value);
        AppMethodBeat.o(44054);
        return requestBody;
    }
}
