// Stand-in for HMS's HmsInstanceId: the push token comes from HMS Core, which is not on this device,
// so asking for it fails with HMS's "service missing" status.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {
    public static final int STATUS_HMS_CORE_MISSING = 907135000;

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException(STATUS_HMS_CORE_MISSING, "HMS Core is not installed");
    }
}
