/*
 * Keeps one static NetProxy reference for all callers and returns it as stored.
 */
package app.map;

import com.amap.apis.utils.core.api.NetProxy;

public class NetProxyHolder {
    private static NetProxy netProxy;

    public static NetProxy getNetProxy() {
        return netProxy;
    }
}
