// Stand-in for the Mi SafetyDetect SDK's result base: the status a detection answered with.
package results;

import com.xiaomi.security.xsof.internal.StatusResult;

import core.ResultCode;

public abstract class ResultBase implements StatusResult {
    private final ResultCode status;

    protected ResultBase(ResultCode status) {
        this.status = status;
    }

    @Override
    public ResultCode getStatus() {
        return status;
    }
}
