package com.miui.share;

/**
 * ShareSDK的配置宏定义
 */
public class ShareIntent {

    /**
     * The Intent to share with.
     */
    public static final String EXTRA_SHARE_INTENT = "com.miui.share.extra.intent";

    /**
     * The background image uri of share image.
     */
    public static final String EXTRA_IMAGE_BACKGROUND = "com.miui.share.extra.image_background";

    /**
     * The thumb width of share image.
     */
    public static final String EXTRA_IMAGE_THUMB_WIDTH = "com.miui.share.extra.image_thumb_width";

    /**
     * The thumb height of share image.
     */
    public static final String EXTRA_IMAGE_THUMB_HEIGHT = "com.miui.share.extra.image_thumb_height";

    /**
     * The url to share.
     */
    public static final String EXTRA_URL = "com.miui.share.extra.url";

    /**
     * A bundle object containing extra information of the share.
     */
    public static final String EXTRA_SHARE_CONFIG = "com.miui.share.extra.config";

    /**
     * A bundle object containing share providers map from flag to Class name.
     */
    public static final String EXTRA_SHARE_PROVIDERS = "com.miui.share.extra.providers";

    /**
     * A bundle object containing overlay Intent config under every activity.
     * 覆盖默认Activity中启动的Intent
     */
    public static final String EXTRA_SHARE_INTENT_OVERLAY_MORE = "com.miui.share.extra.intent_overlay_more";
    /**
     * These per-target overlay keys work the same way as EXTRA_SHARE_INTENT_OVERLAY_MORE, one key
     * for each share target.
     */
    public static final String EXTRA_SHARE_INTENT_OVERLAY_QQ = "com.miui.share.extra.intent_overlay_qq";
    public static final String EXTRA_SHARE_INTENT_OVERLAY_WECHAT = "com.miui.share.extra.intent_overlay_wechat";
    public static final String EXTRA_SHARE_INTENT_OVERLAY_WECHAT_TIMELINE = "com.miui.share.extra.intent_overlay_wechat_timeline";
    public static final String EXTRA_SHARE_INTENT_OVERLAY_WEIBO_SDK = "com.miui.share.extra.intent_overlay_weibo_sdk";
    public static final String EXTRA_SHARE_INTENT_OVERLAY_WEIBO_SDK_SERVER = "com.miui.share.extra.intent_overlay_weibo_sdk_server";
    /**
     * Unlike the other overlay keys, this value does not start with "com.miui.share.extra.".
     */
    public static final String EXTRA_SHARE_INTENT_OVERLAY_MI_COMMUNITY = "com.xiaomi.vipaccount";

    /**
     * The share flag.
     */
    public static final String EXTRA_SHARE_FLAG = "com.miui.share.extra.flag";

    /**
     * A string containing app id info.
     * 调用方应用ID
     */
    public static final String EXTRA_SHARE_APP_ID = "com.miui.share.extra.app_id";

    /**
     * Result codes: 0 is success, a positive value is cancel, and negative values are failure or
     * unknown. They do not match Activity.RESULT_OK (-1) or RESULT_CANCELED (0). Here -1 means
     * failed.
     */
    public static final int RESULT_CODE_SHARE_RESULT_OK = 0;
    public static final int RESULT_CODE_SHARE_RESULT_CANCELED = 1;
    public static final int RESULT_CODE_SHARE_RESULT_FAILED = -1;
    public static final int RESULT_CODE_SHARE_RESULT_UNKNOWN = -2;
}
