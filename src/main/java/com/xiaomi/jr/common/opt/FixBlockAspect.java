/*
 * Intercepts calls to EidManager.bindService made from code inside DeathRecipient or
 * ServiceConnection implementations. When the cloud flag runEidBindServiceAsync is true, the real
 * call is handed to ThreadUtils.execute and the caller gets true at once. Otherwise the call runs
 * in place and its own result is returned.
 */
package com.xiaomi.jr.common.opt;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.ThreadUtils;

import app.cloudconfig.CloudValues;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class FixBlockAspect {

    private Object originalBindService(ProceedingJoinPoint joinPoint) {
        AppMethodBeat.x(11229);
        // Starts as false, so a bindService that throws yields false to a synchronous caller.
        Object result = false;
        try {
            result = joinPoint.proceed(joinPoint.getArgs());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        AppMethodBeat.B(11229);
        return result;
    }

    @Around("call(* com.rongcard.eidapi.EidManager.bindService(..)) && (within(android.os.IBinder.DeathRecipient+) || within(android.content.ServiceConnection+))")
    public Object aroundCallBindService(final ProceedingJoinPoint joinPoint){
        AppMethodBeat.x(11221);
        if(CloudValues.getBoolean("runEidBindServiceAsync", false)) {
            ThreadUtils.execute(() -> {
                AppMethodBeat.x(11233);
                originalBindService(joinPoint);
                AppMethodBeat.B(11233);
            });
            // The real result is discarded: true is reported whether or not the background bind
            // later succeeds.
            final Boolean result = true;
            AppMethodBeat.B(11221);
            return result;
        } else {
            final Object result = originalBindService(joinPoint);
            AppMethodBeat.B(11221);
            return result;
        }
    }

}
