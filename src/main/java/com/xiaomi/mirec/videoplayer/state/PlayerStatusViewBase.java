/*
 * Base for status overlays. It inflates the layout a subclass names through getLayoutId into the
 * given parent, offers helpers that forward clicks by view id to the shared click listener
 * manager, and provides a no-op cover hook that the controller calls on loading and completion
 * overlays.
 */
package com.xiaomi.mirec.videoplayer.state;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.mirec.videoplayer.listener.PlayerClickListenerManager;

/**
 * 播放器状态基类
 */
public abstract class PlayerStatusViewBase implements IStatusViewFactory {

    @Override
    public View createView(ViewGroup parent) {
        // When a root is given, View.inflate attaches the layout and returns the parent itself,
        // not the new child.
        return View.inflate(parent.getContext(), getLayoutId(), parent);
    }

    /**
     * 播放完成控件点击事件
     */
    protected void onCompleteClick(View v) {
        PlayerClickListenerManager.getInstance().onCompleteClick(v.getId());
    }

    /**
     * 播放错误控件点击事件
     */
    protected void onErrorClick(View v) {
        PlayerClickListenerManager.getInstance().onErrorClick(v.getId());
    }

    /**
     * 非WIFI控件点击事件
     */
    protected void onNetTipClick(View v) {
        PlayerClickListenerManager.getInstance().onNetTipClick(v.getId());
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * 加载封面图片，默认不做处理.
     */
    public void loadCoverUrl(String coverUrlMin, Bitmap bitmapCoverMin){
        //由子类实现图片的处理
    }
}
