/*
 * Holds one process-wide on/off flag, false at start, behind a lazily created singleton built with
 * double-checked locking; the flag itself is read and written without locking.
 */
package com.xiaomi.jr.card.display;

public class DisplayFlag {

    private static DisplayFlag instance;

    private boolean enabled = false;

    private DisplayFlag() {
    }

    public static DisplayFlag getInstance() {
        if (instance == null) {
            synchronized (DisplayFlag.class) {
                if (instance == null) {
                    instance = new DisplayFlag();
                }
            }
        }
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
