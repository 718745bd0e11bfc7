/*
 * Holds the meta part of one speech-sdk message, which Gson builds from JSON or code fills through
 * setters: a request id, a request type, raw tts and asr JSON objects, and a list of Cmd entries.
 * Any field missing from the JSON stays null.
 */
package com.xiaomi.chatbot.speechsdk.warpper;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Meta是speechsdk中定义的请求的概念，一次请求返回一个response，有可能包含多个cmd指令，不一定存在
 */
public class Meta {
    /**
     * Binds the JSON key "request_id" to this camelCase field.
     */
    @SerializedName("request_id")
    private String requestId;
    private MetaType type;  // 请求type
    private JsonObject tts;
    /**
     * Null when the JSON has no cmds array, so check before iterating.
     */
    private List<Cmd> cmds;
    private JsonObject asr;

    public Meta() {
    }

    /**
     * Sets only the type; every other field stays null until its setter is called.
     */
    public Meta(MetaType type) {
        this.type = type;
    }

    public JsonObject getAsr() {
        return asr;
    }

    public List<Cmd> getCmds() {
        return cmds;
    }

    public String getRequestId() {
        return requestId;
    }

    public JsonObject getTts() {
        return tts;
    }

    public MetaType getType() {
        return type;
    }

    public void setAsr(JsonObject asr) {
        this.asr = asr;
    }

    public void setCmds(List<Cmd> cmds) {
        this.cmds = cmds;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setTts(JsonObject tts) {
        this.tts = tts;
    }

    public void setType(MetaType type) {
        this.type = type;
    }
}
