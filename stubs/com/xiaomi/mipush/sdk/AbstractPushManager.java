// Stand-in for the MiPush SDK's AbstractPushManager: a third-party push channel that MiPush drives.
package com.xiaomi.mipush.sdk;

public interface AbstractPushManager {
    void register();

    void unregister();
}
