package com.xiaomi.jr.idcardverifier.utils;

import certapi.ApiConfig;

/**
 * The identity API's ID card check endpoints: the permission that opens a check process and the
 * route that picks the recognition provider, for a signed-in account and for a partner's user
 * without one.
 */
public class VerifyConstants {
    public static final String URL_AUTHORIZE = ApiConfig.baseUrl + "idcard/getPermissionSDK";
    public static final String URL_ROUTE = ApiConfig.baseUrl + "idcard/getRouteSDK";
    public static final String URL_NO_MI_AUTHORIZE = ApiConfig.baseUrl + "idcard/noAccount/getPermissionSDK";
    public static final String URL_NO_MI_ROUTE = ApiConfig.baseUrl + "idcard/noAccount/getRouteSDK";

    private VerifyConstants() {
    }
}
