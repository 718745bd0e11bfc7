/*
 * Names the app and card_folder guard scenes; isGuardedScene accepts exactly those two, and null
 * yields false.
 */
package com.xiaomi.jr.guard;

public class GuardScenes {
    public static final String SCENE_APP = "app";

    public static final String SCENE_CARD_FOLDER = "card_folder";

    public static boolean isGuardedScene(String scene) {
        boolean interactive = SCENE_APP.equals(scene) || SCENE_CARD_FOLDER.equals(scene);
        return interactive;
    }
}
