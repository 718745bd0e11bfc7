/*
 * Holds app-wide settings in public static fields. When the class loads, it registers two activity
 * class names in the inherited selectedItems collection and logs the resulting list. Only
 * defaultUrl and defaultTag get values here; the other fields keep the Java defaults of null or
 * false until something else assigns them.
 */
package com.xiaomi.jr.app;

import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.app.settings.SettingsActivity;
import com.xiaomi.jr.scaffold.LinkableActivity;
import com.xiaomi.jr.scaffold.SidebarConfig;

import java.util.Arrays;

public class AopSupportConfig extends SidebarConfig {

    public static String mainUrl;
    public static String settingsUrl;
    public static String helpUrl;
    public static String serviceUrl;
    public static String privacyUrl;
    public static String loginUrl;

    public static String splashUrl;

    public static String schemeName;

    public static boolean debugEnabled;
    public static boolean testEnabled;

    public static String fallbackUrl;
    public static String defaultUrl = "http://www.vendor.example/";
    public static String defaultTag = "__DEFAULT__";

    static {
        AppMethodBeat.enter(2946);
        // sidebar support list
        selectedItems.add(LinkableActivity.class.getName());
        selectedItems.add(SettingsActivity.class.getName());

        Log.i("TestAop", "---- support-list=" + Arrays.toString(selectedItems.toArray()));
        AppMethodBeat.exit(2946);
    }

}
