/*
 * Holds one pass of the signed-in user through the wallet. A Session wraps a SessionSaveData that
 * carries the id, user id, closed and error state, and a MemoryStorage of values grouped by
 * process id, and that save data is what gets parceled between activities. The many storage
 * accessors all return that same store, and UserConfig and UserInfo read fixed groups from it.
 * ProcessManager drops a process's group when it ends. RefreshState lives only in the Session
 * object and is not parceled, so a session rebuilt from saved data starts with every refresh flag
 * false.
 */
package com.norlatix.common.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * One pass of the user through the wallet, from an entry to its result. It holds the signed-in
 * user and a key/value store grouped by process id (an order, a card binding...), which the
 * screens of that pass share. The session travels between activities as a SessionSaveData.
 */
public class Session {
    private final Context mContext;
    private final SessionSaveData mData;
    private final RefreshState mRefreshState = new RefreshState();

    Session(Context context, SessionSaveData data) {
        // The application context, since SessionManager keeps the current session in a static
        // field that outlives any one activity.
        mContext = context.getApplicationContext();
        mData = data;
    }

    public Context getContext() {
        return mContext;
    }

    public String getId() {
        return mData.mId;
    }

    public String getUserId() {
        return mData.mUserId;
    }

    public MemoryStorage getMemoryStorage() {
        return mData.mStorage;
    }

    /* The store is read under these names too. */

    public MemoryStorage getStorage() {
        return getMemoryStorage();
    }

    public MemoryStorage getData() {
        return getMemoryStorage();
    }

    public MemoryStorage getDataStore() {
        return getMemoryStorage();
    }

    public MemoryStorage getStore() {
        return getMemoryStorage();
    }

    public MemoryStorage getSessionData() {
        return getMemoryStorage();
    }

    public MemoryStorage getProcessData() {
        return getMemoryStorage();
    }

    public MemoryStorage getProcessStore() {
        return getMemoryStorage();
    }

    public MemoryStorage getProcessStorage() {
        return getMemoryStorage();
    }

    public synchronized boolean isClosed() {
        return mData.mClosed;
    }

    public synchronized int getErrorCode() {
        return mData.mErrorCode;
    }

    public synchronized String getErrorMessage() {
        return mData.mErrorMessage;
    }

    /**
     * The signed-in user's own preferences.
     */
    public SharedPreferences getPreferences() {
        // Looked up on each call by the session's user id.
        return UserStorage.of(mContext, getUserId()).getDefaultPrefs();
    }

    /**
     * The signed-in user's own directory in the app's storage.
     */
    public File getUserDataDir() {
        return UserStorage.of(mContext, getUserId()).getStorageDir();
    }

    /**
     * The user's wallet settings from the server, as the code that fetches them keeps them in the
     * store under the group {@link UserConfig#GROUP}.
     */
    public UserConfig getUserConfig() {
        // A fresh view on each call that holds nothing itself and reads the live store, so values
        // put later are seen.
        return new UserConfig();
    }

    /**
     * What is known of the user's wallet, kept in the store under the group {@link UserInfo#GROUP}.
     */
    public UserInfo getUserInfo() {
        return new UserInfo();
    }

    /**
     * Which lists changed in this pass and must be fetched again.
     */
    public RefreshState getRefreshState() {
        return mRefreshState;
    }

    /**
     * A new manager per call; it keeps no state of its own and only works on this session's store.
     */
    public ProcessManager getProcessManager() {
        return new ProcessManager();
    }

    SessionSaveData getSaveData() {
        return mData;
    }

    /**
     * Ends the processes of this session.
     */
    public class ProcessManager {
        /**
         * Drops all that the session holds for the process.
         */
        public void release(String processId) {
            // Removes the whole group named by the process id, while values under other process
            // ids stay.
            getMemoryStorage().removeAll(processId);
        }
    }

    public class UserConfig {
        public static final String GROUP = "userConfig";

        public boolean isNfcSession() {
            // A missing or non-boolean value reads as false through getBoolean.
            return getMemoryStorage().getBoolean(GROUP, "isNfcSession");
        }

        public boolean isNfcCardAvailable() {
            return getMemoryStorage().getBoolean(GROUP, "isNfcCardAvailable");
        }

        public boolean isSkipIntro() {
            return getMemoryStorage().getBoolean(GROUP, "isSkipIntro");
        }
    }

    public class UserInfo {
        public static final String GROUP = "userInfo";

        public boolean hasBankCard() {
            return getMemoryStorage().getBoolean(GROUP, "hasBankCard");
        }
    }

    /**
     * Plain flags with no lock, belonging to this session object only.
     */
    public static class RefreshState {
        private boolean mNeedRefreshBankCards;
        private boolean mNeedRefreshBalance;
        private boolean mNeedRefreshPayTypes;

        public void setNeedRefreshBankCards(boolean needRefresh) {
            mNeedRefreshBankCards = needRefresh;
        }

        public void setNeedRefreshBalance(boolean needRefresh) {
            mNeedRefreshBalance = needRefresh;
        }

