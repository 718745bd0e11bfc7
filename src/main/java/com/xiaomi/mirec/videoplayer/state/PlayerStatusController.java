/*
 * Drives the overlays drawn over the video inside a cover FrameLayout. A listener registered with
 * the player listener manager, from onCreate until onDestroy, tracks position, seek progress and
 * playback state. On each relevant callback it clears the container and inflates the matching
 * overlay. Overlay classes are named in the SDK context map under PlayerState keys and built by
 * reflection, with built-in classes as fallback. Error, net tip and complete overlays are cached
 * until onDestroy, while loading overlays are rebuilt every time.
 */
package com.xiaomi.mirec.videoplayer.state;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.xiaomi.mirec.videoplayer.base.SdkContext;
import com.xiaomi.mirec.videoplayer.listener.PlayerListenerManager;
import com.xiaomi.mirec.videoplayer.listener.SimplePlayerListener;

import java.util.concurrent.ConcurrentHashMap;

public class PlayerStatusController {

    private static final String TAG = PlayerStatusController.class.getSimpleName();

    /**
     * Cache of overlay instances keyed by PlayerState code; only STATE_ERROR, STATE_NET_TIP and
     * STATE_COMPLETE are ever stored.
     */
    private ConcurrentHashMap<Integer, IStatusViewFactory> statusViewFactoryMap = new ConcurrentHashMap<>();

    private FrameLayout mCoverView;

    public PlayerStatusController(FrameLayout coverView){
        mCoverView = coverView;
    }

    public void onCreate(){
        PlayerListenerManager.getInstance().register(simplePlayerListener);
    }

    public void onDestroy(){
        PlayerListenerManager.getInstance().unRegister(simplePlayerListener);
        // Clearing makes the next use resolve overlay classes again from the SDK context map.
        statusViewFactoryMap.clear();
    }

    private SimplePlayerListener simplePlayerListener = new SimplePlayerListener() {

        // Set only by onFirstLoading and passed to every later overlay; the first-loading bitmap
        // is not kept.
        private String coverUrl;
        private long currentPosition = 0L;
        private int lastState = -1;
        private boolean isPlaying;
        // Last seek bar progress; -1 means none reported yet, which still passes the below-100
        // buffering check.
        private int currentProgress = -1;

        @Override
        public void onError() {
            super.onError();
            showStatusView(PlayerState.STATE_ERROR, coverUrl);
        }

        @Override
        public void onComplete() {
            super.onComplete();
            showStatusView(PlayerState.STATE_COMPLETE, coverUrl);
        }

        @Override
        public void onBuffering() {
            super.onBuffering();
            // Loading shows only mid-playback: last state neither 1 nor 4, playback wanted,
            // position past 0 and seek progress below 100. Example: state 2, playWhenReady true,
            // position 1500 and progress 40 shows loading; progress 100 does not.
            if (lastState != 1 && lastState != 4 &&
                    isPlaying && (currentPosition > 0) && (currentProgress < 100)) {
                showStatusView(PlayerState.STATE_LOADING, coverUrl);
            }
        }

        @Override
        public void onMobileNet() {
            super.onMobileNet();
            showStatusView(PlayerState.STATE_NET_TIP, coverUrl);
        }

        @Override
        public void onStart() {
            super.onStart();
            removeAllCoverView();
        }

        @Override
        public void onProgress(long position, long duration, int percent, int bufferedPercent) {
            super.onProgress(position, duration, percent, bufferedPercent);
            currentPosition = position;
        }

        @Override
        public void onFirstLoading(String url, Bitmap bitmapCover) {
            super.onFirstLoading(url, bitmapCover);
            showFirstLoadingView(url, bitmapCover);
            // Saved here so the complete and error overlays can show the same cover later.
            coverUrl = url;
        }

        @Override
        public void onPlayerState(boolean playWhenReady, int playbackState) {
            super.onPlayerState(playWhenReady, playbackState);
            lastState = playbackState;
            isPlaying = playWhenReady;
            // Only playWhenReady together with state 3 clears overlays; other states leave them in
            // place.
            if (playWhenReady && lastState == 3) {
                removeAllCoverView();
            }
        }

        @Override
        public void onSeekBarChanged(SeekBar seekBar, int progress, boolean fromUser) {
            super.onSeekBarChanged(seekBar, progress, fromUser);
            currentProgress = progress;
        }
    };

    /**
     * 移除全部覆盖视图
     */
    private void removeAllCoverView(){
        if(mCoverView != null){
            mCoverView.removeAllViews();
        }
    }

    /**
     * 显示播放状态页面
     * @param state 状态
     * @param coverUrl 封面url
     */
    private void showStatusView(int state, String coverUrl){
        // Clearing first keeps a single overlay visible; any state other than complete, net tip or
        // loading falls through to the error overlay.
        removeAllCoverView();
        IStatusViewFactory statusView;
        if(state == PlayerState.STATE_COMPLETE){
            // The complete overlay gets only the url; the bitmap passed from here is always null.
            statusView = getCompeteView(coverUrl, null);
        } else if(state == PlayerState.STATE_NET_TIP){
            statusView = getNetTipView();
        } else if(state == PlayerState.STATE_LOADING){
            statusView = getLoadingView();
        } else {
            statusView = getErrorView();
        }
        // The returned view is unused; inflation attaches the layout to the cover container
        // directly.
        statusView.createView(mCoverView);
    }

