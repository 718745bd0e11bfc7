package com.xiaomi.mirec.utils;

/**
 * Activity States
 */
public interface ActivityState {
    /**
     * The different states that {@link Activity}s can be in. Activities begin in the
     * {@link #CREATED} state, progress through the {@link #STARTED} and {@link #RESUMED} states,
     * and eventually reach {@link #DESTROYED},
     */
    int CREATED = 1;
    /**
     * Compared by equality only. The application-wide state uses its own 1–4 scale.
     */
    int STARTED = 2;
    int RESUMED = 3;
    int PAUSED = 4;
    int STOPPED = 5;
    int DESTROYED = 6;

}
