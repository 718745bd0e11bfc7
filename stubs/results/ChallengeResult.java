// Stand-in for the Mi SafetyDetect SDK's challenge result: the device-trust token.
package results;

import com.xiaomi.security.xsof.common.api.MiSafetyDetectApi;

import core.ResultCode;

public class ChallengeResult extends ResultBase implements MiSafetyDetectApi.TrustDeviceStatusResult {
    private final String token;

    public ChallengeResult(String token, ResultCode status) {
        super(status);
        this.token = token;
    }

    @Override
    public String getTokenResult() {
        return token;
    }
}
