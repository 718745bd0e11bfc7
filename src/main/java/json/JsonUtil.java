package json;

import com.google.gson.Gson;

/** The app's shared Gson, for the card folder's encrypted card info. */
public class JsonUtil {
    public static final Gson gson = new Gson();

    private JsonUtil() {
    }
}
