// Stand-in for AnyChat's business-centre CallCenter (vendor demo code, not served): the signed-in
// user, the known users and the video call requests sent to the AnyChat server (kept in order and
// handed to the engine, whose queue model's agent answers them).
package com.bairuitech.bussinesscenter;

import android.app.Dialog;
import android.content.Context;

import com.bairuitech.anychat.AnyChatCoreSDK;

import java.util.ArrayList;
import java.util.List;

public class CallCenter {
    public static Context context;
    public static CallRequest request;
    public static int currentUserId;
    public static String currentUserName;
    public static boolean notifyEnabled = true;
    public static final List<UserItem> users = new ArrayList<>();
    public static final List<Integer> userIds = new ArrayList<>();
    private static final List<int[]> sSentRequests = new ArrayList<>();
    private static final CallCenter INSTANCE = new CallCenter();

    public static CallCenter getInstance() {
        return INSTANCE;
    }

    /** The known users: the one signed in to AnyChat. */
    public void loadUsers() {
        users.clear();
        userIds.clear();
        if (currentUserId != 0) {
            users.add(new UserItem(currentUserId, currentUserName));
            userIds.add(currentUserId);
        }
    }

    public static UserItem findUser(int userId) {
        for (UserItem user : users) {
            if (user.getUserId() == userId) {
                return user;
            }
        }
        return null;
    }

    /** Sends a video call control (1 request, 2 reply, 3 start, 4 finish) to a user. */
    public static synchronized void sendRequest(int eventType, int userId, int errorCode, int flags, String param) {
        sSentRequests.add(new int[]{eventType, userId, errorCode, flags});
        AnyChatCoreSDK.getInstance(context).VideoCallControl(eventType, userId, errorCode, flags, 0, param);
    }

    public static synchronized List<int[]> getSentRequests() {
        return new ArrayList<>(sSentRequests);
    }

    public void PlayCallNotifier() {
    }

    /** A refused or failed call ends the waiting dialog's session. */
    public void onSessionResult(int userId, int errorCode, String action, Dialog dialog) {
        if (errorCode != 0) {
            request = null;
        }
    }

    public void release() {
        request = null;
    }
}
