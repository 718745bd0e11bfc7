// Stand-in for the Mi SafetyDetect SDK's interval result: the simulated-touch detection, as the
// service wrote it.
package results;

import com.xiaomi.security.xsof.common.api.MiSafetyDetectApi;

import core.ResultCode;

public class IntervalResult extends ResultBase implements MiSafetyDetectApi.SimulatedTouchResult {
    private final String detectResult;

    public IntervalResult(String detectResult, ResultCode status) {
        super(status);
        this.detectResult = detectResult;
    }

    @Override
    public String getDetectResult() {
        return detectResult;
    }
}
