// Stand-in for the AnyChat SDK's AnyChatCoreSDK (the AnyChat video-call engine and its server
// protocol are not served). Connect really reaches the given server over TCP and reports whether
// it answered; a login queued before that is answered after a successful connect, with a user id
// derived from the login name. Room entry answers once logged in. The server's business objects
// are a small queue model: entering an area answers 402, joining a queue 501, and the queue tells
// its length and how many wait ahead; an agent (driven from outside, agentCallsNext) calls the
// first user waiting, and a reply starts the call in a new room (3). A user may also call an agent
// directly, whose answer (agentAnswers, driven from outside) starts the call in a new room. Either
// side may hang up (agentHangsUp, or the finish control). No media flows: cameras report closed
// and videos have no size. Events arrive on the main thread, as the engine delivers them.
package com.bairuitech.anychat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnyChatCoreSDK {
    public static final int CONNECT_TIMEOUT_MS = 5000;
    public static final int ERROR_NOT_CONNECTED = 100;

    public static AnyChatCameraHelper mCameraHelper = new AnyChatCameraHelper();
    private static final Map<Integer, Integer> sOptions = new HashMap<>();
    private static AnyChatCoreSDK sInstance;
    private static final Map<Integer, List<Integer>> sQueues = new HashMap<>();
    private static final Map<String, Integer> sObjectValues = new HashMap<>();
    private static final Map<Integer, String> sAgentNames = new HashMap<>();
    private static int sNextRoomId = 1;

    public final AnyChatVideoHelper mVideoHelper = new AnyChatVideoHelper();
    public final AnyChatSensorHelper mSensorHelper = new AnyChatSensorHelper();

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private AnyChatBaseEvent mBaseEvent;
    private AnyChatVideoCallEvent mVideoCallEvent;
    private AnyChatUserInfoEvent mUserInfoEvent;
    private AnyChatObjectEvent mObjectEvent;
    private int mCallPeer;
    /** Whether this user called mCallPeer, who has not answered yet. */
    private boolean mCalling;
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

    public void SetObjectEvent(AnyChatObjectEvent event) {
        mObjectEvent = event;
    }

    public boolean isConnected() {
        return mSocket != null;
    }

    public void Connect(final String host, final int port) {
        Logout();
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
        return userId == mUserId || userId == -1 ? mLoginName : sAgentNames.get(userId);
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
        synchronized (sQueues) {
            for (List<Integer> queue : sQueues.values()) {
                queue.remove((Integer) mUserId);
            }
        }
        mCallPeer = 0;
        mCalling = false;
        mLoginName = null;
        mUserId = 0;
        closeSocket();
    }

    public void Release() {
        Logout();
        mBaseEvent = null;
        mVideoCallEvent = null;
        mUserInfoEvent = null;
        mObjectEvent = null;
    }

    /** Sets an int value of a server object (type 8 is a user: 9 its queue priority...). */
    public static int ObjectSetIntValue(int objectType, int objectId, int infoName, int value) {
        synchronized (sQueues) {
            sObjectValues.put(objectType + "/" + objectId + "/" + infoName, value);
        }
        return 0;
    }

    /** A queue's (type 5) length (504) and the users waiting ahead of this one (502); else a set value. */
    public static int ObjectGetIntValue(int objectType, int objectId, int infoName) {
        synchronized (sQueues) {
            List<Integer> queue = sQueues.get(objectId);
            if (objectType == 5 && queue != null && (infoName == 504 || infoName == 502)) {
                int ahead = sInstance == null ? -1 : queue.indexOf(sInstance.mUserId);
                return infoName == 504 || ahead < 0 ? queue.size() : ahead;
            }
            Integer value = sObjectValues.get(objectType + "/" + objectId + "/" + infoName);
            return value == null ? 0 : value;
        }
    }

    /** Controls a server object once logged in: 401 enters an area, 501 joins a queue, 502 leaves it. */
    public static int ObjectControl(int objectType, int objectId, int control, int param1, int param2,
                                    int param3, int param4, String strParam) {
        final AnyChatCoreSDK sdk = sInstance;
        if (sdk == null || sdk.mLoginName == null) {
            return ERROR_NOT_CONNECTED;
        }
        synchronized (sQueues) {
            List<Integer> queue = sQueues.get(objectId);
            if (control == 501 && queue == null) {
                queue = new ArrayList<>();
                sQueues.put(objectId, queue);
            }
            if (control == 501 && !queue.contains(sdk.mUserId)) {
                queue.add(sdk.mUserId);
            } else if (control == 502 && queue != null) {
                queue.remove((Integer) sdk.mUserId);
            }
        }
        if (control == 401 || control == 501) {
            final int event = control == 401 ? 402 : 501;
            sdk.mMain.post(() -> {
                if (sdk.mObjectEvent != null) {
                    sdk.mObjectEvent.OnAnyChatObjectEvent(objectType, objectId, event, 0, 0, 0, 0, "");
                }
            });
        }
        return 0;
    }

    /** The server's side of an agent: takes the first user waiting in the queue and calls them. */
    public static int agentCallsNext(int queueId, int agentUserId, String agentName) {
        final AnyChatCoreSDK sdk = sInstance;
        int userId;
        synchronized (sQueues) {
            List<Integer> queue = sQueues.get(queueId);
            if (queue == null || queue.isEmpty()) {
                return 0;
            }
            userId = queue.remove(0);
            sAgentNames.put(agentUserId, agentName);
        }
        if (sdk != null && userId == sdk.mUserId) {
            sdk.mCallPeer = agentUserId;
            sdk.postCallEvent(1, agentUserId, 0, 0, 0);
        }
        return userId;
    }

    /** The agent this user called answers: the call starts in a new room, returned (0: no such call). */
    public static int agentAnswers(int agentUserId) {
        final AnyChatCoreSDK sdk = sInstance;
        if (sdk == null || !sdk.mCalling || sdk.mCallPeer != agentUserId) {
            return 0;
        }
        sdk.mCalling = false;
        int roomId = nextRoomId();
        sdk.postCallEvent(2, agentUserId, 0, 0, 0);
        sdk.postCallEvent(3, agentUserId, 0, 0, roomId);
        return roomId;
    }

    /** The agent in a call with this user hangs up. */
    public static void agentHangsUp() {
        final AnyChatCoreSDK sdk = sInstance;
        if (sdk != null && sdk.mCallPeer != 0) {
            int agent = sdk.mCallPeer;
            sdk.mCallPeer = 0;
            sdk.mCalling = false;
            sdk.postCallEvent(4, agent, 0, 0, 0);
        }
    }

    /**
     * Call controls: 1 calls an agent (who answers through agentAnswers), 2 replies to the agent
     * calling this user (0 accepts: the call starts), 4 ends the call.
     */
    public void VideoCallControl(int eventType, int userId, int errorCode, int flags, int param, String userStr) {
        if (eventType == 1 && userId != 0) {
            mCallPeer = userId;
            mCalling = true;
            return;
        }
        if (userId == 0 || userId != mCallPeer) {
            return;
        }
        mCalling = false;
        if (eventType == 2 && errorCode == 0) {
            postCallEvent(3, userId, 0, flags, nextRoomId());
        } else if (eventType == 2 || eventType == 4) {
            mCallPeer = 0;
            if (eventType == 4) {
                postCallEvent(4, userId, 0, 0, 0);
            }
        }
    }

    private static synchronized int nextRoomId() {
        return sNextRoomId++;
    }

    private void postCallEvent(int eventType, int userId, int errorCode, int flags, int param) {
        mMain.post(() -> {
            if (mVideoCallEvent != null) {
                mVideoCallEvent.OnAnyChatVideoCallEvent(eventType, userId, errorCode, flags, param, "");
            }
        });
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
