package com.norlatix.common.data;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.jr.account.XiaomiAccountManager;

/**
 * Hands out the session of the signed-in user. The screens of one pass share it: each activity
 * gets it as a SessionSaveData in its intent and comes back to the same live session, or to a copy
 * of it when the process was restarted in between.
 */
public class SessionManager {
    private static Session sCurrent;

    /**
     * The live session of the signed-in user, new when there is none or another user signed in;
     * null while nobody is signed in.
     */
    public static synchronized Session getSession(Context context) {
        String userId = XiaomiAccountManager.getUserId();
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        if (sCurrent == null || !TextUtils.equals(sCurrent.getUserId(), userId)) {
            sCurrent = new Session(context, new Session.SessionSaveData(userId));
        }
        return sCurrent;
    }

    public static Session.SessionSaveData saveSession(Session session) {
        return session.getSaveData();
    }

    /**
     * The session that data was saved from; defaultSession when there is no data.
     */
    public static synchronized Session restoreSession(Context context, Session.SessionSaveData data,
            Session defaultSession) {
        if (data == null) {
            return defaultSession;
        }
        if (sCurrent == null || !TextUtils.equals(sCurrent.getId(), data.mId)) {
            sCurrent = new Session(context, data);
        }
        return sCurrent;
    }
}
