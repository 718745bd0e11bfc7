/*
 * Listens for connectivity-change broadcasts and pauses or resumes the player's video view. That
 * view is captured once as child 0 of the player view. Registering the receiver sets isFirst, so
 * the next broadcast is only consumed. Whether playback is allowed on a mobile network is decided
 * on every call by instantiating a strategy class named in the SDK context map. isPauseIn3GNet and
 * isPauseInNetBad both answer the question and apply the pause.
 */
package com.xiaomi.mirec.videoplayer.core.playerview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.xiaomi.mirec.videoplayer.base.SdkContext;
import com.xiaomi.mirec.videoplayer.core.videoview.PlayerVideoView;
import com.xiaomi.mirec.videoplayer.listener.OnNetStrategy;
import com.xiaomi.mirec.videoplayer.listener.PlayerListenerManager;
import com.xiaomi.mirec.videoplayer.util.NetworkUtils;

public class PlayerViewNetObserver{
    private PlayerVideoView mVideoView;
    private PlayerViewImpl mPlayerViewImpl;
    private boolean isFirst = false;
    public PlayerViewNetObserver(PlayerViewImpl playerViewImpl) {
        mPlayerViewImpl = playerViewImpl;
        // Captured once. After a reset, PlayerViewImpl builds a new observer that sees the new
        // child.
        mVideoView = (PlayerVideoView) playerViewImpl.getChildAt(0);
    }
    
    public void init(Context context) {
        registerNetReceiver(context);
    }
    
    public void destroy(Context context) {
        unRegisterReceiver(context);
    }
    
    //region 网络相关
    private void registerNetReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(netReceiver, intentFilter);
        // The next onReceive call is skipped and only clears this flag.
        isFirst = true;
    }
    
    public void unRegisterReceiver(Context context) {
        try {
            if (netReceiver != null) {
                context.unregisterReceiver(netReceiver);
            }
        } catch (Exception e) {
        
        }
    }
    
    private void resumeOnWiFi() {
        // Takes effect only after the first broadcast, and only while the player is resumed. If
        // the position is 0 or the state value is 1, playback restarts with play; otherwise
        // onResume continues.
        if (!isFirst && mPlayerViewImpl.isResumed()) {
            // 切换到wifi时继续播放
            if (mVideoView.getCurrentPosition() == 0 || mVideoView.getPlayerState() == 1)
                mVideoView.play();
            else
                mVideoView.onResume();
        }
    }
    
    private void pauseOn3G() {
        // When the strategy allows mobile playback, nothing happens. Otherwise the view pauses
        // only if it has advanced past position 0, and listeners get onMobileNet either way.
        if (isEnablePlay()) {
            return;
        }
        if (mVideoView != null && mVideoView.getCurrentPosition() > 0) {
            mVideoView.onPause();
        }
        PlayerListenerManager.getInstance().onMobileNet();
    }
    
    private void pauseOnNetBad() {
        // Pauses only a playing view, but reports onError to listeners every time.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.onPause();
        }
        PlayerListenerManager.getInstance().onError();
    }
    
    public boolean isPauseIn3GNet(Context context) {
        // 不是手机网络
        if (!NetworkUtils.is3GNet(context))
            return false;
        // 非wifi可以播放视频
        if (isEnablePlay()) {
            return false;
        }
        
        // The true result and the pause go together: callers stop starting or resuming playback.
        pauseOn3G();
        return true;
    }
    
    public boolean isPauseInNetBad(Context context) {
        // 网络状况良好
        if (!NetworkUtils.isNetBad(context)) {
            return false;
        }
        pauseOnNetBad();
        return true;
    }
    
    private boolean isEnablePlay() {
        // A new strategy instance is created on each call. If key 8 is absent, the null class name
        // makes Class.forName throw, which is caught and counts as mobile playback not allowed.
        String className = (String) SdkContext.getInstance().getMap().get(8);
        try {
            OnNetStrategy onNetStrategy = (OnNetStrategy) Class.forName(className).newInstance();
            return onNetStrategy.isMobileNetPlay();
        } catch (Exception e) {
            return false;
        }
    }
    
    BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Bad-network broadcasts are dropped here and still clear isFirst. Any non-mobile,
            // non-bad network is treated as Wi-Fi.
            if (isFirst || NetworkUtils.isNetBad(context)) {
                isFirst = false;
                return;
            }
            if (NetworkUtils.is3GNet(context)) {
                pauseOn3G();
            } else {
                resumeOnWiFi();
            }
            isFirst = false;
        }
    };
}
