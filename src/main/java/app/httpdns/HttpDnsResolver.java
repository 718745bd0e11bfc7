/*
 * Resolves host names for OkHttp, sending whitelisted hosts to an HTTP-based DNS service and all
 * others to the system resolver. init must run first: it prepares NetworkInfoManager, whose IP
 * stack type decides which address families resolveIps asks the service for, and it sets the
 * shared instance. lookup uses the service result when it is non-empty and otherwise falls back to
 * Dns.SYSTEM, timing only that fallback through HttpDnsStats. Each log line goes through
 * MifiLogAspect's around advice by wrapping the MifiLog call in a closure built from a static join
 * point part.
 */
package app.httpdns;

import android.content.Context;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;
import com.xiaomi.youpin.httpdnscore.HttpDnsService;
import com.xiaomi.youpin.httpdnscore.HttpDnsServiceFactory;
import network.NetworkInfoManager;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

public class HttpDnsResolver implements Dns {
    private static HttpDnsResolver instance;
    /**
     * Exact host names allowed to use the service; null sends every lookup to the system resolver.
     * The list is stored by reference, so later changes to the caller's list take effect.
     */
    private List<String> hostWhitelist;
    private HttpDnsService httpDnsService;

    /**
     * The three static parts are built once by ajc$preClinit during class initialization, and each
     * is combined with one message to make the join point for one log call.
     */
    private static JoinPoint.StaticPart cacheLogPoint;

    private static JoinPoint.StaticPart asyncLogPoint;

    private static JoinPoint.StaticPart systemLogPoint;
    /**
     * Reads the stack type on every call. For type 3 it fetches both families: with 2 IPv4 and 1
     * IPv6 entries, the result has the IPv4 ones at indexes 0 and 1 and the IPv6 one at 2. With no
     * IPv4 entries, the IPv6 array is returned as is, possibly null or empty. Type 2 uses IPv6
     * only, and every other type uses IPv4 only.
     */
    private String[] resolveIps(String host) {
        AppMethodBeat.x(45385);
        NetworkInfoManager networkInfoManager = NetworkInfoManager.getInstance();
        int ipStackType = networkInfoManager.getIpStackType();
        if (ipStackType == 3) {
            String[] ipv4Addresses = this.httpDnsService.getIPv4ByHostAsync(host);
            String[] ipv6Addresses = this.httpDnsService.getIPv6ByHostAsync(host);
            if (ipv4Addresses != null && ipv4Addresses.length != 0) {
                if (ipv6Addresses == null || ipv6Addresses.length == 0) {
                    AppMethodBeat.B(45385);
                    return ipv4Addresses;
                }
                String[] merged = Arrays.copyOf(ipv4Addresses, ipv4Addresses.length + ipv6Addresses.length);
                System.arraycopy(ipv6Addresses, 0, merged, ipv4Addresses.length, ipv6Addresses.length);
                AppMethodBeat.B(45385);
                return merged;
            }
            AppMethodBeat.B(45385);
            return ipv6Addresses;
        }
        if (ipStackType == 2) {
            String[] ipv6Addresses = this.httpDnsService.getIPv6ByHostAsync(host);
            AppMethodBeat.B(45385);
            return ipv6Addresses;
        }
        String[] ipv4Addresses = this.httpDnsService.getIPv4ByHostAsync(host);
        AppMethodBeat.B(45385);
        return ipv4Addresses;
    }

    static {
        AppMethodBeat.x(45386);
        ajc$preClinit();
        AppMethodBeat.B(45386);
    }

    private HttpDnsResolver(Context context, List<String> hosts) {
        AppMethodBeat.x(45289);
        HttpDnsService service = HttpDnsServiceFactory.getService(context.getApplicationContext(), "YOUR_ACCOUNT_ID", "YOUR_SECRET_KEY");
        // The service is configured completely before it is stored, and this constructor is the
        // only place the field is set.
        service.setExpiredIPEnabled(true);
        service.setCachedIPEnabled(true);
        service.setHTTPSRequestEnabled(true);
        service.setPreResolveAfterNetworkChanged(true);
        service.enableIPv6(true);
        this.httpDnsService = service;
        this.hostWhitelist = hosts;
        AppMethodBeat.B(45289);
    }

