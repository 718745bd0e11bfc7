// Stand-in for the Thinkive framework's TkCallbackManager (not served): callbacks kept by id,
// each run once with the result a later screen hands back.
package com.android.thinkive.framework.message;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TkCallbackManager {
    public interface Callback {
        void onResult(Object result);
    }

    private static final TkCallbackManager INSTANCE = new TkCallbackManager();
    private final Map<String, Callback> callbacks = new ConcurrentHashMap<>();

    public static TkCallbackManager getInstance() {
        return INSTANCE;
    }

    public void register(String id, Callback callback) {
        callbacks.put(id, callback);
    }

    public void excute(String id, Object result) {
        Callback callback = callbacks.remove(id);
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
