// Stand-in for the Mi SafetyDetect SDK's detection response (the maker's security SDK, not served):
// holds the result a detection request completed with.
package core;

import com.xiaomi.security.xsof.internal.StatusResult;

public class DetectResponse<T extends StatusResult> {
    private T result;

    public void setResult(T result) {
        this.result = result;
    }

    public T getResult() {
        return result;
    }

    public boolean isSuccess() {
        return result != null && result.getStatus() != null && result.getStatus().value == ResultCode.ALLOWED.value;
    }

    public int getStatusCode() {
        return result == null || result.getStatus() == null ? ResultCode.INTERNAL_ERROR : result.getStatus().value;
    }
}
