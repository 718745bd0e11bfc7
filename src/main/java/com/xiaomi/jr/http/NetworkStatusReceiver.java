/*
 * On each broadcast, reads the current network info on a new thread and passes it to every
 * listener still reachable in a static, weakly referenced list. addListener can also notify the
 * new listener immediately on the caller's thread.
 */
package com.xiaomi.jr.http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

import com.xiaomi.jr.common.utils.NetworkUtils;
import com.xiaomi.jr.common.utils.ListUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

public class NetworkStatusReceiver extends BroadcastReceiver {

    /**
     * A listener that has been collected is just skipped when notifying. The copy-on-write list
     * lets a notifying thread iterate while other threads add or remove listeners.
     */
    private final static CopyOnWriteArrayList<WeakReference<NetworkStatusListener>> listeners = new CopyOnWriteArrayList<>();

    public interface NetworkStatusListener {
        void onNetworkStatusChanged(Context context, NetworkInfo info);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context != null) {
            // The application context is handed to the thread instead of the receiver's context,
            // and the network lookup runs off the broadcast thread.
            new Thread(new NetworkStatusTask(context.getApplicationContext())).start();
        }
    }

    public static void addListener(Context context, NetworkStatusListener listener, boolean notify) {
        ListUtils.add(listeners, listener);
        if (notify) {
            listener.onNetworkStatusChanged(context, NetworkUtils.getNetworkInfo(context));
        }
    }

    public static void removeListener(NetworkStatusListener listener) {
        ListUtils.remove(listeners, listener);
    }

    private static void notifyListeners(Context context, NetworkInfo info) {
        for (WeakReference<NetworkStatusListener> reference : listeners) {
            NetworkStatusListener listener = reference.get();
            if (listener != null) {
                listener.onNetworkStatusChanged(context, info);
            }
        }
    }

    private static final class NetworkStatusTask implements Runnable {
        private Context context;

        public NetworkStatusTask(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            NetworkInfo info = NetworkUtils.getNetworkInfo(context);
            notifyListeners(context, info);
        }
    }
}
