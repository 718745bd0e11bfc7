/*
 * Abstract hook through which an app records share-dialog statistics. The package-private setter
 * installs an implementation in a static field, and shareStatDelegate returns it, or null until
 * one is set. elementIdForShareFlag turns a share flag into the element id passed to recordExpose
 * or recordClick.
 */
package com.miui.share;

/**
 * 分享统计代理，方便应用层和share-lib数据埋点
 */
public abstract class ShareStatDelegate {

    public static final String DIALOG_EXPOSE_NAME = "share_popup";

    /**
     * Element id for the dialog's cancel action, alongside the per-flag ids from
     * elementIdForShareFlag.
     */
    public static final String CANCEL = "share_popup_Cancel";

    private static ShareStatDelegate sShareStatDelegate;

    public static ShareStatDelegate shareStatDelegate() {
        return sShareStatDelegate;
    }

    static void setShareStatDelegate(ShareStatDelegate shareStatDelegate) {
        sShareStatDelegate = shareStatDelegate;
    }

    /**
     * For example, SHARE_FLAG_WECHAT_SDK_TIMELINE (0x10102) gives share_popup_Moments. The
     * action-send flags 2 and 3 match no case and give null.
     */
    public static String elementIdForShareFlag(int shareFlag) {
        String elementId = null;
        switch (shareFlag) {
            case ShareType.SHARE_FLAG_WECHAT_SDK:
                elementId = "share_popup_WeChat";
                break;

            case ShareType.SHARE_FLAG_WECHAT_SDK_TIMELINE:
                elementId = "share_popup_Moments";
                break;

            case ShareType.SHARE_FLAG_WEIBO_SDK:
                elementId = "share_popup_Weibo";
                break;

            case ShareType.SHARE_FLAG_QQ_SDK:
                elementId = "share_popup_QQ";
                break;

            case ShareType.SHARE_FLAG_DEFAULT:
                elementId = "share_popup_More";
                break;

            case ShareType.SHARE_FLAG_MI_COMMUNITY:
                elementId = "share_popup_MiCommunity";
                break;

            case ShareType.SHARE_FLAG_COPY_LINK:
                elementId = "share_popup_CopyLink";
                break;
        }
        return elementId;
    }

    public abstract void recordExpose(String elementId);

    public abstract void recordClick(String elementId);
}
