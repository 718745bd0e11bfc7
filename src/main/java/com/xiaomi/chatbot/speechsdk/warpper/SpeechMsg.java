/*
 * Wraps one speech-sdk message as a typed Meta plus untyped request and response JSON objects,
 * converted to and from JSON text through the shared Utils.GSON instance.
 */
package com.xiaomi.chatbot.speechsdk.warpper;

import com.google.gson.JsonObject;
import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.chatbot.speechsdk.common.Utils;

/**
 * speechsdk的消息，包含meta、request和response三部分，通过Gson与JSON互相转换
 */
public class SpeechMsg {

    private Meta meta;
    private JsonObject request;
    private JsonObject response;

    public static SpeechMsg fromJson(String json) {
        AppMethodBeat.x(21670);
        // Gson builds the nested Meta, while request and response stay raw JsonObject trees, so
        // any shape of payload parses.
        SpeechMsg msg = Utils.GSON.fromJson(json, SpeechMsg.class);
        AppMethodBeat.B(21670);
        return msg;
    }

    @Override
    public String toString() {
        AppMethodBeat.x(21674);
        // Returns the whole message as JSON text, not a debug string, so the output can be passed
        // back to fromJson.
        String json = Utils.GSON.toJson(this);
        AppMethodBeat.B(21674);
        return json;
    }

    public Meta getMeta() {
        return meta;
    }

    public JsonObject getRequest() {
        return request;
    }

    public JsonObject getResponse() {
        return response;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public void setRequest(JsonObject request) {
        this.request = request;
    }

    public void setResponse(JsonObject response) {
        this.response = response;
    }
}
