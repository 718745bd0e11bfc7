/*
 * Handles activity stops for GuardManager. When a check was done and the app is no longer in the
 * foreground, it reads the scene from the current or default guard data and sends a message
 * through MifiLogAspect to MifiLog.d. It then records the stop time if that scene's lock pattern
 * is on, and clears checked so the next resume is checked again. It returns false unless an
 * exception propagates.
 */
package com.xiaomi.jr.guard;

import android.app.Activity;
import android.os.Bundle;

import com.xiaomi.jr.common.lifecycle.Interceptor;
import app.lifecycle.AppForegroundMonitor;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class StopInterceptor implements Interceptor {
    private static JoinPoint.StaticPart stopLogPart;

    final GuardManager guardManager;

    static {
        initStaticParts();
    }

    StopInterceptor(GuardManager guardManager) {
        this.guardManager = guardManager;
    }

    private static void initStaticParts() {
        // Static part for the MifiLog.d call site, set once when the class loads.
        Factory factory = new Factory("GuardManager.java", StopInterceptor.class);
        stopLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;",
                        "message:options", "", "void"), 273);
    }

    @Override
    public boolean process(Activity activity, Bundle bundle) {
        try {
            // 应用进入后台，下次进入时重新检查
            if (guardManager.checked && !AppForegroundMonitor.isForeground()) {
                String scene = GuardManager.guardData().getString("pattern_scene");
                String message = "onStop guardScene = " + scene;
                String[] options = new String[0];
                JoinPoint joinPoint = Factory.makeJP(stopLogPart, this, null, message, options);
                MifiLogAspect aspect = MifiLogAspect.aspectOf();
                Object[] state = {this, message, options, joinPoint};
                aspect.aroundCallAutoTaggedMifiLog(new LogStopClosure(state).linkClosureAndJoinPoint(4096));
                boolean guardOpen = GuardUtils.isLockPatternEnabled(activity, scene);
                if (guardOpen){
                    // The five-minute interval counts from leaving the foreground. For a stop at
                    // 1,000,000 ms, a resume at 1,200,000 is 200,000 later and not guarded, while
                    // one at 1,400,000 is 400,000 later and guarded.
                    guardManager.recordVerifyTime();
                }
                // Cleared even when the scene has no lock pattern, so the next resume always takes
                // checkAndGuard's first-check branch.
                guardManager.checked = false;
            }
            return false;
        } catch (Throwable throwable) {
            // Rethrows the same throwable unchanged, without a throws clause.
            throw sneakyThrow(throwable);
        }
    }

    static final void logStopState(StopInterceptor interceptor, String message, String[] options, JoinPoint joinPoint) {
        MifiLog.d(message, options);
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
