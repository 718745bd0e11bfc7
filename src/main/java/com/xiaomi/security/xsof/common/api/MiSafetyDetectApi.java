/*
 * Groups the result contracts for safety detection. The risk-app, simulated-touch and
 * trusted-device results each extend StatusResult, narrow its status to ResultCode and add one
 * payload getter. TrustDeviceStatusFetcher wraps a TrustDeviceStatusResult in DetectResponse and
 * exposes its token directly.
 */
package com.xiaomi.security.xsof.common.api;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.security.xsof.internal.StatusResult;

import core.DetectResponse;
import core.ResultCode;
import security.safety.AppData;

import java.util.List;

public interface MiSafetyDetectApi {

    /**
     * 风险应用检测结果
     */
    interface RiskAppResult extends StatusResult {
        @Override
        ResultCode getStatus();

        List<AppData> getAppsList();
    }

    interface SimulatedTouchResult extends StatusResult {
        @Override
        ResultCode getStatus();

        String getDetectResult();
    }

    /**
     * 设备可信状态请求结果
     */
    interface TrustDeviceStatusResult extends StatusResult {

        @Override
        ResultCode getStatus();

        /**
         * 获取 Token
         */
        String getTokenResult();

    }

    /**
     * 设备可信状态请求结果封装
     */
    class TrustDeviceStatusFetcher extends DetectResponse<TrustDeviceStatusResult> {
        // 设备可信状态 Token
        public String getToken() {
            AppMethodBeat.x(14089);
            // Reads the token from whatever getResult returns; a null result throws
            // NullPointerException before AppMethodBeat.B runs.
            String tokenResult = getResult().getTokenResult();
            AppMethodBeat.B(14089);
            return tokenResult;
        }
    }
}
