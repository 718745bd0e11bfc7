/*
 * Supplies Gson with an adapter for MiFiResponse<V> that reads the response fields by hand and
 * leaves writing to Gson's next adapter for the same type. create takes the first type argument of
 * the requested type as the value type and looks up that type's adapter. It then wraps that
 * adapter together with the delegate. Reading walks the object once, filling code, error, success
 * and value and skipping every other key. Writing passes the whole response to the delegate
 * unchanged.
 */
package com.xiaomi.jr.http.model.adapter;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.selrerio.apm.trace.core.AppMethodBeat;

import model.MiFiResponse;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class MiFiResponseTypeAdapterFactory<V> implements TypeAdapterFactory {
    /**
     * Builds the adapter. delegate is used only for writing and valueAdapter only for the value
     * field. type only decides whether a string-valued field is parsed a second time.
     */
    private TypeAdapter<MiFiResponse<V>> wrapAdapter(final TypeAdapter<MiFiResponse<V>> delegate, final TypeAdapter<V> valueAdapter, final Type type) {
        AppMethodBeat.x(47549);
        TypeAdapter typeAdapter = new TypeAdapter<MiFiResponse<V>>() {
            // Expects the reader at the start of an object. Keys may come in any order, and a
            // missing key leaves its field at the MiFiResponse default. A JsonIOException is
            // printed and rethrown; other exceptions from the reader pass through uncaught.
            public MiFiResponse<V> readResponse(JsonReader in) throws IOException {
                AppMethodBeat.x(47516);
                MiFiResponse<V> response;
                try {
                    response = new MiFiResponse<>();
                    in.beginObject();
                    while (in.hasNext()) {
                        switch (in.nextName()) {
                            case "code":
                                response.setCode(in.nextInt());
                                break;
                            case "error":
                                response.setError(in.nextString());
                                break;
                            case "success":
                                response.setSuccess(in.nextBoolean());
                                break;
                            case "value":
                                // a value sent as a JSON string is parsed again, unless a plain string is expected
                                if (in.peek() == JsonToken.STRING && !type.equals(String.class)) {
                                    // Example: with V a map type, a string field whose text is an
                                    // object with key a goes through fromJson and becomes a map
                                    // with key a. With V String, the same text stays the raw
                                    // string.
                                    response.setValue(valueAdapter.fromJson(in.nextString()));
                                } else {
                                    response.setValue(valueAdapter.read(in));
                                }
                                break;
                            default:
                                // Unknown keys are skipped, so extra fields in the server reply do
                                // not fail the read.
                                in.skipValue();
                                break;
                        }
                    }
                    in.endObject();
                } catch (JsonIOException e) {
                    e.printStackTrace();
                    AppMethodBeat.B(47516);
                    throw e;
                }
                AppMethodBeat.B(47516);
                return response;
            }

            public void writeResponse(JsonWriter jsonWriter, MiFiResponse<V> response) throws IOException {
                AppMethodBeat.x(47471);
                // Writing is not customised: the delegate is the adapter Gson chose after this
                // factory, so the output follows Gson's default handling of that type.
                delegate.write(jsonWriter, response);
                AppMethodBeat.B(47471);
            }

            public MiFiResponse<V> read(JsonReader in) throws IOException {
                AppMethodBeat.x(47519);
                MiFiResponse<V> readResponse = readResponse(in);
                AppMethodBeat.B(47519);
                return readResponse;
            }

            public void write(JsonWriter out, MiFiResponse<V> value) throws IOException {
                AppMethodBeat.x(47525);
                writeResponse(out, value);
                AppMethodBeat.B(47525);
            }
        };
        AppMethodBeat.B(47549);
        return typeAdapter;
    }

    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        AppMethodBeat.x(47544);
        // For MiFiResponse<Foo> this yields Foo. A raw, unparameterized requested type makes this
        // cast throw ClassCastException, and the factory returns a response adapter for whatever
        // type it is asked about.
        Type realType = ((ParameterizedType) type.getType()).getActualTypeArguments()[0];
        TypeAdapter valueAdapter = gson.getAdapter(TypeToken.get(realType));
        // getDelegateAdapter skips this factory, so the writer handed in is never this adapter and
        // writing cannot loop back into it.
        TypeAdapter<MiFiResponse<V>> wrapAdapter = wrapAdapter((TypeAdapter) gson.getDelegateAdapter(this, type), valueAdapter, realType);
        AppMethodBeat.B(47544);
        return (TypeAdapter<T>) wrapAdapter;
    }
}
