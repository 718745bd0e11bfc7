/*
 * Wraps a click listener and passes a click on only when QuickClickUtils.isQuick says it is not
 * quick; that check is static, so all wrapped views share one time window.
 */
package com.xiaomi.mirec.utils;

import android.view.View;

/**
 * 点击监听，过滤掉连续的快速点击
 */
public class QuickClickFilterListener implements View.OnClickListener {

    private final View.OnClickListener listener;

    public QuickClickFilterListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (!QuickClickUtils.isQuick()) {
            listener.onClick(v);
        }
    }
}
