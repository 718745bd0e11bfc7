/*
 * A service that owns one StatEventStore and exposes it two ways. Bound clients read events
 * through the IStatEventProvider binder. Writes arrive as start intents whose extras carry an
 * ACTION_ code and its arguments under the KEY_ names. The store is created in onCreate, which
 * runs before onBind or onStartCommand, so both paths share the same instance.
 */
package com.xiaomi.mistatistic.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.xiaomi.mistatistic.sdk.data.StatEventPojo;
import com.xiaomi.mistatistic.sdk.storage.StatEventStore;

import java.util.List;

public class BaseService extends Service {
    /**
     * Action codes are read from the KEY_TYPE extra, and codes other than 1 to 5 are ignored.
     */
    public static final int ACTION_SAVE_EVENT = 1;
    public static final int ACTION_UPDATE_VALUE = 2;
    public static final int ACTION_CLEAR = 3;
    public static final int ACTION_DELETE_BEFORE = 4;
    public static final int ACTION_DELETE_RANGE = 5;

    /**
     * These are the extra names callers must use when building the start intent. Each action reads
     * only the keys it needs.
     */
    public static final String KEY_TYPE = "type";
    public static final String KEY_EVENT_POJO = "StatEventPojo";
    public static final String KEY_NAME = "key";
    public static final String KEY_CATEGORY = "category";
    public static final String KEY_NEW_VALUE = "newValue";
    public static final String KEY_TIME_STAMP = "timeStamp";
    public static final String KEY_START_TIME = "startTime";
    public static final String KEY_END_TIME = "endTime";

    private StatEventStore statStore;

    @Override
    public IBinder onBind(Intent intent) {

        return new IStatEventProvider.Stub() {
            @Override
            public StatEventPojo getEvent(String key, String category) {
                return statStore.getEvent(key, category);
            }

            @Override
            public List<StatEventPojo> getEvents(long timeStamp) {
                return statStore.getEvents(timeStamp);
            }

            @Override
            public int getCount() {
                return statStore.getCount();
            }
        };
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Intents without extras or without KEY_TYPE do nothing. A null intent arrives when the
        // system restarts this sticky service.
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            if (bundle.containsKey(KEY_TYPE)) {
                int type = bundle.getInt(KEY_TYPE);
                String key;
                String category;
                String newValue;
                long timeStamp;
                long startTime, endTime;
                switch (type) {
                    case ACTION_SAVE_EVENT:
                        StatEventPojo statEvent = bundle.getParcelable(KEY_EVENT_POJO);
                        statStore.insertEvent(statEvent);
                        break;
                    case ACTION_UPDATE_VALUE:
                        key = bundle.getString(KEY_NAME);
                        category = bundle.getString(KEY_CATEGORY);
                        newValue = bundle.getString(KEY_NEW_VALUE);
                        statStore.updateEventValue(key, category, newValue);
                        break;
                    case ACTION_CLEAR:
                        statStore.clearEvents();
                        break;
                    case ACTION_DELETE_BEFORE:
                        // getLong returns 0 when the key is absent, so a missing timestamp passes
                        // 0 to the store.
                        timeStamp = bundle.getLong(KEY_TIME_STAMP);
                        statStore.deleteEventsBefore(timeStamp);
                        break;
                    case ACTION_DELETE_RANGE:
                        startTime = bundle.getLong(KEY_START_TIME);
                        endTime = bundle.getLong(KEY_END_TIME);
                        statStore.deleteEventsBetween(startTime, endTime);
                        break;
                }
            }
        }
        // Asks the system to recreate the service after it is killed. It then calls onStartCommand
        // with a null intent, which the check above handles.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The static initialize runs before the store instance is built, and both run before any
        // binder or command call can reach statStore.
        StatEventStore.initialize();
        statStore = new StatEventStore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
