package com.miui.share;

/**
 * Constants for the share module: Bundle key names for app ids, Weibo settings and provider lists,
 * the http and https schemes, and request codes named for the Weibo SDK auth and share flows.
 */
public class ShareConstants {
    public static final String SCHEME_HTTP = "http";
    public static final String SCHEME_HTTPS = "https";
    public static final String SHARE_CONFIG_KEY_QQ_APP_ID = "qq_app_id";
    public static final String SHARE_CONFIG_KEY_SHARE_MORE_PROVIDER = "share_more_provider";
    public static final String SHARE_CONFIG_KEY_SHARE_PROVIDER_LIST = "share_provider_list";
    public static final String SHARE_CONFIG_KEY_WECHAT_APP_ID = "wechat_app_id";
    public static final String SHARE_CONFIG_KEY_WEIBO_APP_KEY = "weibo_app_key";
    public static final String SHARE_CONFIG_KEY_WEIBO_REDIRECT_URL = "weibo_redirect_url";
    public static final String SHARE_CONFIG_KEY_WEIBO_SCOPE = "weibo_scope";
    public static final int WEIBO_SDK_AUTH_REQUEST_CODE = 32973;
    public static final int WEIBO_SDK_SHARE_REQUEST_CODE = 10001;

    /**
     * Private constructor; only the constants are used.
     */
    private ShareConstants() {
    }
}
