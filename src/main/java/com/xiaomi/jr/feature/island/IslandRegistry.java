/*
 * Process-wide static tables keyed by task code, one holding weakly referenced island views and
 * the other strongly held callbacks. DynamicIslandView registers in addTo, unregisters in
 * removeSelf, and reads count to decide when to install or remove the lifecycle interceptors. The
 * interceptors find an activity's island through its view tree rather than through these tables.
 */
package com.xiaomi.jr.feature.island;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

public class IslandRegistry {

    /**
     * Weak references let views be collected, but an entry stays, and still counts, until
     * unregister removes it.
     */
    private static ConcurrentHashMap<String, WeakReference<DynamicIslandView>> islandViews = new ConcurrentHashMap<>();
    private static ConcurrentHashMap<String, DynamicIsland.IslandRunnable> callbacks = new ConcurrentHashMap<>();

    static void register(String taskCode, DynamicIslandView view) {
        islandViews.put(taskCode, new WeakReference<>(view));
    }

    static void registerCallback(String taskCode, DynamicIsland.IslandRunnable runnable) {
        callbacks.put(taskCode, runnable);
    }

    /**
     * Returns null for any other activity type, a content view that is not a ViewGroup, or a
     * different last child.
     */
    static DynamicIslandView findIsland(Activity activity) {
        // the island view, if present, is the last child of the activity's content view
        if (activity instanceof com.miui.supportlite.app.Activity) {
            View contentView = ((com.miui.supportlite.app.Activity) activity).getContentView();
            if (contentView instanceof ViewGroup) {
                ViewGroup contentViewGroup = (ViewGroup) contentView;
                int childCount = contentViewGroup.getChildCount();
                if (childCount > 0 && contentViewGroup.getChildAt(childCount - 1) instanceof DynamicIslandView) {
                    return (DynamicIslandView) contentViewGroup.getChildAt(childCount - 1);
                }
            }
        }

        return null;
    }

    /**
     * Null for an unknown key or for a view already collected.
     */
    static DynamicIslandView findIslandByKey(String taskCode) {
        WeakReference<DynamicIslandView> ref =  islandViews.get(taskCode);
        if(ref != null) {
            return ref.get();
        }
        return null;
    }

    static int count() {
        return islandViews.size();
    }

    static DynamicIsland.IslandRunnable findCallback(String taskCode) {
        return callbacks.get(taskCode);
    }

    static void unregister(String taskCode) {
        islandViews.remove(taskCode);
    }

    static void unregisterCallback(String taskCode) {
        callbacks.remove(taskCode);
    }

}
