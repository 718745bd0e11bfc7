package com.miui.share;

import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;

/**
 * List all share types
 */
public class ShareType {

    /**
     * All share type mask.
     */
    public static final int SHARE_MASK_TYPE = 0x000000FF;

    /**
     * All share subtype mask.
     */
    public static final int SHARE_MASK_SUBTYPE = 0x0000FF00;

    /**
     * All channel mask.
     */
    public static final int SHARE_MASK_CHANNEL = 0x00FF0000;

    /**
     * All extra flags mask.
     */
    public static final int SHARE_MASK_EXTRA = 0x0F000000;

    /**
     * The default share type: more
     */
    public static final int SHARE_FLAG_DEFAULT = 0;

    /**
     * more
     */
    public static final int SHARE_FLAG_MORE = SHARE_FLAG_DEFAULT;

    /**
     * Share to mi-community.
     */
    public static final int SHARE_FLAG_MI_COMMUNITY = 5;

    /**
     * Share to copy link.
     */
    public static final int SHARE_FLAG_COPY_LINK = 0x0F000001;
    /**
     * Use WeChat SDK to share to WeChat.
     */
    public static final int SHARE_FLAG_WECHAT_SDK = 0x10002;

    /**
     * Use WeChat SDK to share to WeChat timeline.
     */
    public static final int SHARE_FLAG_WECHAT_SDK_TIMELINE = 0x10102;

    /**
     * from {@link #SHARE_FLAG_WECHAT_SDK}
     */
    public static final int SHARE_SUBTYPE_WECHAT_DEFAULT = SHARE_FLAG_DEFAULT;

    /**
     * from {@link #SHARE_FLAG_WECHAT_SDK_TIMELINE}
     */
    public static final int SHARE_SUBTYPE_WECHAT_TIMELINE = 1;

    /**
     * Use MiLiao Share Action SEND to share to MiLiao.
     */
    @Deprecated
    public static final int SHARE_FLAG_MILIAO_ACTION_SEND = 1;

    /**
     * Use WeChat Share Action SEND to share to WeChat.
     */
    public static final int SHARE_FLAG_WECHAT_ACTION_SEND = 2;

    /**
     * Use MiLiao SDK to share to MiLiao.
     */
    @Deprecated
    public static final int SHARE_FLAG_MILIAO_SDK = 0x10001;

    /**
     * Use Weibo Share Action SEND to share to Weibo.
     */
    public static final int SHARE_FLAG_WEIBO_ACTION_SEND = 3;

    /**
     * Use QQ SDK to share to QQ.
     */
    public static final int SHARE_FLAG_QQ_SDK = 0x10004;

    /**
     * from {@link #SHARE_FLAG_QQ_SDK}
     */
    public static final int SHARE_SUBTYPE_QQ_DEFAULT = SHARE_FLAG_DEFAULT;

    /**
     * Use WeBo SDK to share to WeBo.
     */
    public static final int SHARE_FLAG_WEIBO_SDK = 0x10003;

    /**
     * Use Sina share server to share to Weibo.
     */
    @Deprecated
    public static final int SHARE_FLAG_WEIBO_SHARE_SERVER = 0x20003;

    /**
     * Use Weibo share SDK and share server to share to Weibo.
     */
    public static final int SHARE_FLAG_WEIBO_SHARE_SDK_SERVER = 0x30003;

    /**
     * Start of the extra share flags.
     */
    public static final int SHARE_FLAG_EXTRA_START = 0x0F000000;

    /**
     * SHARE_TYPE_* are the values in the low byte read by getShareType. For example, 0x10003
     * (Weibo SDK) gives type 3, which is SHARE_TYPE_WEIBO.
     */
    public static final int SHARE_TYPE_NONE = 0;

    public static final int SHARE_TYPE_MILIAO = 1;
    public static final int SHARE_TYPE_MI_COMMUNITY = 5;
    public static final int SHARE_TYPE_WECHAT = 2;
    public static final int SHARE_TYPE_WEIBO = 3;
    public static final int SHARE_TYPE_QQ = 4;

    /**
     * Each shift goes with its mask: type uses bits 0-7, subtype bits 8-15 and channel bits 16-23.
     * The extra mask covers bits 24-27 and has no shift.
     */
    public static final int SHARE_SHIFT_TYPE = 0;
    public static final int SHARE_SHIFT_SUBTYPE = 8;
    public static final int SHARE_SHIFT_CHANNEL = 16;

