/*
 * Holds a pending detection request: an operation code, a JSON payload, a listener and the
 * response task. notifyComplete wraps the incoming status value in a ResultCode, builds the result
 * type that matches the operation code, stores it on the task and passes the task to the listener.
 */
package security.safety;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.security.xsof.OnCompleteListener;
import com.xiaomi.security.xsof.internal.StatusResult;

import org.json.JSONObject;

import core.DetectResponse;
import core.ResultCode;
import results.AppListResult;
import results.ChallengeResult;
import results.IntervalResult;
import results.ResultBase;

public final class DetectCompletion<TResult extends StatusResult> {

    public int errorCode;

    public JSONObject jsonResult;

    public OnCompleteListener<DetectResponse<TResult>> listener;

    public final DetectResponse<TResult> task;

    public DetectCompletion(
            int code,
            JSONObject objResult,
            OnCompleteListener<DetectResponse<TResult>> callback,
            DetectResponse<TResult> compat) {
        AppMethodBeat.i(14038);
        this.errorCode = code;
        this.jsonResult = objResult;
        this.listener = callback;
        this.task = compat;
        AppMethodBeat.o(14038);
    }

    public final void notifyComplete(int value) {
        AppMethodBeat.i(14050);
        // Without both a listener and a task, nothing is built or delivered. Any exception from
        // building the result or from the listener is swallowed, so callers never see a failure.
        if (this.listener != null && this.task != null) {
            try {
                ResultCode code = new ResultCode(value);
                ResultBase result = null;
                // errorCode picks the result kind. For example, errorCode 11 with value 0 yields
                // an AppListResult(null, ResultCode(0)). Any code other than 10, 11 or 12 stores a
                // null result.
                switch (this.errorCode) {
                    case 10:
                        result = new ChallengeResult(null, code);
                        break;
                    case 11:
                        result = new AppListResult(null, code);
                        break;
                    case 12:
                        result = new IntervalResult(null, code);
                        break;
                }

                ((DetectResponse) this.task).setResult(result);
                this.listener.onComplete(task);
            } catch (Exception exception) {
                // ignored
            }
        }
        AppMethodBeat.o(14050);
    }
}
