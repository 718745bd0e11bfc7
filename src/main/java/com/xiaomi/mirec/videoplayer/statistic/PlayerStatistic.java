/*
 * Process-wide count of live player views behind one shared instance; onCreate adds one, destory
 * removes one, and every access is synchronized.
 */
package com.xiaomi.mirec.videoplayer.statistic;

/**
 * Counts the player views alive in the process.
 */
public class PlayerStatistic {

    private static final PlayerStatistic INSTANCE = new PlayerStatistic();

    private int alive;

    public static PlayerStatistic getInstance() {
        return INSTANCE;
    }

    public synchronized void onCreate() {
        alive++;
    }

    public synchronized void destory() {
        // A destory call with no matching onCreate leaves the count at 0 rather than making it
        // negative.
        if (alive > 0) {
            alive--;
        }
    }

    public synchronized int getAlive() {
        return alive;
    }
}