    /**
     * 显示第一次加载界面
     */
    private void showFirstLoadingView(String coverUrl, Bitmap coverBitmap){
        String loadingClassName = (String) SdkContext.getInstance().
                getMap().get(PlayerState.PLAYER_FIRST_LOADING);
        PlayerStatusViewBase loadingViewBase;
        // With neither a url nor a bitmap there is no cover to show, so the plain loading overlay
        // is used without looking up the configured class.
        if(TextUtils.isEmpty(coverUrl) && coverBitmap == null){
            loadingViewBase = new PlayerLoading();
        } else {
            try {
                loadingViewBase = (PlayerStatusViewBase) Class.forName(loadingClassName).newInstance();
            } catch (Exception e) {
                loadingViewBase = new PlayerLoading();
            }
        }
        loadingViewBase.createView(mCoverView);
        loadingViewBase.loadCoverUrl(coverUrl, coverBitmap);
    }

    /**
     * 获取错误页面
     */
    private IStatusViewFactory getErrorView(){
        IStatusViewFactory errorViewBase;
        // Reuses the cached instance, so reflection runs once per controller lifetime; the first
        // lookup stores either the configured class or the PlayerError fallback.
        if(statusViewFactoryMap.get(PlayerState.STATE_ERROR) != null){
            errorViewBase = statusViewFactoryMap.get(PlayerState.STATE_ERROR);
        } else {
            String errorClassName = (String) SdkContext.getInstance().getMap().get(PlayerState.STATE_ERROR);
            try {
                errorViewBase = (IStatusViewFactory) Class.forName(errorClassName).newInstance();
            } catch (Exception e) {
                errorViewBase = new PlayerError();
            }
            statusViewFactoryMap.put(PlayerState.STATE_ERROR, errorViewBase);
        }
        return errorViewBase;
    }

    /**
     * 获取加载界面
     */
    private IStatusViewFactory getLoadingView(){
        IStatusViewFactory loadingViewBase;
        // Not cached: each buffering event resolves and instantiates the loading class again,
        // falling back to PlayerLoading on any failure.
        String loadingClassName = (String) SdkContext.getInstance().getMap().get(PlayerState.STATE_LOADING);
        try {
            loadingViewBase = (IStatusViewFactory) Class.forName(loadingClassName).newInstance();
        } catch (Exception e) {
            loadingViewBase = new PlayerLoading();
        }
        return loadingViewBase;
    }

    /**
     * 获取非WIFI网络提醒界面
     */
    private IStatusViewFactory getNetTipView(){
        IStatusViewFactory netTipView;
        if(statusViewFactoryMap.get(PlayerState.STATE_NET_TIP) != null){
            netTipView = statusViewFactoryMap.get(PlayerState.STATE_NET_TIP);
        } else {
            String netTipClassName = (String) SdkContext.getInstance().getMap().get(PlayerState.STATE_NET_TIP);
            try {
                netTipView = (IStatusViewFactory) Class.forName(netTipClassName).newInstance();
            } catch (Exception e) {
                // Building the fallback also runs the PlayerNetTip constructor, which registers
                // the retry button id with the SDK context.
                netTipView = new PlayerNetTip();
            }
            statusViewFactoryMap.put(PlayerState.STATE_NET_TIP, netTipView);
        }
        return netTipView;
    }

    /**
     * 获取播放完成页面
     */
    private IStatusViewFactory getCompeteView(String coverUrl, Bitmap bitmap){
        IStatusViewFactory competeViewBase;
        // A cached complete overlay gets the current cover before showStatusView inflates it, so a
        // later completion with a different url updates it.
        if(statusViewFactoryMap.get(PlayerState.STATE_COMPLETE) != null){
            competeViewBase = (PlayerStatusViewBase) statusViewFactoryMap.get(PlayerState.STATE_COMPLETE);
            PlayerStatusViewBase viewBase = (PlayerStatusViewBase)competeViewBase;
            viewBase.loadCoverUrl(coverUrl, bitmap);
        } else {
            String compeleteClassName = (String) SdkContext.getInstance().getMap().get(PlayerState.STATE_COMPLETE);
            PlayerStatusViewBase viewBase;
            try {
                // The class must be a PlayerStatusViewBase, not just an IStatusViewFactory,
                // because loadCoverUrl is called on it; otherwise PlayerComplete is used.
                viewBase = (PlayerStatusViewBase) Class.forName(compeleteClassName).newInstance();
            } catch (Exception e) {
                viewBase = new PlayerComplete();
            }
            viewBase.loadCoverUrl(coverUrl, bitmap);
            competeViewBase = viewBase;
            statusViewFactoryMap.put(PlayerState.STATE_COMPLETE, competeViewBase);
        }
        return competeViewBase;
    }
}
