/*
 * A FrameLayout video player that stacks three full-size children in a fixed order: the video
 * view, the controller view and a cover frame. Construction records a statistics create event,
 * initializes the SDK context, builds the views, and then wires the controller, the status
 * controller, the screen-state presenter and the network observer around the video view.
 * play(param) pushes the param into both views, announces the cover, and then starts playback
 * unless the network observer holds it back. pause and resume keep isResumed in step, and the
 * network observer reads that flag. destroy tears all of this down, and reset uses it to rebuild
 * from scratch.
 */
package com.xiaomi.mirec.videoplayer.core.playerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.mirec.videoplayer.FullScreenController;
import com.xiaomi.mirec.videoplayer.base.SdkContext;
import com.xiaomi.mirec.videoplayer.core.PlayParam;
import com.xiaomi.mirec.videoplayer.core.PlayerView;
import com.xiaomi.mirec.videoplayer.core.ScreenStateMonitor;
import com.xiaomi.mirec.videoplayer.core.controller.PlayerControllerViewBase;
import com.xiaomi.mirec.videoplayer.core.videoview.PlayerVideoView;
import com.xiaomi.mirec.videoplayer.listener.PlayerListenerManager;
import com.xiaomi.mirec.videoplayer.state.PlayerStatusController;
import com.xiaomi.mirec.videoplayer.statistic.PlayerStatistic;

public class PlayerViewImpl extends PlayerView {
    private static final String TAG = PlayerViewImpl.class.getSimpleName();
    private PlayerControllerViewBase mControllerView;
    private PlayerViewPresenter mPresenter;
    private PlayerVideoView mVideoView;
    private FrameLayout mCoverView;
    private PlayerStatusController mStatusController;
    private PlayerViewNetObserver mNetObserver;
    /**
     * Starts true, so a freshly built view counts as resumed for Wi-Fi auto-resume. It stays true
     * when resume() returns early because of the network or a locked screen.
     */
    private boolean isResumed = true;
    /**
     * Set by play and cleared by reset; takePlayerParam returns null until play has stored a
     * param.
     */
    private PlayParam mParam = null;

    public PlayerViewImpl(Context context) {
        this(context, null);
    }

