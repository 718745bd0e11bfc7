package com.xiaomi.jr.base;

import android.app.Activity;
import android.app.Application;

/**
 * What pages may ask of the app as a whole.
 */
public interface IAppDelegate {
    IUserPreference getUserPreference();

    void gotoStartPage(Activity activity);

    IDialogDelegate getDialogDelegate();

    void exit();

    void restart();

    void clearAndExit();

    void clearAndRestart();

    Application getApplication();
}
