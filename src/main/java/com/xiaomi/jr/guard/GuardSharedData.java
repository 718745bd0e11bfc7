package com.xiaomi.jr.guard;

/**
 * State shared by the guard screen and its fragments: whether the account password is being
 * confirmed, and the unlock modes a guard can offer.
 */
public class GuardSharedData {
    private static final GuardSharedData instance = new GuardSharedData();

    private boolean confirmingCredentials;

    public enum GuardMode {
        None, LockPatternMod, FingerPrintMode, BothPatternAndFingerMode
    }

    public static GuardSharedData getInstance() {
        return instance;
    }

    public boolean isConfirmingCredentials() {
        return confirmingCredentials;
    }

    public void setConfirmingCredentials(boolean confirmingCredentials) {
        this.confirmingCredentials = confirmingCredentials;
    }
}
