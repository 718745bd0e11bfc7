/*
 * Delivers the service's reply to a challenge request. The raw reply string and status code are
 * wrapped in a ChallengeResult, set on the task's response and passed to the caller's listener.
 * The task then leaves handlingTasks and its request code is freed in callStatus.
 */
package com.xiaomi.security.xsof;

import com.selrerio.apm.trace.core.AppMethodBeat;
import core.DetectResponse;
import core.ResultCode;
import results.ChallengeResult;
import security.safety.DetectCompletion;

/**
 * {@link MiSafetyDetectServer} 挑战请求的返回接口
 */
public final class ChallengeCallback extends LogUtil.CallbackStub {
    public final MiSafetyDetectClientImpl.ClientHandler handler;
    public final DetectCompletion task;

    @Override
    public final void onResult(String value, int code) {
        AppMethodBeat.x(14482);
        DetectCompletion currentTask = task;
        // The reply string is passed through unparsed, with no null check.
        ChallengeResult result = new ChallengeResult(value, new ResultCode(code));
        // 返回响应结果到前台
        if (currentTask.listener != null) {
            DetectResponse response = currentTask.task;
            if (response != null) {
                try {
                    response.setResult(result);
                    currentTask.listener.onComplete(currentTask.task);
                } catch (Exception e) {
                }
            }
        }
        // This runs whether or not a listener was set. Exceptions from setResult or onComplete are
        // swallowed above, so they cannot skip this cleanup.
        handler.client.handlingTasks.remove(task);
        // callStatus 删除该响应
        synchronized (MiSafetyDetectClientImpl.callStatus) {
            MiSafetyDetectClientImpl.callStatus.remove(task.errorCode);
        }
        AppMethodBeat.B(14482);
    }

    public ChallengeCallback(MiSafetyDetectClientImpl.ClientHandler handler, DetectCompletion detectCompletion) {
        this.handler = handler;
        task = detectCompletion;
        AppMethodBeat.x(14462);
        AppMethodBeat.B(14462);
    }
}
