package api;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Reads a JSON answer of the identity-verification API into its response type; null when the
 * answer has no body.
 */
public final class JsonResponseParser {
    private static final Gson GSON = new Gson();

    private JsonResponseParser() {
    }

    public static <T> T parse(Response response, Class<T> type) throws IOException {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        return GSON.fromJson(body.string(), type);
    }
}
