/*
 * Static helpers that put a web fragment into a host FragmentActivity under the tag
 * "flutter_web_fragment", report whether it is showing, and remove it. attachWebFragment finds the
 * container by looking up the resource name "fragment_web_container" at runtime. If that id is
 * missing, it logs an error instead of adding the fragment. isWebFragmentVisible and
 * detachWebFragment find the fragment again by the same tag, so the tag string must stay identical
 * in all three. The join points for the two error-level log calls are created once in the static
 * initializer.
 */
package app.elvavex;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.base.BaseFragment;
import com.xiaomi.jr.common.utils.FragmentHelper;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;
import com.xiaomi.jr.web.WebFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ElvaVexManager {
    /**
     * Call-site description for the error logged when the container id cannot be resolved.
     */
    private static JoinPoint.StaticPart attachFailPoint;
    /**
     * Call-site description for the log line written on every isWebFragmentVisible check.
     */
    private static JoinPoint.StaticPart findFragmentPoint;

    static {
        AppMethodBeat.x(83815);
        initLogPoints();
        AppMethodBeat.B(83815);
    }

    public static void attachWebFragment(FragmentActivity fragmentActivity, Fragment fragment) {
        try {
            AppMethodBeat.x(83769);
            int containerId = getContainerId(fragmentActivity);
            // getIdentifier returns 0 when no resource of that name exists, so 0 here means the
            // host layout has no such container.
            if (containerId != 0) {
                // The tag is what later lookups by findFragmentByTag depend on.
                FragmentHelper.replaceFragment(fragmentActivity.getSupportFragmentManager(), containerId, fragment, "flutter_web_fragment");
            } else {
                String[] options = new String[0];
                JoinPoint joinPoint = Factory.makeJP(attachFailPoint, null, null, "Can NOT find resource id 'fragment_web_container' for web fragment.", options);
                MifiLogAspect aspect = MifiLogAspect.aspectOf();
                // State order must match what WebFragmentAddLogClosure unpacks: message, options,
                // join point.
                aspect.aroundCallAutoTaggedMifiLog(new WebFragmentAddLogClosure(new Object[]{"Can NOT find resource id 'fragment_web_container' for web fragment.", options, joinPoint}).linkClosureAndJoinPoint(0));
            }
            AppMethodBeat.B(83769);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static void initLogPoints() {
        AppMethodBeat.x(83836);
        Factory factory = new Factory("ElvaVexManager.java", ElvaVexManager.class);
        attachFailPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "e", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 31);
        findFragmentPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "e", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 38);
        AppMethodBeat.B(83836);
    }

    static final void logAddError(String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(83820);
        MifiLog.e(message, options);
        AppMethodBeat.B(83820);
    }

    static final void logFindError(String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(83823);
        MifiLog.e(message, options);
        AppMethodBeat.B(83823);
    }

    /**
     * Resolves the id by name, so it works with whatever layout the host activity declares; the
     * result is 0 when the name is absent.
     */
    public static int getContainerId(@NonNull Activity activity) {
        AppMethodBeat.x(83797);
        int containerId = activity.getResources().getIdentifier("fragment_web_container", "id", activity.getPackageName());
        AppMethodBeat.B(83797);
        return containerId;
    }

    public static boolean isWebFragmentVisible(FragmentActivity fragmentActivity) {
        try {
            AppMethodBeat.x(83791);
            // Null when no fragment with this tag is in the manager.
            Fragment webFragment = fragmentActivity.getSupportFragmentManager().findFragmentByTag("flutter_web_fragment");
            StringBuilder sb = new StringBuilder();
            sb.append("Find 'fragment_web_container' for web fragment ");
            sb.append(webFragment);
            String[] options = new String[0];
            String message = sb.toString();
            JoinPoint joinPoint = Factory.makeJP(findFragmentPoint, null, null, message, options);
            MifiLogAspect aspect = MifiLogAspect.aspectOf();
            // The log is written on every call, found or not; a missing fragment appears as "null"
            // in the message.
            aspect.aroundCallAutoTaggedMifiLog(new WebFragmentFindLogClosure(new Object[]{message, options, joinPoint}).linkClosureAndJoinPoint(0));
            boolean visible = true;
            // All three must hold to report true. For example, a fragment that is added but hidden
            // gives false.
            if (webFragment == null || !webFragment.isAdded() || !webFragment.isVisible()) {
                visible = false;
            }
            AppMethodBeat.B(83791);
            return visible;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static Fragment createWebFragment() {
        AppMethodBeat.x(83811);
        // The fragment is returned with delay_create_view set to true in its arguments and is not
        // attached; attachWebFragment places it.
        BaseFragment webFragment = new WebFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("delay_create_view", true);
        webFragment.setArguments(bundle);
        AppMethodBeat.B(83811);
        return webFragment;
    }

    public static void detachWebFragment(FragmentActivity fragmentActivity) {
        AppMethodBeat.x(83803);
        // Looks up the fragment by the same tag used when attaching; it is null if none was
        // attached.
        Fragment webFragment = fragmentActivity.getSupportFragmentManager().findFragmentByTag("flutter_web_fragment");
        FragmentHelper.removeFragment(fragmentActivity.getSupportFragmentManager(), webFragment);
        AppMethodBeat.B(83803);
    }

    /* Rethrows the Throwable declared by the woven advice without wrapping it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
