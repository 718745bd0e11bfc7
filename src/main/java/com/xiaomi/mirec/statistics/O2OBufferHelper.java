/*
 * Holds event maps in a first-in, first-out queue until trackAll sends each one through
 * O2OStatHelper.sendEventTrack, and stores the readPhonePmRequested flag for callers. recycle
 * empties the queue and clears the flag.
 */
package com.xiaomi.mirec.statistics;

import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

public class O2OBufferHelper {
    private static Queue<Map<String, String>> sO2OQueue;
    private static boolean readPhonePmRequested;

    public static boolean permissionRequested() {
        return readPhonePmRequested;
    }

    public static void setPermissionRequested(boolean requested) {
        readPhonePmRequested = requested;
    }

    public static void enqueue(Map<String, String> map) {
        if (sO2OQueue == null) {
            sO2OQueue = new LinkedList<>();
        }
        sO2OQueue.offer(map);
    }

    public static void trackAll() {
        if (sO2OQueue != null && sO2OQueue.size() > 0) {
            Map<String, String> map;
            // Drains the queue in insertion order until it is empty; the queue object is kept for
            // later enqueue calls.
            while ((map = sO2OQueue.peek()) != null) {
                map = sO2OQueue.poll();
                O2OStatHelper.sendEventTrack(map);
            }
        }
    }

    public static void recycle() {
        setPermissionRequested(false);
        if (sO2OQueue != null) {
            sO2OQueue.clear();
            sO2OQueue = null;
        }
    }
}
