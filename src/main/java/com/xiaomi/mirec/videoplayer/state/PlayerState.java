/*
 * Integer codes shared by the player. Several status constants also serve as keys into the SDK
 * context map that names overlay classes, and EventType separates a plain play action from the
 * re-entry play button.
 */
package com.xiaomi.mirec.videoplayer.state;

public class PlayerState {
    public static final int STATE_LOADING = 1;
    public static final int STATE_COMPLETE = 2;
    public static final int STATE_ERROR = 3;
    public static final int STATE_NET_TIP = 4;
    public static final int STATE_PROGRESS_DATA = 5;    //进度和速度数据回调
    public static final int PLAYER_CONTROLLER_VIEW = 6;
    public static final int PLAYER_FIRST_LOADING = 7;
    public static final int PLAYER_NET_STRATEGY = 8;

    /**
     * 事件类型
     */
    public static final class EventType{
        public static final int PLAY = 1;   //播放
        public static final int RESTART = 2;    //二次进入播放按钮
    }
}
