/*
 * Stand-in for the Youpin HttpDNS SDK's service (the maker's SDK and its DNS server, not served).
 * See HttpDnsServiceFactory.
 */
package com.xiaomi.youpin.httpdnscore;

public interface HttpDnsService {
    /**
     * The host's addresses, or an empty array when they are not known.
     */
    String[] getIPv4ByHostAsync(String host);

    String[] getIPv6ByHostAsync(String host);

    void setExpiredIPEnabled(boolean enabled);

    void setCachedIPEnabled(boolean enabled);

    void setHTTPSRequestEnabled(boolean enabled);

    void setPreResolveAfterNetworkChanged(boolean enabled);

    void enableIPv6(boolean enabled);
}
