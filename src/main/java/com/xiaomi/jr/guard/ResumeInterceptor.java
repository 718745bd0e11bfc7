/*
 * Handles the activity resumes that InterceptorManager passes to it on GuardManager's behalf. It
 * records the activity, reads the scene and request code from the current or default guard data,
 * and sends a message through MifiLogAspect to MifiLog.d. It then returns checkAndGuard's result,
 * which is true only when the activity was finished.
 */
package com.xiaomi.jr.guard;

import android.app.Activity;
import android.os.Bundle;

import com.xiaomi.jr.common.lifecycle.Interceptor;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;

import java.lang.ref.WeakReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ResumeInterceptor implements Interceptor {
    private static JoinPoint.StaticPart resumeLogPart;

    final GuardManager guardManager;

    static {
        initStaticParts();
    }

    ResumeInterceptor(GuardManager guardManager) {
        this.guardManager = guardManager;
    }

    private static void initStaticParts() {
        // Static part for the MifiLog.d call site, set once when the class loads.
        Factory factory = new Factory("GuardManager.java", ResumeInterceptor.class);
        resumeLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;",
                        "message:options", "", "void"), 214);
    }

    @Override
    public boolean process(Activity activity, Bundle bundle) {
        try {
            // Weak, so startGuard can fall back to this activity for a non-Activity context
            // without keeping it alive.
            guardManager.activityRef = new WeakReference<>(activity);

            String scene = GuardManager.guardData().getString("pattern_scene");
            int guardRequestCode = GuardManager.guardData().getInt(
                    "GUARD_REQUEST_CODE_KEY");
            String message = "onResume guardScene = " + scene;
            String[] options = new String[0];
            JoinPoint joinPoint = Factory.makeJP(resumeLogPart, this, null, message, options);
            MifiLogAspect aspect = MifiLogAspect.aspectOf();
            Object[] state = {this, message, options, joinPoint};
            // LogResumeClosure reads this, message, options and join point in exactly this order
            // for logResumeState.
            aspect.aroundCallAutoTaggedMifiLog(new LogResumeClosure(state).linkClosureAndJoinPoint(4096));
            boolean checkAndGuard = guardManager.checkAndGuard(activity, scene, guardRequestCode);
            return checkAndGuard;
        } catch (Throwable throwable) {
            // Rethrows the same throwable unchanged; sneakyThrow lets checked ones pass without a
            // throws clause.
            throw sneakyThrow(throwable);
        }
    }

    static final void logResumeState(ResumeInterceptor interceptor, String message, String[] options, JoinPoint joinPoint) {
        MifiLog.d(message, options);
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
