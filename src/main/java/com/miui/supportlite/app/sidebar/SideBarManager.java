package com.miui.supportlite.app.sidebar;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the side-bar provider and the supportlite activities that are alive, oldest first. With
 * no provider the side bar stays off.
 */
public class SideBarManager {

    public interface SideBarProvider {
        boolean isSupportSideBar();

        /** Class names of the activities that show the side bar. */
        List<String> getSideBarActivityList();

        View createSideBar(Activity activity);
    }

    private static SideBarProvider sProvider;
    private static final List<Activity> sActivities = new ArrayList<>();

    public static void setProvider(SideBarProvider provider) {
        sProvider = provider;
    }

    public static SideBarProvider getProvider() {
        return sProvider;
    }

    public static List<Activity> getActivities() {
        return sActivities;
    }

    public static void onActivityCreated(Activity activity) {
        sActivities.add(activity);
    }

    public static void onActivityDestroyed(Activity activity) {
        sActivities.remove(activity);
    }
}