    private static void ajc$preClinit() {
        AppMethodBeat.x(45405);
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("MiFiHttpDNS.java", HttpDnsResolver.class);
        cacheLogPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 69);
        asyncLogPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 74);
        systemLogPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 77);
        AppMethodBeat.B(45405);
    }

    /**
     * Target of LookupCacheLogClosure.run; only the message and options reach MifiLog.d.
     */
    static final void logCacheHit(HttpDnsResolver resolver, String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(45388);
        MifiLog.d(message, options);
        AppMethodBeat.B(45388);
    }

    static final void logAsyncRequest(HttpDnsResolver resolver, String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(45392);
        MifiLog.d(message, options);
        AppMethodBeat.B(45392);
    }

    static final void logSystemLookup(HttpDnsResolver resolver, String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(45394);
        MifiLog.d(message, options);
        AppMethodBeat.B(45394);
    }

    public static void init(Context context, List<String> hosts) {
        AppMethodBeat.x(45270);
        // Runs before the constructor so NetworkInfoManager is initialized before any lookup can
        // reach resolveIps; each call replaces the shared instance.
        NetworkInfoManager.getInstance().init(context);
        instance = new HttpDnsResolver(context, hosts);
        AppMethodBeat.B(45270);
    }

    private boolean isWhitelisted(String host) {
        AppMethodBeat.x(45361);
        List<String> list = this.hostWhitelist;
        boolean whitelisted = list != null && list.contains(host);
        AppMethodBeat.B(45361);
        return whitelisted;
    }

    @Override // okhttp3.Dns
    public List<InetAddress> lookup(String host) throws UnknownHostException {
        AppMethodBeat.x(45350);
        // Whitelisted hosts with a non-empty service answer return below without any timing or
        // stats; a null or empty answer falls through to the system path.
        if (isWhitelisted(host)) {
            String[] ips = resolveIps(host);
            if (ips != null && ips.length > 0) {
                ArrayList addresses = new ArrayList();
                for (String ip : ips) {
                    // getByName parses an IP literal without a lookup. Any other string is
                    // resolved by name, and a failure throws UnknownHostException out of lookup.
                    addresses.add(InetAddress.getByName(ip));
                }
                String message = "[HttpDNS Lookup] from cache. host=" + host + ", result=" + addresses.toString();
                String[] options = new String[0];
                JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(cacheLogPoint, this, null, message, options);
                MifiLogAspect aspect = MifiLogAspect.aspectOf();
                // Element order must match the indexes that LookupCacheLogClosure.run casts:
                // resolver, message, options, join point.
                Object[] closureState = {this, message, options, joinPoint};
                logAround(aspect, new LookupCacheLogClosure(closureState).linkClosureAndJoinPoint(4096));
                AppMethodBeat.B(45350);
                return addresses;
            }
            String message = "[HttpDNS Lookup] request dns server async... host=" + host;
            String[] options = new String[0];
            JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(asyncLogPoint, this, null, message, options);
            MifiLogAspect aspect = MifiLogAspect.aspectOf();
            Object[] closureState = {this, message, options, joinPoint};
            logAround(aspect, new LookupAsyncLogClosure(closureState).linkClosureAndJoinPoint(4096));
        }
        String message = "[HttpDNS Lookup] system DNS lookup. host=" + host;
        String[] options = new String[0];
        JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(systemLogPoint, this, null, message, options);
        MifiLogAspect aspect = MifiLogAspect.aspectOf();
        Object[] closureState = {this, message, options, joinPoint};
        logAround(aspect, new LookupSystemLogClosure(closureState).linkClosureAndJoinPoint(4096));
        // Taking the id records the start time, so the reported cost covers only the Dns.SYSTEM
        // call. The single System param is an odd count, so the tracked map holds only method and
        // cost. The method is HttpDNS here, because the only way to get an instance is through
        // init, which sets instance.
        int requestId = HttpDnsStats.nextRequestId();
        List<InetAddress> addresses = Dns.SYSTEM.lookup(host);
        HttpDnsStats.reportEvent(requestId, "HttpDNS_Lookup", "System");
        AppMethodBeat.B(45350);
        return addresses;
    }

    public static HttpDnsResolver getInstance() {
        // Returns null until init has run.
        return instance;
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public List<String> getHostWhitelist() {
        return this.hostWhitelist;
    }

    /**
     * Under AspectJ around advice, the aspect decides whether the closure runs and so whether
     * MifiLog.d is called. Any Throwable is rethrown unchecked, because lookup may only declare
     * UnknownHostException.
     */
    private static void logAround(MifiLogAspect aspect, ProceedingJoinPoint joinPoint) {
        try {
            aspect.aroundCallAutoTaggedMifiLog(joinPoint);
        } catch (Throwable throwable) {
            throw new IllegalStateException(throwable);
        }
    }
}