        public void setNeedRefreshPayTypes(boolean needRefresh) {
            mNeedRefreshPayTypes = needRefresh;
        }
    }

    /**
     * Values of one session, grouped by process id. Values are strings, numbers, booleans or
     * other Parcel-writable objects.
     */
    public static class MemoryStorage {
        /**
         * The outer key is the process id (the group) and the inner key is the value's name.
         */
        private final Map<String, Map<String, Object>> mGroups = new HashMap<>();

        public synchronized void put(String group, String key, Object value) {
            // Groups are made on the first put, so an unknown group simply reads as null.
            Map<String, Object> values = mGroups.get(group);
            if (values == null) {
                values = new HashMap<>();
                mGroups.put(group, values);
            }
            values.put(key, value);
        }

        public synchronized Object get(String group, String key) {
            Map<String, Object> values = mGroups.get(group);
            return values == null ? null : values.get(key);
        }

        public synchronized void remove(String group, String key) {
            Map<String, Object> values = mGroups.get(group);
            if (values != null) {
                values.remove(key);
            }
        }

        /**
         * Drops every value of one process.
         */
        public synchronized void removeAll(String group) {
            mGroups.remove(group);
        }

        public String getString(String group, String key) {
            return getString(group, key, null);
        }

        public String getString(String group, String key, String defaultValue) {
            Object value = get(group, key);
            // Any stored type is turned into text, e.g. a Long 5 gives "5"; only a missing or null
            // value gives the default.
            return value == null ? defaultValue : String.valueOf(value);
        }

        public String getStringOrDefault(String group, String key, String defaultValue) {
            return getString(group, key, defaultValue);
        }

        public boolean getBoolean(String group, String key) {
            return getBoolean(group, key, false);
        }

        public boolean getBoolean(String group, String key, boolean defaultValue) {
            Object value = get(group, key);
            // A Boolean is returned as is and a String is parsed, so "TRUE" gives true and "yes"
            // gives false. Any other type, such as an Integer 1, and a missing value give the
            // default.
            if (value instanceof Boolean) {
                return (Boolean) value;
            }
            return value instanceof String ? Boolean.parseBoolean((String) value) : defaultValue;
        }

        public long getLong(String group, String key) {
            Object value = get(group, key);
            // Any Number is narrowed with longValue, so a Double 2.9 gives 2. A String is parsed,
            // while a missing value, another type or unparseable text gives 0.
            if (value instanceof Number) {
                return ((Number) value).longValue();
            }
            try {
                return value instanceof String ? Long.parseLong((String) value) : 0;
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        synchronized void writeToParcel(Parcel dest) {
            // The layout is the group count, then a name and a map for each group, and
            // readFromParcel reads it back in that order. Values the Parcel cannot write make
            // writeMap throw.
            dest.writeInt(mGroups.size());
            for (Map.Entry<String, Map<String, Object>> group : mGroups.entrySet()) {
                dest.writeString(group.getKey());
                dest.writeMap(group.getValue());
            }
        }

        synchronized void readFromParcel(Parcel in) {
            int size = in.readInt();
            for (int i = 0; i < size; i++) {
                String group = in.readString();
                Map<String, Object> values = new HashMap<>();
                // Values are read with the class loader of Session. Groups are added to the ones
                // already present, not swapped in for the whole store.
                in.readMap(values, Session.class.getClassLoader());
                mGroups.put(group, values);
            }
        }
    }

    /**
     * What a session is made of, to hand it to the next activity or keep it across recreation.
     */
    public static class SessionSaveData implements Parcelable {
        /**
         * The id and the user never change after creation.
         */
        final String mId;
        final String mUserId;
        final MemoryStorage mStorage;
        boolean mClosed;
        int mErrorCode;
        String mErrorMessage;

        SessionSaveData(String userId) {
            // A random id per new session; SessionManager.restoreSession compares it to tell
            // whether saved data belongs to the live session.
            mId = UUID.randomUUID().toString();
            mUserId = userId;
            mStorage = new MemoryStorage();
        }

        SessionSaveData(Parcel in) {
            // Fields are read in the exact order writeToParcel writes them, so changing one side
            // without the other misreads every later field.
            mId = in.readString();
            mUserId = in.readString();
            mClosed = in.readByte() != 0;
            mErrorCode = in.readInt();
            mErrorMessage = in.readString();
            mStorage = new MemoryStorage();
            mStorage.readFromParcel(in);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mId);
            dest.writeString(mUserId);
            // The flag is written as one byte, 1 for closed and 0 otherwise.
            dest.writeByte((byte) (mClosed ? 1 : 0));
            dest.writeInt(mErrorCode);
            dest.writeString(mErrorMessage);
            mStorage.writeToParcel(dest);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<SessionSaveData> CREATOR = new Creator<SessionSaveData>() {
            @Override
            public SessionSaveData createFromParcel(Parcel in) {
                return new SessionSaveData(in);
            }

            @Override
            public SessionSaveData[] newArray(int size) {
                return new SessionSaveData[size];
            }
        };
    }
}
