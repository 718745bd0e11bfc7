// Stand-in for the Mi SafetyDetect SDK's ConnectionSupervisor: the service connections that are
// bound, so that an idle client can unbind the one it registered.
package core;

import android.content.ServiceConnection;

import java.util.concurrent.ConcurrentHashMap;

public class ConnectionSupervisor {
    public static final Object lock = new Object();
    public static ConnectionSupervisor instance;

    public final ConcurrentHashMap<ServiceConnection, ServiceConnection> connections = new ConcurrentHashMap<>();
}
