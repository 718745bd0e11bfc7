/*
 * Names three front-light modes, ON, AUTO and OFF, with a preference-reading helper.
 */
package com.example.zxjt108.common.camera;

import android.content.SharedPreferences;

public enum  FrontLightMode {

    ON,

    AUTO,

    OFF;

    public static FrontLightMode readPref(SharedPreferences sharedPrefs) {
        return null;
    }
}
