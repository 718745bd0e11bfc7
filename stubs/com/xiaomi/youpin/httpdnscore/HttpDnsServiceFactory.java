/*
 * Stand-in for the Youpin HttpDNS SDK's factory (the maker's SDK and its DNS-over-HTTP server, not
 * served). Its service answers from the system resolver instead of the maker's server.
 */
package com.xiaomi.youpin.httpdnscore;

import android.content.Context;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class HttpDnsServiceFactory {
    private static HttpDnsService service;

    public static synchronized HttpDnsService getService(Context context, String accountId, String secretKey) {
        NetworkState.setContext(context.getApplicationContext());
        if (service == null) {
            service = new SystemResolverService();
        }
        return service;
    }

    private static class SystemResolverService implements HttpDnsService {
        private boolean ipv6Enabled;

        private static String[] lookup(String host, Class<? extends InetAddress> family) {
            List<String> result = new ArrayList<>();
            try {
                for (InetAddress address : InetAddress.getAllByName(host)) {
                    if (family.isInstance(address)) {
                        result.add(address.getHostAddress());
                    }
                }
            } catch (UnknownHostException e) {
                // unknown: empty
            }
            return result.toArray(new String[0]);
        }

        @Override
        public String[] getIPv4ByHostAsync(String host) {
            return lookup(host, Inet4Address.class);
        }

        @Override
        public String[] getIPv6ByHostAsync(String host) {
            return ipv6Enabled ? lookup(host, Inet6Address.class) : new String[0];
        }

        @Override
        public void setExpiredIPEnabled(boolean enabled) {
        }

        @Override
        public void setCachedIPEnabled(boolean enabled) {
        }

        @Override
        public void setHTTPSRequestEnabled(boolean enabled) {
        }

        @Override
        public void setPreResolveAfterNetworkChanged(boolean enabled) {
        }

        @Override
        public void enableIPv6(boolean enabled) {
            ipv6Enabled = enabled;
        }
    }
}
