package network;

import android.content.Context;
import android.net.ConnectivityManager;

import app.network.state.NetworkStateCallback;

/**
 * The process's view of the current network: its type and its IP stack type (0 none, 1 IPv4,
 * 2 IPv6, 3 both), kept up to date by a NetworkStateCallback once init has run.
 */
public class NetworkInfoManager {
    private static final NetworkInfoManager INSTANCE = new NetworkInfoManager();

    private ConnectivityManager connectivityManager;
    private volatile int ipStackType;
    private volatile int networkType;

    public static NetworkInfoManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (connectivityManager != null) {
            return;
        }
        connectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            connectivityManager.registerDefaultNetworkCallback(new NetworkStateCallback(this));
        }
    }

    public ConnectivityManager getConnectivityManager() {
        return connectivityManager;
    }

    public int getIpStackType() {
        return ipStackType;
    }

    public void ipStackTypeUpdate(int ipStackType) {
        this.ipStackType = ipStackType;
    }

    public void networkTypeUpdate(int networkType) {
        this.networkType = networkType;
    }
}
