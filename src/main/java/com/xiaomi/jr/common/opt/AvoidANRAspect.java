/*
 * Wraps every method annotated with AvoidANR. When such a method is called on the main thread, its
 * body runs on a background thread and the caller waits at most the annotation's timeout in
 * milliseconds. Off the main thread the method proceeds in place. A throwable from the body, a
 * timeout, or an interrupted or failed wait makes the advice return null instead of propagating.
 */
package com.xiaomi.jr.common.opt;

import android.os.Looper;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.ThreadUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * 当主线程执行@AvoidANR注解的方法超时打印特殊日志，避免ANR
 */
@Aspect
public class AvoidANRAspect {
    private static final AvoidANRAspect ajc$perSingletonInstance = new AvoidANRAspect();

    /** The aspect's one instance, as ajc adds it to a singleton aspect. */
    public static AvoidANRAspect aspectOf() {
        return ajc$perSingletonInstance;
    }

    private static final String TAG = "AvoidANR";

    @Around("execution(@com.xiaomi.jr.common.opt.AvoidANR * *(..)) && @annotation(annotation)")
    public Object aroundExecAvoidANRMethod(final ProceedingJoinPoint joinPoint, AvoidANR annotation) {
        AppMethodBeat.x(11167);
        final Object[] args = joinPoint.getArgs();
        // Compares loopers by identity; a thread without a Looper gets null from myLooper, so it
        // also takes this direct path.
        if(Looper.getMainLooper() != Looper.myLooper()){
            try {
                Object result = joinPoint.proceed(args);
                AppMethodBeat.B(11167);
                return result;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                AppMethodBeat.B(11167);
                return null;
            }
        }
        // The Callable catches the body's throwable itself, so the future completes normally with
        // null rather than failing.
        FutureTask<Object> futureTask = new FutureTask<>(new Callable<Object>() {

            @Override
            public Object call() throws Exception {
                AppMethodBeat.x(11139);
                try {
                    Object result = joinPoint.proceed(args);
                    AppMethodBeat.B(11139);
                    return result;
                } catch (Throwable e) {
                    e.printStackTrace();
                    AppMethodBeat.B(11139);
                    return null;
                }
            }
        });
        ThreadUtils.execute(futureTask);
        try {
            // With a timeout of 500, a body still running after 500 ms makes this return null
            // while the task keeps running in the background, because the future is not cancelled.
            Object result = futureTask.get(annotation.timeout(), TimeUnit.MILLISECONDS);
            AppMethodBeat.B(11167);
            return result;
        } catch (TimeoutException e) {
            MifiLog.w(TAG, "Timeout when executing " + joinPoint.getSignature().getName(), e);
            AppMethodBeat.B(11167);
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.B(11167);
            return null;
        }
    }
}
