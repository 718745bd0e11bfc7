/*
 * Runs as an AspectJ singleton aspect after Activity.finish, startActivity and
 * startActivityForResult, and adjusts the window transitions of activities that show the side bar.
 * Both start hooks share processStartActivityAnim, which removes the transition when the started
 * intent resolves to a listed side-bar activity. The finish hook applies R.anim.anim_fast_fadeout
 * as the exit animation when the activity beneath the finishing one in SideBarManager's list is a
 * side-bar activity. The instance is built in the static initializer, and aspectOf hands it out or
 * reports why construction failed.
 */
package com.miui.supportlite.app.sidebar;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.miui.supportlite.R;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class SideBarAspect {
    private static final boolean DEBUG = true;

    /**
     * Set only if postClinit throws during class initialisation; aspectOf passes it as the cause
     * of NoAspectBoundException.
     */
    private static Throwable initFailureCause;
    public static SideBarAspect ajc$perSingletonInstance;
    /**
     * Walks SideBarManager's activity list from the end down to index 1, since index 0 has no
     * predecessor. When the finishing activity is found and the entry just before it is a listed
     * side-bar activity, the transition is overridden and the loop stops. Example: with list [A,
     * B, C] and C finishing, i = 2 matches and B is checked; if B's class is listed, the override
     * applies.
     */
    @After("execution(* android.app.Activity.finish())")
    public void afterFinishActivity(JoinPoint joinPoint) {
        AppMethodBeat.x(55196);
        debug("finishActivity. target: " + joinPoint.getTarget() + ", this: " + joinPoint.getThis() + ", src: " + joinPoint.getSourceLocation());
        // The join point is the execution of finish, so getThis is the finishing activity.
        Activity activity = (Activity) joinPoint.getThis();
        if (!SideBarUtils.isSideBarEnabled(activity)) {
            AppMethodBeat.B(55196);
            return;
        }
        List<Activity> taskList = SideBarManager.getActivities();
        for (int i = taskList.size()-1; i > 0; i--) {
            if (taskList.get(i) == activity) {
                Activity previous = taskList.get(i-1);
                if (SideBarManager.getProvider().getSideBarActivityList().contains(previous.getClass().getName())) {
                    // No enter animation; the fast fade-out becomes the exit animation of the
                    // transition that finish just queued.
                    activity.overridePendingTransition(0, R.anim.anim_fast_fadeout);
                    break;
                }
            }
        }
        AppMethodBeat.B(55196);
    }

    /**
     * Both start hooks run after the call returns, so overridePendingTransition in
     * processStartActivityAnim applies to the transition that call just queued.
     */
    @After("execution(* android.app.Activity.startActivity(..))")
    public void afterStartActivity(JoinPoint joinPoint) {
        AppMethodBeat.x(55148);
        debug("activity:startActivity. target: " + joinPoint.getTarget() + ", this: " + joinPoint.getThis() + ", src: " + joinPoint.getSourceLocation());
        processActivityStartActivityAnim(joinPoint);
        AppMethodBeat.B(55148);
    }

    @After("execution(* android.app.Activity.startActivityForResult(..))")
    public void afterStartActivityForResult(JoinPoint joinPoint) {
        AppMethodBeat.x(55154);
        debug("activity:startActivityForResult. target: " + joinPoint.getTarget() + ", this: " + joinPoint.getThis() + ", src: " + joinPoint.getSourceLocation());
        processActivityStartActivityAnim(joinPoint);
        AppMethodBeat.B(55154);
    }

    /**
     * Returns the instance built during class initialisation, or throws NoAspectBoundException
     * carrying initFailureCause when construction failed.
     */
    public static SideBarAspect aspectOf() {
        AppMethodBeat.x(55206);
        SideBarAspect aspectOf = ajc$perSingletonInstance;
        if (aspectOf != null) {
            AppMethodBeat.B(55206);
            return aspectOf;
        }
        NoAspectBoundException noAspectBoundException = new NoAspectBoundException("com.miui.supportlite.app.sidebar.SideBarAspect", initFailureCause);
        AppMethodBeat.B(55206);
        throw noAspectBoundException;
    }

    private static void debug(String msg) {
        AppMethodBeat.x(55200);
        Log.i("SideBarAspect", msg);
        AppMethodBeat.B(55200);
    }

    private void processActivityStartActivityAnim(JoinPoint joinPoint) {
        AppMethodBeat.x(55161);
        processStartActivityAnim((Activity) joinPoint.getThis(), joinPoint.getArgs());
        AppMethodBeat.B(55161);
    }

    private void processFragmentStartActivityAnim(JoinPoint joinPoint) {
        AppMethodBeat.x(55166);
        // getActivity is null for a fragment that is not attached to an activity, and then nothing
        // is changed.
        FragmentActivity fragmentActivity = ((Fragment) joinPoint.getThis()).getActivity();
        if (fragmentActivity != null) {
            processStartActivityAnim(fragmentActivity, joinPoint.getArgs());
        }
        AppMethodBeat.B(55166);
    }

    /**
     * Removes both the enter and exit animations only when the current activity has the side bar
     * enabled and the first call argument is an Intent that resolves to a listed side-bar
     * activity. Every other case leaves the transition as it is. Example: startActivity(intent)
     * from an enabled activity, where the intent resolves to a listed class, ends in
     * overridePendingTransition(0, 0).
     */
    private void processStartActivityAnim(Activity currentActivity, Object[] args) {
        AppMethodBeat.x(55172);
        if (!SideBarUtils.isSideBarEnabled(currentActivity)) {
            AppMethodBeat.B(55172);
        } else if (args == null || args.length <= 0 || !(args[0] instanceof Intent) || !SideBarUtils.hasSideBarActivity(currentActivity, (Intent) args[0])) {
            AppMethodBeat.B(55172);
        } else {
            currentActivity.overridePendingTransition(0, 0);
            AppMethodBeat.B(55172);
        }
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }


    static {
        AppMethodBeat.x(55216);
        // Class initialisation creates the singleton. A failure is caught and stored, so loading
        // the class still succeeds and aspectOf can report the failure later.
        try {
            postClinit();
        } catch (Throwable th) {
            initFailureCause = th;
        }
        AppMethodBeat.B(55216);
    }

    private static void postClinit() {
        AppMethodBeat.x(55211);
        ajc$perSingletonInstance = new SideBarAspect();
        AppMethodBeat.B(55211);
    }

}
