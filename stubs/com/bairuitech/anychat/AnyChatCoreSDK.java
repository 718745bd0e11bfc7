// Stand-in for the AnyChat SDK's AnyChatCoreSDK (the AnyChat video-call engine and its server
// protocol are not served). Connect really reaches the given server over TCP and reports whether
// it answered; a login queued before that is answered after a successful connect, with a user id
// derived from the login name. Room entry answers once logged in. No media flows: cameras report
// closed and videos have no size. Events arrive on the main thread, as the engine delivers them.
package com.bairuitech.anychat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

public class AnyChatCoreSDK {
    public static final int CONNECT_TIMEOUT_MS = 5000;
    public static final int ERROR_NOT_CONNECTED = 100;

    public static AnyChatCameraHelper mCameraHelper = new AnyChatCameraHelper();
    private static final Map<Integer, Integer> sOptions = new HashMap<>();
    private static AnyChatCoreSDK sInstance;

    public final AnyChatVideoHelper mVideoHelper = new AnyChatVideoHelper();
    public final AnyChatSensorHelper mSensorHelper = new AnyChatSensorHelper();

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private AnyChatBaseEvent mBaseEvent;
    private AnyChatVideoCallEvent mVideoCallEvent;
    private AnyChatUserInfoEvent mUserInfoEvent;
    private volatile Socket mSocket;
    private volatile boolean mConnecting;
    private String mPendingLoginName;
    private String mLoginName;
    private int mUserId;
    private int mRoomId = -1;
    private final Map<Integer, Integer> mCameraControl = new HashMap<>();
    private final Map<Integer, Integer> mSpeakControl = new HashMap<>();

    public static synchronized AnyChatCoreSDK getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AnyChatCoreSDK();
        }
        return sInstance;
    }

    public static synchronized void SetSDKOptionInt(int option, int value) {
        sOptions.put(option, value);
    }

    public static synchronized int GetSDKOptionInt(int option) {
        Integer value = sOptions.get(option);
        return value == null ? 0 : value;
    }

    public void InitSDK(int osVersion, int flags) {
    }

    public void SetBaseEvent(AnyChatBaseEvent event) {
        mBaseEvent = event;
    }

    public void SetVideoCallEvent(AnyChatVideoCallEvent event) {
        mVideoCallEvent = event;
    }

    public void SetUserInfoEvent(AnyChatUserInfoEvent event) {
        mUserInfoEvent = event;
    }

    public boolean isConnected() {
        return mSocket != null;
    }

    public void Connect(final String host, final int port) {
        mConnecting = true;
        new Thread(() -> {
            Socket socket = new Socket();
            boolean ok;
            try {
                socket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
                ok = true;
            } catch (IOException | IllegalArgumentException e) {
                ok = false;
            }
            final boolean connected = ok;
            mMain.post(() -> {
                mConnecting = false;
                mSocket = connected ? socket : null;
                if (mBaseEvent != null) {
                    mBaseEvent.OnAnyChatConnectMessage(connected);
                }
                if (connected && mPendingLoginName != null) {
                    answerLogin(mPendingLoginName);
                }
                mPendingLoginName = null;
            });
        }, "AnyChatConnect").start();
    }

    public void Login(String name, String password) {
        if (mConnecting) {
            mPendingLoginName = name;
        } else if (isConnected()) {
            mMain.post(() -> answerLogin(name));
        } else if (mBaseEvent != null) {
            final AnyChatBaseEvent event = mBaseEvent;
            mMain.post(() -> event.OnAnyChatLoginMessage(0, ERROR_NOT_CONNECTED));
        }
    }

    private void answerLogin(String name) {
        mLoginName = name;
        mUserId = (name.hashCode() & 0x7fffffff) % 1000000 + 1;
        if (mBaseEvent != null) {
            mBaseEvent.OnAnyChatLoginMessage(mUserId, 0);
        }
    }

    public String GetUserName(int userId) {
        return userId == mUserId || userId == -1 ? mLoginName : null;
    }

    public void EnterRoom(int roomId, String password) {
        final int error = mLoginName != null ? 0 : ERROR_NOT_CONNECTED;
        if (error == 0) {
            mRoomId = roomId;
        }
        if (mBaseEvent != null) {
            final AnyChatBaseEvent event = mBaseEvent;
            mMain.post(() -> event.OnAnyChatEnterRoomMessage(roomId, error));
        }
    }

    public void LeaveRoom(int roomId) {
        mRoomId = -1;
    }

    public int[] GetRoomOnlineUsers(int roomId) {
        return new int[0];
    }

    public void Logout() {
        mLoginName = null;
        mUserId = 0;
        closeSocket();
    }

    public void Release() {
        Logout();
        mBaseEvent = null;
        mVideoCallEvent = null;
        mUserInfoEvent = null;
    }

    private void closeSocket() {
        Socket socket = mSocket;
        mSocket = null;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    public void UserCameraControl(int userId, int open) {
        mCameraControl.put(userId, open);
    }

    public void UserSpeakControl(int userId, int open) {
        mSpeakControl.put(userId, open);
    }

    /** Whether the app asked to open this user's camera (1) or not (0). */
    public int getCameraControl(int userId) {
        Integer open = mCameraControl.get(userId);
        return open == null ? 0 : open;
    }

    /** No capture device is driven here, so no camera is ever open (state 2). */
    public int GetCameraState(int userId) {
        return 0;
    }

    public int GetUserVideoWidth(int userId) {
        return 0;
    }

    public int GetUserVideoHeight(int userId) {
        return 0;
    }

    public void SetVideoPos(int userId, Surface surface, int left, int top, int right, int bottom) {
    }

    public String[] EnumVideoCapture() {
        return new String[0];
    }

    public void SelectVideoCapture(String name) {
    }
}