    public PlayerViewImpl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        PlayerStatistic.getInstance().onCreate();
        SdkContext.getInstance().init(context);
        // initView must run before initData, because the network observer built there reads the
        // video view as child 0.
        initView(context);
        initData(context);
    }

    private void initData(Context context) {
        mControllerView.setPlayer(mVideoView);
        mStatusController = new PlayerStatusController(mCoverView);
        mStatusController.onCreate();
        mPresenter = new PlayerViewPresenter(context, this);
        mPresenter.bind(context);
        mNetObserver = new PlayerViewNetObserver(this);
        mNetObserver.init(getContext());
    }

    private void initView(Context context) {
        removeAllViews();
        mVideoView = new PlayerVideoView(context);
        mControllerView = PlayerControllerViewBase.create(context);
        mCoverView = new FrameLayout(context);
        // The video view must be added first: PlayerViewNetObserver takes getChildAt(0) as its
        // video view. Later children draw on top, so the cover frame sits above the controller.
        addView(mVideoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        addView(mControllerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        addView(mCoverView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    @Override
    public void play(PlayParam param) {
        if (param == null) {
            return;
        }
        final PlayParam sdkContextParam = SdkContext.getInstance().getPlayParam();
        // This is an identity check, not equals. An equal but distinct param still triggers a full
        // reset.
        if (sdkContextParam != null && sdkContextParam != param) {
            // reset destroys and re-creates every child, presenter and observer, then clears
            // mParam. The next line stores the new param.
            reset();
        }
        mParam = param;
        if (mVideoView != null) {
            mVideoView.initViewData(param);
        }
        if (mControllerView != null) {
            mControllerView.setViewData(param);
        }
        loadFirstFrame(param);
        // Both checks pause and notify listeners as a side effect. With ||, if the mobile-network
        // check already returned true, the bad-network check is skipped.
        if (mNetObserver.isPauseIn3GNet(getContext()) || mNetObserver.isPauseInNetBad(getContext())) {
            return;
        }
        play();
    }

    public void setVideoSilence(boolean isSlience) {
        if (mVideoView != null) {
            mVideoView.setVideoSilence(isSlience);
        }
    }

    public void setCollectImage(boolean isCollect) {
        mControllerView.setCollectState(isCollect);
    }

    @Override
    public PlayParam takePlayerParam() {
        if (mParam == null) {
            return null;
        }
        // This mutates the stored param, so the saved position travels with it whether or not the
        // video view builds a new one.
        mParam.setSavePosition(getCurrentPosition());
        PlayParam newParam = null;
        if (mVideoView != null) {
            newParam = mVideoView.takePlayer(mParam);
        }
        // Falls back to the stored param when the video view is gone or takePlayer returns null.
        return (newParam == null) ? mParam : newParam;
    }

    private void loadFirstFrame(PlayParam param) {
        PlayerListenerManager.getInstance().onFirstLoading(param.getCoverUrl(), param.getCoverBitmap());
    }

    public void play() {
        if (mVideoView != null) {
            mVideoView.play();
        }
    }

    @Override
    public void pause() {
        isResumed = false;
        if (mVideoView != null) {
            mVideoView.onPause();
        }
    }

    @Override
    public void resume() {
        isResumed = true;
        // Each check may pause playback and notify listeners before this returns.
        if (mNetObserver.isPauseIn3GNet(getContext()) || mNetObserver.isPauseInNetBad(getContext()))
            return;
        // don't resume while the screen is locked
        if (ScreenStateMonitor.ScreenStateUtils.isScreenLocked(getContext()))
            return;
        if (mVideoView != null) {
            mVideoView.onResume();
        }
    }

    public void restart() {
        mVideoView.restart();
    }

    @Override
    public void setFullScreenController(FullScreenController controller) {
        mControllerView.setFullScreenController(controller);
    }

    @Override
    public void updateParent(ViewGroup viewGroup, ViewGroup.LayoutParams params, boolean isFullscreen) {
        // If the view is already in this container, nothing changes, including the controller's
        // fullscreen layout.
        if (viewGroup == getParent())
            return;
        // Runs before the view is detached from its old parent, so the video view is told before
        // the window changes.
        mVideoView.tempDetachWindow();
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        viewGroup.addView(this, params);
        mControllerView.updateControllerView(isFullscreen);
    }

    public void initFullScreenGestureView() {
        mControllerView.initFullScreenGestureView();
    }


    @Override
    public void destroy() {
        // Any Throwable thrown during teardown is swallowed, so a partly torn-down view ends
        // silently.
        try {
            clearData();
            removeAllViews();
            PlayerStatistic.getInstance().destory();
        } catch (Throwable throwable) {
        }
    }


    /**
     * Stops the screen monitor and the connectivity receiver before releasing the video view.
     * Nulling mVideoView makes the getters below fall back to 0 or "".
     */
    private void clearData() {
        if (getContext() != null && mPresenter != null) {
            mPresenter.unBind(getContext());
        }
        if (getContext() != null && mNetObserver != null) {
            mNetObserver.destroy(getContext());
        }
        if (mVideoView != null) {
            mVideoView.destroy();
            mVideoView = null;
        }
        if (mStatusController != null) {
            mStatusController.onDestroy();
        }
    }

    private void reset() {
        // Runs the full init sequence again, so statistics see a destroy followed by a new create.
        destroy();
        init(getContext());
        mParam = null;
    }

    public boolean isResumed() {
        return isResumed;
    }

    /**
     * Returns 0 once destroy has nulled the video view.
     */
    public long getCurrentPosition() {
        if (mVideoView != null) {
            return mVideoView.getCurrentPosition();
        } else {
            return 0;
        }
    }

    public long getDuration() {
        if (mVideoView != null) {
            return mVideoView.getDuration();
        } else {
            return 0;
        }
    }

    public String getVideoUrl() {
        if (mVideoView != null) {
            return mVideoView.getVideoUrl();
        } else {
            // An empty string, not null, when there is no video view.
            return "";
        }
    }
}
