/*
 * Holds sidebar and app-level settings as mutable public statics. The initializer sets the token,
 * the item table and empty containers, and leaves the other fields null until they are assigned.
 */
package com.xiaomi.jr.scaffold;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SidebarConfig {
    public static String configToken;
    public static int[][] sidebarItems;
    public static List<String> selectedItems;

    public static String appName;
    public static String appVersion;
    public static String userAgent;

    public static String deviceTag;
    public static String sessionTag;

    public static String cacheDir;

    /**
     * Maps a title to a pair of string resource ids, which RationaleDialogs reads as label and
     * description.
     */
    public static Map<String, int[]> permissionRationales;

    static {
        AppMethodBeat.methodIn(1232);
        permissionRationales = new HashMap<>();
        configToken = "IDAmZ7qY";
        // Each row is a sidebar group made of triples of drawable, label and URL resource ids; the
        // second row holds two such triples.
        sidebarItems = new int[][]{
                { R.drawable.sidebar_icon_sxj, R.string.sidebar_item_sxj, R.string.sidebar_item_url_sxj },
                { R.drawable.sidebar_icon_mrqd, R.string.sidebar_item_mrqd, R.string.sidebar_item_url_mrqd,
                        R.drawable.sidebar_icon_wdzc, R.string.sidebar_item_wdzc, R.string.sidebar_item_url_wdzc },
                { R.drawable.sidebar_icon_home, R.string.sidebar_item_home, R.string.sidebar_item_url_home }
        };

        selectedItems = new ArrayList<>();
        AppMethodBeat.methodOut(1232);
    }
}
