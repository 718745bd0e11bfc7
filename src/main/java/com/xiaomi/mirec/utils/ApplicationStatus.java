package com.xiaomi.mirec.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Tracks lifecycle states of this app's own activities from Application callbacks and caches a
 * derived application-wide state. Nothing is recorded before initialize registers the callbacks.
 */
public class ApplicationStatus {

    /**
     * Interface to be implemented by listeners.
     */
    public static interface ActivityStateListener {

        /**
         * Called when the activity's state changes.
         *
         * @param activity The activity that had a state change.
         * @param newState New state value.
         */
        public void onActivityStateChange(Activity activity, int newState);
    }

    /** Interface to be implemented by listeners. */
    public static interface ApplicationStateListener { void onApplicationStateChange(int newState); }


    /**
     * Most recently created, started or resumed tracked activity. It is cleared when that activity
     * is destroyed.
     */
    private static Activity sActivity;
    /**
     * Activity status information
     */
    private static class ActivityInfo {

        private int mStatus = ActivityState.DESTROYED;

        private ObserverList<ActivityStateListener> mListeners = new ObserverList<>();

        public int getStatus() {
            return mStatus;
        }

        public void setStatus(int status) {
            mStatus = status;
        }

        public ObserverList<ActivityStateListener> getListeners() {
            return mListeners;
        }
    }

    private static final Map<Activity, ActivityInfo> sActivityInfo =
            new ConcurrentHashMap<Activity, ActivityInfo>();

    /**
     * Holds activities between resume and pause. Only the keys are read.
     */
    private static final Map<Activity, ActivityInfo> sForgroundActivityInfo =
            new ConcurrentHashMap<Activity, ActivityInfo>();

    private static final ObserverList<ActivityStateListener> sGeneralActivityStateListeners =
            new ObserverList<ActivityStateListener>();

    private static final ObserverList<ApplicationStateListener> sApplicationStateListeners =
            new ObserverList<ApplicationStateListener>();
    private static final Object sCachedApplicationStateLock = new Object();
    private static Integer sCachedApplicationState;
    private static ApplicationStateListener sNativeApplicationStateListener;
    private static Application sApplication;

    /**
     * Don't allow instance of this class to be constructed.
     */
    private ApplicationStatus() {
    }

