/*
 * Speaks push text aloud through one shared TextToSpeech engine, but only for payloads whose JSON
 * "entry" has id "mic_merchants" and whose nested "extra" has proType "trans". A per-id switch
 * also has to allow it. The switch values are stored in the SharedPreferences file "speechSwi" and
 * mirrored in a static map. speak creates the engine on its first call, and the init callback runs
 * the same payload check once the engine is ready. A failed init shuts the engine down and clears
 * it, so the next speak call tries again.
 */
package com.norlatix.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;

import app.util.WalletLog;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static TTS engine and switch cache shared by every caller. The engine is created lazily on a
 * speak call and released here only when it fails to start.
 */
public class SpeechPlayer {
    /**
     * Maps each id to its switch value. setStatus always writes here, while loadStatus only adds a
     * key that is absent, so an entry holding "" is never replaced and is read from disk again on
     * each check.
     */
    private static Map<String, String> cache;

    /**
     * Stays null until the first speak call, and goes back to null only when init reports failure.
     */
    private static TextToSpeech tts;

    static {
        AppMethodBeat.x(928);
        tts = null;
        cache = new HashMap<>();
        AppMethodBeat.B(928);
    }

    /**
     * Returns the value stored on disk, or "" when the key is missing. It caches that value only
     * for an id the map does not yet hold, so the returned value can differ from the cached one.
     */
    public static String loadStatus(Context context, String type) {
        AppMethodBeat.x(891);
        String speechStatus = readStatus(context, type);
        if (!cache.containsKey(type)) {
            cache.put(type, speechStatus);
        }
        AppMethodBeat.B(891);
        return speechStatus;
    }

    /**
     * Runs from the engine's init callback with the arguments captured by the speak call that
     * created the engine. The setLanguage result is only logged, so an unsupported locale does not
     * stop the speech attempt.
     */
    private static void onTtsInitialized(Context context, String content, String text, int status) {
        AppMethodBeat.x(923);
        if (tts == null || status != TextToSpeech.SUCCESS) {
            logDebug("TTS Speech init fail");
            if (tts != null) {
                tts.shutdown();
                tts = null;
            }
        } else {
            int result = tts.setLanguage(Locale.CHINA);
            logDebug("setLanguage result =" + result);
            verifyAndSpeak(context, content, text);
        }
        AppMethodBeat.B(923);
    }

    /**
     * Updates the cache first and then the preferences. apply writes asynchronously, so readStatus
     * may briefly see the old value, while the cache already has the new one.
     */
    public static void setStatus(Context context, String type, String status) {
        AppMethodBeat.x(882);
        cache.put(type, status);
        saveStatus(context, type, status);
        AppMethodBeat.B(882);
    }

    private static void logDebug(String msg) {
        AppMethodBeat.x(909);
        WalletLog.debugWithTag("TextSpeecher", " " + msg);
        AppMethodBeat.B(909);
    }

    public static void speak(final Context context, final String content, final String text) {
        AppMethodBeat.x(807);
        logDebug("TTS speech called");
        if (tts == null) {
            logDebug("TTS Speech is null!");
            // Only a call without an engine creates one. Its text is spoken from the init callback
            // rather than here.
            tts = new TextToSpeech(context, status -> onTtsInitialized(context, content, text, status));
        } else {
            // With an engine already present, the payload is checked and queued at once.
            verifyAndSpeak(context, content, text);
        }
        AppMethodBeat.B(807);
    }

    /**
     * Removes every occurrence of the literal "null" from the text, so "got null 5" is spoken as
     * "got  5". QUEUE_ADD appends the text after any speech already queued instead of cutting it
     * off.
     */
    private static void speakContent(String text) {
        AppMethodBeat.x(868);
        logDebug("speechContent called");
        if (tts != null) {
            tts.speak(text.replace("null", ""), TextToSpeech.QUEUE_ADD, null);
        }
        AppMethodBeat.B(868);
    }

    /**
     * Parses three layers in turn: content, then its "entry", then entry's "extra". Each layer
     * must be non-empty text beginning with "{". optString returns a nested object's JSON text, so
     * each layer may arrive either as an object or as an escaped string. Any layer that fails the
     * check logs and returns.
     */
    private static void verifyAndSpeak(Context context, String content, String text) {
        AppMethodBeat.x(845);
        logDebug("push speechVerify called");
        if (TextUtils.isEmpty(content) || !content.startsWith("{")) {
            logDebug("content illegal ==" + content);
            AppMethodBeat.B(845);
            return;
        }
        try {
            JSONObject contentObject = new JSONObject(content);
            String entry = contentObject.optString("entry");
            if (TextUtils.isEmpty(entry) || !entry.startsWith("{")) {
                logDebug("entry== " + entry);
                AppMethodBeat.B(845);
                return;
            }
            JSONObject entryObject = new JSONObject(entry);
            String id = entryObject.optString("id");
            logDebug("type=" + id);
            // Any other id ends here silently, with nothing spoken.
            if (!TextUtils.isEmpty(id) && id.equals("mic_merchants")) {
                String extra = entryObject.optString("extra");
                if (TextUtils.isEmpty(extra) || !extra.startsWith("{")) {
                    logDebug("extra== " + extra);
                    AppMethodBeat.B(845);
                    return;
                }
                String proType = new JSONObject(extra).optString("proType");
                // A missing or different proType is logged only.
                if (TextUtils.isEmpty(proType) || !proType.equals("trans")) {
                    logDebug("speechVerify proType==" + proType);
                } else if (isStatusOpen(context, id)) {
                    speakContent(text);
                }
            }
        } catch (JSONException e) {
            logDebug("speech exception== " + e.getMessage());
        }
        AppMethodBeat.B(845);
    }

    private static void saveStatus(Context context, String type, String status) {
        AppMethodBeat.x(894);
        // Mode 0 is Context.MODE_PRIVATE, and the same file name is used by readStatus.
        SharedPreferences sharedPreferences = context.getSharedPreferences("speechSwi", 0);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(type, status);
        edit.apply();
        AppMethodBeat.B(894);
    }

    /**
     * Reads the cache first and falls back to disk when the cached value is null or empty. For
     * example, a never-set id gives "" from disk, which is treated as open; an id set to "1" is
     * closed.
     */
    private static boolean isStatusOpen(Context context, String type) {
        AppMethodBeat.x(858);
        logDebug("statusIsOpen called");
        String status = cache.get(type);
        if (TextUtils.isEmpty(status)) {
            status = loadStatus(context, type);
        }
        // anything other than "1" counts as open
        boolean isOpen = !status.equals("1");
        logDebug("status==" + status + "--isOpen==" + isOpen);
        AppMethodBeat.B(858);
        return isOpen;
    }

    private static String readStatus(Context context, String type) {
        AppMethodBeat.x(903);
        SharedPreferences sharedPreferences = context.getSharedPreferences("speechSwi", 0);
        String status = sharedPreferences.getString(type, "");
        AppMethodBeat.B(903);
        return status;
    }
}