    /**
     * Channel values in bits 16-23. 0x10003 is SDK, 0x20003 is SERVER and 0x30003 is SDK_SERVER.
     * Action-send flags such as 3 have channel 0.
     */
    public static final int SHARE_CHANNEL_ACTION_SEND = 0;
    public static final int SHARE_CHANNEL_SDK = 1;
    public static final int SHARE_CHANNEL_SERVER = 2;
    public static final int SHARE_CHANNEL_SDK_SERVER = 3;

    private ShareType() {

    }

    /**
     * The mask runs before the shift, so the result is always 0-255. Example: 0x10102 (WeChat
     * timeline) gives channel 1, subtype 1 and type 2. Extra bits are ignored, so
     * SHARE_FLAG_COPY_LINK (0x0F000001) decodes as channel 0, subtype 0, type 1, which matches
     * SHARE_TYPE_MILIAO. Check SHARE_MASK_EXTRA before reading the parts.
     */
    public static int getShareChannel(int shareFlag) {
        return (shareFlag & SHARE_MASK_CHANNEL) >> SHARE_SHIFT_CHANNEL;
    }

    public static int getShareSubType(int shareFlag) {
        return (shareFlag & SHARE_MASK_SUBTYPE) >> SHARE_SHIFT_SUBTYPE;
    }

    public static int getShareType(int shareFlag) {
        return (shareFlag & SHARE_MASK_TYPE) >> SHARE_SHIFT_TYPE;
    }

    /**
     * Names only the seven flags that fromString accepts. Every other flag returns null.
     */
    public static String toString(int shareFlag) {
        String shareTypeString = null;
        switch (shareFlag) {
            case ShareType.SHARE_FLAG_WECHAT_SDK:
                shareTypeString = "wechat";
                break;
            case ShareType.SHARE_FLAG_WECHAT_SDK_TIMELINE:
                shareTypeString = "wechat_timeline";
                break;
            case ShareType.SHARE_FLAG_WEIBO_SDK:
                shareTypeString = "weibo";
                break;
            case ShareType.SHARE_FLAG_QQ_SDK:
                shareTypeString = "qq";
                break;
            case ShareType.SHARE_FLAG_DEFAULT:
                shareTypeString = "more";
                break;
            case ShareType.SHARE_FLAG_MI_COMMUNITY:
                shareTypeString = "miCommunity";
                break;
            case ShareType.SHARE_FLAG_COPY_LINK:
                shareTypeString = "copy";
                break;
        }
        return shareTypeString;
    }

    /**
     * Matching is case-sensitive. Null, unknown names and "more" all return SHARE_FLAG_DEFAULT, so
     * an unknown name cannot be told apart from "more".
     */
    public static int fromString(String shareType) {
        AppMethodBeat.x(76458);
        if (TextUtils.equals(shareType, "weibo")) {
            AppMethodBeat.B(76458);
            return ShareType.SHARE_FLAG_WEIBO_SDK;
        } else if (TextUtils.equals(shareType, "wechat")) {
            AppMethodBeat.B(76458);
            return ShareType.SHARE_FLAG_WECHAT_SDK;
        } else if (TextUtils.equals(shareType, "wechat_timeline")) {
            AppMethodBeat.B(76458);
            return ShareType.SHARE_FLAG_WECHAT_SDK_TIMELINE;
        } else if (TextUtils.equals(shareType, "qq")) {
            AppMethodBeat.B(76458);
            return ShareType.SHARE_FLAG_QQ_SDK;
        } else if (TextUtils.equals(shareType, "miCommunity")) {
            AppMethodBeat.B(76458);
            return ShareType.SHARE_FLAG_MI_COMMUNITY;
        } else if (TextUtils.equals(shareType, "copy")) {
            AppMethodBeat.B(76458);
            return ShareType.SHARE_FLAG_COPY_LINK;
        } else if (TextUtils.equals(shareType, "more")) {
            AppMethodBeat.B(76458);
            return ShareType.SHARE_FLAG_DEFAULT;
        }
        // This fallback is what makes an unrecognised name act like "more".
        AppMethodBeat.B(76458);
        return ShareType.SHARE_FLAG_DEFAULT;
    }
}
