/*
 * Process-wide singleton holding the application context, player config, current play parameters,
 * the lazy-release flag, a registry of class names and a list of players waiting for release. The
 * register methods store names in mMap under fixed keys: 1 loading, 2 complete, 3 error, 4 net
 * tip, 6 controller, 7 first loading, 8 net strategy. init must run before anything reads
 * getContext. Players queued with addReleasedPlayer are released together by releasePlayer.
 */
package com.xiaomi.mirec.videoplayer.base;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;
import com.xiaomi.mirec.videoplayer.core.PlayParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SdkContext {
    public static Context mContext;
    private static final SdkContext ourInstance = new SdkContext();
    /**
     * Static and unsynchronized, so it is shared by the whole process.
     */
    private static List<ExoPlayer> ReleasedPlayers = new ArrayList<>();
    private PlayerConfig mConfig;
    private PlayParam mPlayParam;
    private boolean mIsLazyRelease = false;
    private HashMap<Integer, String> mMap = new HashMap<>();
    private HashMap<Integer, ArrayList<Integer>> mEventMap = new HashMap<>();

    public static SdkContext getInstance() {
        return ourInstance;
    }

    private SdkContext() {
    }

    public void init(Context context) {
        // Keeps the application context rather than the one passed in, so the stored context
        // outlives any activity.
        mContext = context.getApplicationContext();
    }

    public Context getContext() {
        return mContext;
    }

    public HashMap<Integer, ArrayList<Integer>> getEventMap() {
        return mEventMap;
    }

    public HashMap<Integer, String> getMap() {
        return mMap;
    }

    public void registerComplete(String clazz) {
        // Registering again replaces the previous class name in that slot.
        mMap.put(2, clazz);
    }

    public void registerErrorView(String clazz) {
        mMap.put(3, clazz);
    }

    public void registerLoadingView(String clazz) {
        mMap.put(1, clazz);
    }

    public void registerNetTipView(String clazz) {
        mMap.put(4, clazz);
    }

    public void registerControllerView(String clazz) {
        mMap.put(6, clazz);
    }

    public void registerFirstLoadingView(String clazz) {
        mMap.put(7, clazz);
    }


    public void registerNetStrategy(String clazz) {
        mMap.put(8, clazz);
    }

    /**
     * Appends to the list under key 1 and keeps duplicates: registering [5] twice gives [5, 5].
     */
    public void registerPlayEventViewId(ArrayList<Integer> filterList) {
        ArrayList<Integer> events = mEventMap.get(1);
        if (events == null) {
            events = new ArrayList<>();
        }
        events.addAll(filterList);
        mEventMap.put(1, events);
    }

    public PlayerConfig getConfig() {
        // Created lazily on first use; after setConfig(null), the next call builds a fresh
        // default.
        if (mConfig == null) {
            mConfig = PlayerConfig.createDefaultConfig();
        }
        return mConfig;
    }

    public void setConfig(PlayerConfig playerConfig) {
        mConfig = playerConfig;
    }

    public PlayParam getPlayParam() {
        return mPlayParam;
    }

    public void setPlayParam(PlayParam param) {
        mPlayParam = param;
    }

    public void addReleasedPlayer(ExoPlayer player) {
        ReleasedPlayers.add(player);
    }

    public void releasePlayer() {
        // Releases every queued player, then empties the list, so a second call does nothing until
        // more players are added.
        for (ExoPlayer player : ReleasedPlayers) {
            player.release();
        }
        ReleasedPlayers.clear();
    }

    public boolean isLazyRelease() {
        return mIsLazyRelease;
    }

    public void setLazyRelease(boolean lazyRelease) {
        mIsLazyRelease = lazyRelease;
    }
}
