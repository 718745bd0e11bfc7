package com.xiaomi.jr.http;

import org.json.JSONObject;

/**
 * A response type that reads its own fields from the JSON body (JsonConverterFactory creates it
 * through its no-arg constructor and calls parse).
 */
public interface Parsable {
    void parse(JSONObject response);
}
