package com.xiaomi.jr.scaffold.constants;

import app.misc.AppConstants;

/** Addresses of the app's APIs that callers hand to their service as {@code @Url}. */
public class ApiConstants {
    public static final String VIDEO_LIKE = AppConstants.API_BASE_URL + "jr/api/video/like";
    public static final String VIDEO_URL = AppConstants.API_BASE_URL + "jr/api/video/url";
}
