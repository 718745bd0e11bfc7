// Stand-in for the Mi SafetyDetect SDK's client base: what an app asks of a safety client. init and
// queryTrustStatus are the SDK's names for setting the client identity and asking for a trust token.
package base;

import com.xiaomi.security.xsof.OnCompleteListener;
import com.xiaomi.security.xsof.common.api.MiSafetyDetectApi.TrustDeviceStatusFetcher;

public abstract class SafetyClientBase {
    public abstract void setClientInfo(String appId, String appKey);

    public abstract void requestChallenge(String challenge, OnCompleteListener<TrustDeviceStatusFetcher> listener);

    public void init(String appId, String appKey) {
        setClientInfo(appId, appKey);
    }

    public void queryTrustStatus(String requestId, OnCompleteListener<TrustDeviceStatusFetcher> listener) {
        requestChallenge(requestId, listener);
    }
}
