package com.miui.share;

/**
 * Receives the outcome of a share: the sharer's name (ShareType.toString of its flag) and one of
 * the ShareIntent.RESULT_CODE_SHARE_RESULT_* codes.
 */
public interface OnShareResultListener {
    void onShareResult(String sharer, int result);
}
