package com.norlatix.sdk;

/**
 * Settings that the host app gives the payment SDK: the colour mode of its screens.
 */
public class NorlatixSdkConfig {
    private static volatile UI_MODE sUiMode = UI_MODE.AUTO;

    /**
     * DARK or LIGHT fixes the screens' colours; AUTO follows the system's night mode.
     */
    public static void setUiMode(UI_MODE uiMode) {
        sUiMode = uiMode == null ? UI_MODE.AUTO : uiMode;
    }

    public static UI_MODE getUiMode() {
        return sUiMode;
    }

    public enum UI_MODE {
        DARK,
        LIGHT,
        AUTO
    }
}
