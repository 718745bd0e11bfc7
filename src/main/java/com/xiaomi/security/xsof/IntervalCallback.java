/*
 * Delivers the service's reply to an interval request. The reply string and status code become an
 * IntervalResult, which is set on the task's response before the listener is told. The task is
 * then removed from handlingTasks and its request code is released in callStatus.
 */
package com.xiaomi.security.xsof;

import com.selrerio.apm.trace.core.AppMethodBeat;
import core.DetectResponse;
import core.ResultCode;
import results.IntervalResult;
import security.safety.DetectCompletion;

public final class IntervalCallback extends LogUtil.CallbackStub {
    public final MiSafetyDetectClientImpl.ClientHandler handler;
    public final DetectCompletion task;

    @Override
    public final void onResult(String result, int code) {
        AppMethodBeat.x(14552);
        DetectCompletion currentTask = task;
        // The reply string is wrapped as is; nothing is parsed here.
        IntervalResult intervalResult = new IntervalResult(result, new ResultCode(code));
        if (currentTask.listener != null) {
            DetectResponse response = currentTask.task;
            if (response != null) {
                try {
                    response.setResult(intervalResult);
                    currentTask.listener.onComplete(currentTask.task);
                } catch (Exception e) {
                }
            }
        }
        // Swallowed errors above cannot skip this step. Releasing the callStatus key lets a new
        // request with the same code pass validateCall.
        handler.client.handlingTasks.remove(task);
        synchronized (MiSafetyDetectClientImpl.callStatus) {
            MiSafetyDetectClientImpl.callStatus.remove(task.errorCode);
        }
        AppMethodBeat.B(14552);
    }

    public IntervalCallback(MiSafetyDetectClientImpl.ClientHandler handler, DetectCompletion task) {
        this.handler = handler;
        this.task = task;
        AppMethodBeat.x(14531);
        AppMethodBeat.B(14531);
    }
}
