/*
 * Abstract base for the player controller overlay, pairing each view with a
 * PlayerControllerViewPresenter that holds the logic. create picks the concrete class by name from
 * the SDK context map and falls back to PlayerControllerView. The constructor fixes the order
 * initView, initData, initListener. So subclasses have found their views before the presenter
 * reads getAnimationView, and can use mPresenter when wiring listeners. Attaching to a window
 * binds the presenter to the shared touch and player listener managers, and detaching unbinds it.
 */
package com.xiaomi.mirec.videoplayer.core.controller;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.videoplayer.FullScreenController;
import com.xiaomi.mirec.videoplayer.base.SdkContext;
import com.xiaomi.mirec.videoplayer.core.IPlayerControl;
import com.xiaomi.mirec.videoplayer.core.PlayParam;

import java.lang.reflect.Constructor;

public abstract class PlayerControllerViewBase extends FrameLayout {
    protected PlayerControllerViewPresenter mPresenter;

    /**
     * Reads the class name stored under key 6. A null entry, an unknown class, a missing (Context)
     * constructor, a failed instantiation or a wrong type all land in the catch and give the
     * default PlayerControllerView.
     */
    public static PlayerControllerViewBase create(Context context) {
        String className = (String) SdkContext.getInstance().getMap().get(6);
        PlayerControllerViewBase playerControllerViewBase;
        try {
            Class<?> clazz = Class.forName(className);
            Constructor<?> con = clazz.getConstructor(Context.class);
            playerControllerViewBase = (PlayerControllerViewBase) con.newInstance(context);
        } catch (Exception e) {
            playerControllerViewBase = new PlayerControllerView(context);
        }
        return playerControllerViewBase;
    }

    /**
     * Subclass hooks run here, before the subclass's own field initializers, so the fields they
     * set must not have initializers.
     */
    public PlayerControllerViewBase(Context context) {
        super(context);
        initView();
        initData();
        initListener();
    }

    private void initData() {
        mPresenter = new PlayerControllerViewPresenter(this);
    }

    protected abstract void initView();

    protected abstract void initListener();

    public abstract void setCollectImage(boolean isCollect);

    /**
     * Goes through the presenter so that a collect change also reschedules the fade-out.
     */
    public void setCollectState(boolean isCollect) {
        mPresenter.setCollectImage(isCollect);
    }

    protected abstract void setPlayTimeContent(String timeStr, String duration);

    protected abstract void setSeekBar(int seekBar);

    public abstract void setViewData(PlayParam param);

    protected abstract void showBottomProgressBar();

    protected abstract void hideBottomProgressBar();

    public abstract void updateControllerView(boolean isFullScreen);

    public abstract void setPlayImage(boolean isPlaying);

    public abstract void onGestureTouch(MotionEvent event);

    protected abstract void updatePlayTime(String formatTimeStr);

    protected abstract void setProgressBarValue(int progress, int secondaryProgress);

    /**
     * Shared by every clickable child; the presenter dispatches on the view id, then the click is
     * reported for analytics.
     */
    protected View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mPresenter.onClickView(v);
            // 神策埋点
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public void setPlayer(IPlayerControl playerControl) {
        mPresenter.setPlayer(playerControl);
    }

    public void setFullScreenController(FullScreenController fullScreenController) {
        mPresenter.setFullScreenController(fullScreenController);
    }

    protected abstract View getAnimationView();

    @Override
    protected void onAttachedToWindow() {
        // Binding on attach and unbinding on detach stops the shared managers from calling this
        // view after it leaves the window.
        super.onAttachedToWindow();
        mPresenter.bind();
    }

    @Override
    protected void onDetachedFromWindow() {
        mPresenter.unBind();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each press reports a controller click before normal dispatch; the event is not consumed,
        // so children still receive it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mPresenter.onControllerViewClick();
        }
        return super.dispatchTouchEvent(ev);
    }

    public abstract void initFullScreenGestureView();
}
