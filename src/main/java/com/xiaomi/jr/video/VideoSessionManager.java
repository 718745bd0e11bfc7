/*
 * Keeps a like flag per video id for a session. The constructor loads every boolean from the
 * preferences file named by the session, setLiked changes the map and tells each listener, and
 * pause writes all flags back with an asynchronous apply. The map and the listener list are
 * concurrent collections, so changes and notifications may come from several threads.
 */
package com.xiaomi.jr.video;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The player session's like state per video id, kept in the preferences named after the session
 * and written back when the player pauses. Listeners hear of each change.
 */
public class VideoSessionManager {
    public interface Listener {
        void onLikeDataChanged();
    }

    private final SharedPreferences prefs;
    private final Map<String, Boolean> likes = new ConcurrentHashMap<>();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private boolean loaded;

    public VideoSessionManager(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // Only Boolean values are read; values of other types in the same file are skipped.
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getValue() instanceof Boolean) {
                likes.put(entry.getKey(), (Boolean) entry.getValue());
            }
        }
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLiked(String videoId, boolean defaultValue) {
        Boolean liked = videoId == null ? null : likes.get(videoId);
        // An id never set, or a null id, gives defaultValue: isLiked("a", true) stays true until
        // setLiked("a", false).
        return liked == null ? defaultValue : liked;
    }

    public void setLiked(String videoId, boolean liked) {
        if (videoId == null) {
            return;
        }
        likes.put(videoId, liked);
        for (Listener listener : listeners) {
            listener.onLikeDataChanged();
        }
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void pause() {
        SharedPreferences.Editor editor = prefs.edit();
        // Every flag in memory is written, unchanged ones too; nothing is saved until the next
        // pause.
        for (Map.Entry<String, Boolean> entry : likes.entrySet()) {
            editor.putBoolean(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }
}
