/*
 * Sends every overload to log, which prints to logcat when the level gate allows and appends a
 * timestamped line to a deque capped at 2000 entries. dumpToFile walks that deque from newest to
 * oldest, keeps as many lines as fit in maxBytes, and writes them oldest-first to a private file,
 * replacing the previous dump. Both methods synchronize on the deque, so threads can log while
 * another dumps.
 */
package com.xiaomi.jr.common.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

/**
 * The app's logger. Each level takes (tag, message[, throwable]) or (message[, throwable],
 * options...), where MifiLogAspect puts the caller's file name into options as the tag.
 * Debug, verbose and info lines reach logcat only while {@link #enabled}; warnings and errors
 * always do. Every line is also kept in memory, so that dumpToFile can hand the recent log on.
 */
public class MifiLog {
    private static final String DEFAULT_TAG = "MifiLog";
    /**
     * When the deque is full, each new line first evicts the oldest one.
     */
    private static final int MAX_KEPT_LINES = 2000;
    /**
     * Resolved against the private files directory through FileUtils.getFile.
     */
    private static final String DUMP_FILE = "app_log/app_log";

    /**
     * Only gates logcat output below WARN; the in-memory copy is kept in either case.
     */
    public static boolean enabled;

    /**
     * Oldest line first, newest last; every access holds this deque's own lock.
     */
    private static final ArrayDeque<String> lines = new ArrayDeque<>();

    public static void v(String tag, String message) {
        log(Log.VERBOSE, tag, message, null);
    }

    public static void v(String message, String... options) {
        log(Log.VERBOSE, tagOf(options), message, null);
    }

    public static void v(String message, Throwable t, String... options) {
        log(Log.VERBOSE, tagOf(options), message, t);
    }

    public static void d(String tag, String message) {
        log(Log.DEBUG, tag, message, null);
    }

    public static void d(String tag, String message, Throwable t) {
        log(Log.DEBUG, tag, message, t);
    }

    public static void d(String message, String... options) {
        log(Log.DEBUG, tagOf(options), message, null);
    }

    public static void d(String message, Throwable t, String... options) {
        log(Log.DEBUG, tagOf(options), message, t);
    }

    public static void i(String tag, String message) {
        log(Log.INFO, tag, message, null);
    }

    public static void i(String tag, String message, Throwable t) {
        log(Log.INFO, tag, message, t);
    }

    public static void i(String message, String... options) {
        log(Log.INFO, tagOf(options), message, null);
    }

    public static void i(String message, Throwable t, String... options) {
        log(Log.INFO, tagOf(options), message, t);
    }

    public static void w(String tag, String message) {
        log(Log.WARN, tag, message, null);
    }

    public static void w(String tag, String message, Throwable t) {
        log(Log.WARN, tag, message, t);
    }

    public static void w(String message, String... options) {
        log(Log.WARN, tagOf(options), message, null);
    }

    public static void w(String message, Throwable t, String... options) {
        log(Log.WARN, tagOf(options), message, t);
    }

    public static void e(String tag, String message) {
        log(Log.ERROR, tag, message, null);
    }

    public static void e(String tag, String message, Throwable t) {
        log(Log.ERROR, tag, message, t);
    }

    public static void e(String message, String... options) {
        log(Log.ERROR, tagOf(options), message, null);
    }

    public static void e(String message, Throwable t, String... options) {
        log(Log.ERROR, tagOf(options), message, t);
    }

    /**
     * Writes the kept lines, newest last and at most maxBytes of them, to the internal file
     * app_log/app_log. Returns false when the file can't be written.
     */
    public static boolean dumpToFile(Context context, int maxBytes) {
        StringBuilder text = new StringBuilder();
        // The text is built under the lock and the lock is released before the file I/O, so
        // logging threads wait only for the copy.
        synchronized (lines) {
            // Each line costs its UTF-8 length plus one for the newline. For example, with
            // maxBytes 10, a newest line "defgh" costs 6 (total 6) and an older "abc" costs 4
            // (total 10), so both are kept; the next older line would exceed 10 and stops the
            // walk, even if an even older line would fit.
            int size = 0;
            Iterator<String> newestFirst = lines.descendingIterator();
            while (newestFirst.hasNext()) {
                String line = newestFirst.next();
                size += line.getBytes(StandardCharsets.UTF_8).length + 1;
                if (size > maxBytes) {
                    break;
                }
                // Inserting at the front turns the newest-first walk back into time order.
                text.insert(0, line + "\n");
            }
        }
        File file = FileUtils.getFile(context, DUMP_FILE);
        File dir = file.getParentFile();
        // FileOutputStream does not create directories, so app_log is made first.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.toString().getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static String tagOf(String[] options) {
        // Null or empty options, or a null first element, fall back to DEFAULT_TAG.
        return options != null && options.length > 0 && options[0] != null ? options[0] : DEFAULT_TAG;
    }

    private static void log(int level, String tag, String message, Throwable t) {
        // Log levels run from VERBOSE = 2 to ERROR = 6 with WARN = 5, so warnings and errors pass
        // even when logging is disabled.
        if (enabled || level >= Log.WARN) {
            // String.valueOf prints "null" for a null message; with a throwable, the full stack
            // trace follows on a new line.
            Log.println(level, tag, t == null ? String.valueOf(message) : message + '\n' + Log.getStackTraceString(t));
        }
        // A fresh formatter is created on each call because SimpleDateFormat is not thread-safe.
        String time = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        // The level minus VERBOSE indexes "VDIWE", so VERBOSE (2) gives 'V' and ERROR (6) gives
        // 'E'. The kept line records only the throwable's toString, without its stack trace.
        String line = time + " " + "VDIWE".charAt(level - Log.VERBOSE) + "/" + tag + ": " + message
                + (t == null ? "" : " " + t);
        synchronized (lines) {
            // Evicting before adding keeps the size at 2000 or below.
            if (lines.size() >= MAX_KEPT_LINES) {
                lines.removeFirst();
            }
            lines.addLast(line);
        }
    }
}
