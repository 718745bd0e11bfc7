// Stand-in for the Mi SafetyDetect SDK's app list result: the risky apps found.
package results;

import com.xiaomi.security.xsof.common.api.MiSafetyDetectApi;

import java.util.List;

import core.ResultCode;
import security.safety.AppData;

public class AppListResult extends ResultBase implements MiSafetyDetectApi.RiskAppResult {
    private final List<AppData> apps;

    public AppListResult(List<AppData> apps, ResultCode status) {
        super(status);
        this.apps = apps;
    }

    @Override
    public List<AppData> getAppsList() {
        return apps;
    }
}