    public static void initialize(Application application) {
        sApplication = application;

        sApplication.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                onStateChange(activity, ActivityState.CREATED);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                onStateChange(activity, ActivityState.STARTED);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                onStateChange(activity, ActivityState.RESUMED);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                onStateChange(activity, ActivityState.PAUSED);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                onStateChange(activity, ActivityState.STOPPED);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                onStateChange(activity, ActivityState.DESTROYED);
            }
        });
    }

    private static void onStateChange(Activity activity, int newState) {
        if (activity == null) {
            throw new IllegalArgumentException("null activity is not supported");
        }
        // Activities whose class names lie outside com.xiaomi.mirec are ignored entirely.
        if (!activity.getComponentName().getClassName().startsWith("com.xiaomi.mirec")) {
            return;
        }
        // Create, start and resume always take over sActivity. Pause and stop set it only when
        // nothing is held.
        if (sActivity == null || newState == ActivityState.CREATED || newState == ActivityState.RESUMED
                || newState == ActivityState.STARTED) {
            sActivity = activity;
        }

        // Read before any change so that a change of application state can be detected below.
        final int oldApplicationState = getStateForApplication();

        if (newState == ActivityState.CREATED) {
            sActivityInfo.put(activity, new ActivityInfo());
        }

        if (newState == ActivityState.RESUMED) {
            // 用于判定页面是否在前台
            sForgroundActivityInfo.put(activity, new ActivityInfo());
        }

        // Invalidate the cached value.
        synchronized (sCachedApplicationStateLock) {
            // Cleared before the status update, so the next read recomputes from the new states.
            sCachedApplicationState = null;
        }

        // Update the state value for the activity and notify
        // relevant listeners.
        ActivityInfo info = sActivityInfo.get(activity);
        info.setStatus(newState);
        for (ActivityStateListener listener : info.getListeners()) {
            listener.onActivityStateChange(activity, newState);
        }
        for (ActivityStateListener listener : sGeneralActivityStateListeners) {
            listener.onActivityStateChange(activity, newState);
        }

        // Notify the application state listeners when the application state changed.
        int applicationState = getStateForApplication();
        if (applicationState != oldApplicationState) {
            for (ApplicationStateListener listener : sApplicationStateListeners) {
                listener.onApplicationStateChange(applicationState);
            }
        }
        // Removal comes after the listeners ran, so they still find the activity tracked as
        // DESTROYED.
        if (newState == ActivityState.DESTROYED) {
            sActivityInfo.remove(activity);
            if (activity == sActivity) sActivity = null;
        }

        if (newState == ActivityState.PAUSED) {
            sForgroundActivityInfo.remove(activity);
        }
    }

    public static boolean isInMultiWindowMode() {
        // The SDK check comes first because Activity.isInMultiWindowMode exists only from Android
        // N.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && sActivity != null && sActivity.isInMultiWindowMode();
    }

    public static Activity getLastTrackedFocusedActivity() {
        return sActivity;
    }

    /**
     * Snapshot of weak references. Later changes to the tracked set are not reflected.
     */
    public static List<WeakReference<Activity>> getRunningActivities() {
        List<WeakReference<Activity>> list = new ArrayList<>();
        Set<Activity> keys = sActivityInfo.keySet();
        for (Activity activity: keys) {
            list.add(new WeakReference(activity));
        }
        return list;
    }

    public static List<WeakReference<Activity>> getForgroundActivities() {
        List<WeakReference<Activity>> list = new ArrayList<>();
        Set<Activity> keys = sForgroundActivityInfo.keySet();
        for (Activity activity: keys) {
            list.add(new WeakReference(activity));
        }
        return list;
    }

    /**
     * Gets the application context.
     */
    public static Context getApplicationContext() {
        // Falls back to reflection when initialize has not run, and may return null.
        return sApplication != null ? sApplication.getApplicationContext() : getApplicationByReflect();
    }

    /**
     * Get the state of a specific activity.
     * @param activity The activity whose state is to be returned.
     * @return State of the specified activity (see {@link ActivityState}).
     */
    public static int getStateForActivity(Activity activity) {
        ActivityInfo info = sActivityInfo.get(activity);
        return info != null ? info.getStatus() : ActivityState.DESTROYED;
    }

    /**
     * Get the state of the application.
     * @return 1 if an activity is running, 2 if one is paused, 3 if one is stopped, 4 otherwise.
     */
    public static int getStateForApplication() {
        // Computed at most once per state change, since every onStateChange clears it.
        synchronized (sCachedApplicationStateLock) {
            if (sCachedApplicationState == null) {
                sCachedApplicationState = determineApplicationState();
            }
            return sCachedApplicationState;
        }
    }

    /**
     * @return Whether any tracked activity is running or paused.
     */
    public static boolean hasVisibleActivities() {
        int applicationState = getStateForApplication();
        // True for 1 (some activity created, started or resumed) or 2 (none of those, but at least
        // one paused).
        return applicationState == 2
                || applicationState == 1;
    }

    /**
     * @return Whether no activity is being tracked.
     */
    public static boolean isEveryActivityDestroyed() {
        return sActivityInfo.isEmpty();
    }

    /**
     * Registers the given listener to receive state changes for all activities.
     * @param listener Listener to receive state changes.
     */
    public static void registerStateListenerForAllActivities(ActivityStateListener listener) {
        sGeneralActivityStateListeners.addObserver(listener);
    }

    /**
     * Registers the given listener to receive state changes for {@code activity}.
     * @param listener Listener to receive state changes.
     * @param activity Activity to track.  Must not have been destroyed yet.
     */
    public static void registerStateListenerForActivity(
            ActivityStateListener listener, Activity activity) {
        ActivityInfo info = sActivityInfo.get(activity);
        // An untracked or destroyed activity is ignored without notice, and the listener is not
        // registered.
        if (info == null || info.getStatus() == ActivityState.DESTROYED) return;

        info.getListeners().addObserver(listener);
    }

    /**
     * Unregisters the given listener from receiving activity state changes.
     *
     * @param listener Listener that doesn't want to receive state changes.
     */
    public static void unregisterActivityStateListener(ActivityStateListener listener) {
        sGeneralActivityStateListeners.removeObserver(listener);

        // Removed from every tracked activity as well as from the general list.
        for (ActivityInfo info : sActivityInfo.values()) {
            info.getListeners().removeObserver(listener);
        }
    }

    /**
     * Registers the given listener to receive application state changes.
     * @param listener Listener to receive state changes.
     */
    public static void registerApplicationStateListener(ApplicationStateListener listener) {
        sApplicationStateListeners.addObserver(listener);
    }

    /**
     * Unregisters the given listener from receiving application state changes.
     * @param listener Listener that doesn't want to receive state changes.
     */
    public static void unregisterApplicationStateListener(ApplicationStateListener listener) {
        sApplicationStateListeners.removeObserver(listener);
    }


    /**
     * Checks all the activities which are being tracked to find out the correct application state.
     * @return the current application state: 1 running, 2 paused, 3 stopped, 4 destroyed.
     */
    private static int determineApplicationState() {
        boolean hasPausedActivity = false;
        boolean hasStoppedActivity = false;

        // Any activity in CREATED, STARTED or RESUMED returns 1 at once. Otherwise paused outranks
        // stopped, so one paused and one stopped gives 2. An empty map gives 4.
        for (ActivityInfo info : sActivityInfo.values()) {
            int state = info.getStatus();
            if (state != ActivityState.PAUSED
                    && state != ActivityState.STOPPED
                    && state != ActivityState.DESTROYED) {
                return 1;
            } else if (state == ActivityState.PAUSED) {
                hasPausedActivity = true;
            } else if (state == ActivityState.STOPPED) {
                hasStoppedActivity = true;
            }
        }
        if (hasPausedActivity) return 2;
        if (hasStoppedActivity) return 3;
        return 4;
    }


    /**
     * Judge whether activity in running state.
     */
    public static boolean isActivityRunning(Activity activity) {
        // Checks against a snapshot of tracked activities taken now.
        for (WeakReference<Activity> aty : getRunningActivities()) {
            if (aty.get().equals(activity)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Judge whether there are activity in forground state.
     */
    public static boolean isAcitivytForground(Activity activity) {
        for (WeakReference<Activity> aty : getForgroundActivities()) {
            if (aty.get().equals(activity)) {
                return true;
            }
        }
        return false;
    }


    /**
     * A finishing activity counts as unavailable even before it is destroyed.
     */
    public static boolean isActivityAvailable(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (activity.isFinishing()) {
            return false;
        }
        if (activity.isDestroyed()) {
            return false;
        }
        return true;
    }


    // 通过反射获取
    private static Application getApplicationByReflect() {
        try {
            // Hidden platform methods, tried in turn. Each failure is printed before the next is
            // tried, and null is returned if both fail.
            Application application = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null, (Object[]) null);
            if (application != null)
                return application;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Application application = (Application) Class.forName("android.app.AppGlobals").getMethod("getInitialApplication").invoke(null, (Object[]) null);
            if (application != null)
                return application;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
