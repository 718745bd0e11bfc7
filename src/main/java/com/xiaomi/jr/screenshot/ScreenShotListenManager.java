/*
 * Watches the external images collection and, on each change, reads the newest image's path and
 * date added. A path containing a screenshot keyword, for an image added no earlier than one
 * second before listening began, goes to the listener once. The single instance holds the
 * application context, the observer and the set of reported paths. startListening must run before
 * anything is reported, stopListening unregisters, and reset lets a reported path be reported
 * again.
 */
package com.xiaomi.jr.screenshot;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Watches the media store for new images whose path names them a screenshot and reports each one
 * once to the listener. reset() forgets the reported paths.
 */
public class ScreenShotListenManager {
    public interface OnScreenShotListener {
        void onShot(String path);
    }

    /**
     * Matched against the lowercased path, so "Pictures/Screenshots/a.png" matches "screenshot".
     */
    private static final String[] KEYWORDS = {
            "screenshot", "screen_shot", "screen-shot", "screen shot", "screencapture", "screen_capture",
            "screen-capture", "screen capture", "screencap", "screen_cap", "screen-cap", "screen cap"
    };

    /**
     * onMediaChanged reads index 0 as the path and index 1 as the date added, so this order
     * matters.
     */
    private static final String[] PROJECTION = {
            MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED
    };

    private static ScreenShotListenManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A repeated change notice for the same image finds its path already here and is dropped; the
     * set grows until reset.
     */
    private final Set<String> reportedPaths = new HashSet<>();
    private OnScreenShotListener listener;
    private ContentObserver observer;
    private long startTime;

    private ScreenShotListenManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ScreenShotListenManager getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenShotListenManager(context);
        }
        return instance;
    }

    public void setOnScreenShotListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    public void startListening() {
        // A second call keeps the first observer and start time instead of registering another
        // observer.
        if (observer != null) {
            return;
        }
        startTime = System.currentTimeMillis();
        observer = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                onMediaChanged(uri != null ? uri : MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            }
        };
        // true also delivers changes on single-item uris under the collection.
        context.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void stopListening() {
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    public void reset() {
        reportedPaths.clear();
    }

    /** The newest image of the changed collection; taken before listening started, it is ignored. */
    private void onMediaChanged(Uri uri) {
        String path = null;
        long dateAdded = 0;
        try (Cursor cursor = context.getContentResolver().query(uri, PROJECTION, null, null,
                MediaStore.Images.ImageColumns.DATE_ADDED + " desc")) {
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
                dateAdded = cursor.getLong(1);
            }
        } catch (RuntimeException e) {
            // A query that throws is treated as no new image.
            return;
        }
        // DATE_ADDED is in seconds and startTime in milliseconds; the one-second slack absorbs
        // truncation: start 10,500 ms, image at second 10 gives 10,000 ≥ 9,500 and passes.
        if (path == null || dateAdded * 1000 < startTime - 1000 || !isScreenShotPath(path)) {
            return;
        }
        if (reportedPaths.add(path) && listener != null) {
            listener.onShot(path);
        }
    }

    private static boolean isScreenShotPath(String path) {
        String lower = path.toLowerCase(Locale.ROOT);
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                return true;
            }
        }
        return false;
    }
}
