package com.xiaomi.jr.feature.bankcard;

import certapi.ApiConfig;

/**
 * The identity-verification API's bank card scan: the scan process id, then the scan itself.
 */
class BankCardConstants {
    static final String URL_GET_PROCESS_ID = ApiConfig.baseUrl + "bankcard/getPermissionSDK";
    static final String URL_SCAN_BANDCARD = ApiConfig.baseUrl + "bankcard/scan";

    private BankCardConstants() {
    }
}
