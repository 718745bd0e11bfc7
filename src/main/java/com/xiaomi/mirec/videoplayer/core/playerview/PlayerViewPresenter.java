/*
 * Ties screen-state events to the player view. bind broadcasts a pause command to the music
 * service and starts a ScreenStateMonitor: screen-off pauses the player, and screen-on or
 * user-present resumes it. Resume still passes PlayerViewImpl's checks. For example, on screen-on
 * while locked, resume returns early, and the later user-present event resumes playback. unBind
 * stops the monitor.
 */
package com.xiaomi.mirec.videoplayer.core.playerview;

import android.content.Context;
import android.content.Intent;

import com.xiaomi.mirec.videoplayer.core.ScreenStateMonitor;

public class PlayerViewPresenter {
    
    private PlayerViewImpl mPlayerViewImpl;
    private ScreenStateMonitor mScreenMonitor;
    
    public PlayerViewPresenter(Context context, PlayerViewImpl playerViewImpl) {
        mPlayerViewImpl = playerViewImpl;
    }
    
    protected void bind(Context context) {
        initObserver(context);
    }
    
    private void initObserver(Context context) {
        pauseMusicService(context);
        initScreenObserver(context);
    }
    
    private void initScreenObserver(Context context) {
        mScreenMonitor = new ScreenStateMonitor(context, mScreenStateListener);
        mScreenMonitor.startMonitor();
    }
    
    private void pauseMusicService(Context context) {
        // Sent once per bind, so every re-init after a reset sends it again.
        final Intent intent = new Intent("com.android.music.musicservicecommand");
        intent.putExtra("command", "pause");
        context.sendBroadcast(intent);
    }
    
    public void stopMonitor() {
        // The null check and the nulling below make repeated stops harmless, as in destroy after
        // reset.
        if (mScreenMonitor != null) {
            mScreenMonitor.stopMonitor();
            mScreenMonitor = null;
        }
    }
    
    private ScreenStateMonitor.ScreenStateListener mScreenStateListener = new ScreenStateMonitor.ScreenStateListener() {
        @Override
        public void onScreenOn() {
            mPlayerViewImpl.resume();
        }
        
        @Override
        public void onScreenOff() {
            mPlayerViewImpl.pause();
        }
        
        @Override
        public void onUserPresent() {
            mPlayerViewImpl.resume();
        }
    };
    
    protected void unBind(Context context) {
        stopMonitor();
    }

}
