/*
 * Answers connectivity questions (the active NetworkInfo, the transport class, Wi-Fi presence and
 * a local IP address) through Android's ConnectivityManager and the java.net interface list. Each
 * public @AvoidANR method builds an AspectJ join point from a static part set up in the static
 * initializer, wraps its arguments in a runner object and hands it to AvoidANRAspect's around
 * advice, casting the returned Object back; the paired package-private resolve* method holds the
 * lookup itself. getNetworkTypeName, isConnected and resolveWifiOr3GConnected call the wrapped
 * methods, so their work also passes through the advice.
 */
package com.xiaomi.jr.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.opt.AvoidANR;
import com.xiaomi.jr.common.opt.AvoidANRAspect;

import java.lang.annotation.Annotation;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class NetworkUtils {
    // Runs resolveNetworkInfo through the AvoidANR advice
    @AvoidANR
    public static NetworkInfo getNetworkInfo(Context context) {
        // Any Throwable from the advice or the reflection is rethrown unchanged via sneakyThrow,
        // so checked exceptions escape without a throws clause.
        try {
            AppMethodBeat.enter(15641);
            // The static part must already have been set by initJoinPoints; the context is
            // recorded as the only argument.
            JoinPoint joinPoint = Factory.makeJP(getNetworkInfoJoinPoint, null, null, context);
            // The runner receives the context and the join point, the same pair resolveNetworkInfo
            // takes.
            ProceedingJoinPoint proceedingJoinPoint = new NetworkInfoMethodRunner(new Object[]{context, joinPoint}).linkClosureAndJoinPoint(65536);
            Annotation annotation = getNetworkInfoAnnotation;
            // The AvoidANR annotation is reflected on first use and cached in
            // getNetworkInfoAnnotation, so later calls skip getDeclaredMethod.
            if (annotation == null) {
                annotation = NetworkUtils.class.getDeclaredMethod("getNetworkInfo", new Class[]{Context.class}).getAnnotation(AvoidANR.class);
                getNetworkInfoAnnotation = annotation;
            }
            // The advice returns Object, so the result is cast back to NetworkInfo; a null result
            // stays null.
            NetworkInfo info = (NetworkInfo) AvoidANRAspect.aspectOf().aroundExecAvoidANRMethod(proceedingJoinPoint, (AvoidANR) annotation);
            AppMethodBeat.exit(15641);
            return info;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final NetworkInfo resolveNetworkInfo(Context context, JoinPoint joinPoint) {
        AppMethodBeat.enter(15731);
        // A null context yields null rather than an exception, which getNetworkTypeName and
        // isConnected then treat as no network.
        if (context == null) {
            AppMethodBeat.exit(15731);
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context
                .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo itself may return null when no network is active.
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        AppMethodBeat.exit(15731);
        return activeNetworkInfo;
    }

    public static String getNetworkTypeName(Context context) {
        AppMethodBeat.enter(15678);
        // netType stays null when no NetworkInfo is available, so callers get null rather than an
        // empty string.
        String netType = null;
        NetworkInfo info = getNetworkInfo(context);
        if (info != null) {
            netType = info.getTypeName();
        }
        AppMethodBeat.exit(15678);
        return netType;
    }

    public static boolean isConnected(Context context) {
        AppMethodBeat.enter(15653);
        NetworkInfo info = getNetworkInfo(context);
        // A network that is still connecting counts as connected; a null context or no active
        // network gives false.
        boolean connected = info != null && info.isConnectedOrConnecting();
        AppMethodBeat.exit(15653);
        return connected;
    }

    @AvoidANR
    public static String getNetworkType(Context context) {
        try {
            AppMethodBeat.enter(15668);
            JoinPoint joinPoint = Factory.makeJP(getNetworkClassJoinPoint, null, null, context);
            ProceedingJoinPoint proceedingJoinPoint = new ContextStringMethodRunner2(new Object[]{context, joinPoint}).linkClosureAndJoinPoint(65536);
            Annotation annotation = getNetworkClassAnnotation;
            if (annotation == null) {
                annotation = NetworkUtils.class.getDeclaredMethod("getNetworkType", new Class[]{Context.class}).getAnnotation(AvoidANR.class);
                getNetworkClassAnnotation = annotation;
            }
            // The advice result is cast to String; on a normal run it is one of MOBILE, WIFI or
            // Unknown.
            String networkClass = (String) AvoidANRAspect.aspectOf().aroundExecAvoidANRMethod(proceedingJoinPoint, (AvoidANR) annotation);
            AppMethodBeat.exit(15668);
            return networkClass;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final String resolveNetworkClass(Context context, JoinPoint joinPoint) {
        AppMethodBeat.enter(15737);
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the active network is examined here, unlike resolveWifiConnected, which looks at
        // every network.
        Network activeNetwork = connectivityManager.getActiveNetwork();
        if (activeNetwork != null) {
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            if (capabilities != null) {
                // Cellular is tested first, so a network reporting both cellular and Wi-Fi
                // transports yields MOBILE; other transports such as Ethernet fall through to
                // Unknown.
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    AppMethodBeat.exit(15737);
                    return "MOBILE";
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    AppMethodBeat.exit(15737);
                    return "WIFI";
                }
            }
        }
        // Reached when there is no active network, no capabilities, or neither transport.
        AppMethodBeat.exit(15737);
        return "Unknown";
    }

    @AvoidANR
    public static String d(boolean useIPv4) {
        try {
            AppMethodBeat.enter(15722);
            // Join point arguments are Objects, so the boolean is boxed with
            // Conversions.booleanObject and the runner gets the same boxed value.
            JoinPoint joinPoint = Factory.makeJP(getIPAddressJoinPoint, null, null, Conversions.booleanObject(useIPv4));
            ProceedingJoinPoint proceedingJoinPoint = new NetworkUtilsStringRunner(new Object[]{Conversions.booleanObject(useIPv4), joinPoint}).linkClosureAndJoinPoint(65536);
            Annotation annotation = getIPAddressAnnotation;
            if (annotation == null) {
                // Reflection must use Boolean.TYPE, the primitive boolean class, to find
                // d(boolean); Boolean.class would not match and getDeclaredMethod would throw
                // NoSuchMethodException.
                annotation = NetworkUtils.class.getDeclaredMethod("d", new Class[]{Boolean.TYPE}).getAnnotation(AvoidANR.class);
                getIPAddressAnnotation = annotation;
            }
            String address = (String) AvoidANRAspect.aspectOf().aroundExecAvoidANRMethod(proceedingJoinPoint, (AvoidANR) annotation);
            AppMethodBeat.exit(15722);
            return address;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final String resolveIPAddress(boolean useIPv4, JoinPoint joinPoint) {
        AppMethodBeat.enter(15794);
        try {
            // Interfaces and their addresses are scanned in enumeration order and the first match
            // wins, so with several interfaces the result depends on that order.
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(intf.getInetAddresses())) {
                    if (addr.isLoopbackAddress()) {
                        continue;
                    }
                    String sAddr = addr.getHostAddress();
                    boolean isIPv4 = addr instanceof Inet4Address;
                    // With useIPv4 true only Inet4Address entries are accepted; with false
                    // anything that is not an Inet4Address, in practice IPv6, is accepted.
                    if (useIPv4) {
                        if (isIPv4) {
                            AppMethodBeat.exit(15794);
                            return sAddr;
                        }
                    } else {
                        if (!isIPv4) {
                            int delim = sAddr.indexOf('%'); // drop ip6 zone index suffix
                            // For example fe80::1a2b:3c4d%wlan0 becomes FE80::1A2B:3C4D; an
                            // address without a percent sign is only uppercased.
                            String result = delim < 0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
                            AppMethodBeat.exit(15794);
                            return result;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Failures while enumerating interfaces are logged through MifiLog, and the method
            // then falls through to the empty-string result instead of throwing.
            String message = "Exception throw when getIPaddress - " + ex;
            String[] options = new String[0];
            JoinPoint logJoinPoint = Factory.makeJP(logErrorJoinPoint, null, null, message, options);
            // The log call is routed through adviseMifiLog, which replaces the empty options array
            // with the source file's base name before logging.
            adviseMifiLog(message, options, logJoinPoint, MifiLogAspect.aspectOf(), (ProceedingJoinPoint) logJoinPoint);
        }
        AppMethodBeat.exit(15794);
        // An empty string, not null, signals either no matching address or a failure.
        return "";
    }

    @AvoidANR
    public static boolean isWifiConnected(Context context) {
        try {
            AppMethodBeat.enter(15690);
            JoinPoint joinPoint = Factory.makeJP(isWifiConnectedJoinPoint, null, null, context);
            ProceedingJoinPoint proceedingJoinPoint = new ContextObjectMethodRunner(new Object[]{context, joinPoint}).linkClosureAndJoinPoint(65536);
            Annotation annotation = isWifiConnectedAnnotation;
            if (annotation == null) {
                annotation = NetworkUtils.class.getDeclaredMethod("isWifiConnected", new Class[]{Context.class}).getAnnotation(AvoidANR.class);
                isWifiConnectedAnnotation = annotation;
            }
            // Conversions.booleanValue unboxes the advice's Object result back to a primitive
            // boolean.
            boolean connected = Conversions.booleanValue(AvoidANRAspect.aspectOf().aroundExecAvoidANRMethod(proceedingJoinPoint, (AvoidANR) annotation));
            AppMethodBeat.exit(15690);
            return connected;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final boolean resolveWifiConnected(Context context, JoinPoint joinPoint) {
        AppMethodBeat.enter(15750);
        if (context == null) {
            // No context no connection
            AppMethodBeat.exit(15750);
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null service also reports false rather than throwing.
        if (connectivityManager == null) {
            AppMethodBeat.exit(15750);
            return false;
        }
        // Every known network is checked, not just the active one, so this can be true while the
        // active network is cellular and getNetworkType returns MOBILE.
        for (Network network : connectivityManager.getAllNetworks()) {
            if (network == null) {
                continue;
            }
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
            if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                AppMethodBeat.exit(15750);
                return true;
            }
        }
        AppMethodBeat.exit(15750);
        return false;
    }

    @AvoidANR
    public static boolean isWifiOr3GConnected(Context context) {
        try {
            AppMethodBeat.enter(15701);
            JoinPoint joinPoint = Factory.makeJP(isWifiOr3GConnectedJoinPoint, null, null, context);
            ProceedingJoinPoint proceedingJoinPoint = new ContextObjectMethodRunner2(new Object[]{context, joinPoint}).linkClosureAndJoinPoint(65536);
            Annotation annotation = isWifiOr3GConnectedAnnotation;
            if (annotation == null) {
                annotation = NetworkUtils.class.getDeclaredMethod("isWifiOr3GConnected", new Class[]{Context.class}).getAnnotation(AvoidANR.class);
                isWifiOr3GConnectedAnnotation = annotation;
            }
            boolean connected = Conversions.booleanValue(AvoidANRAspect.aspectOf().aroundExecAvoidANRMethod(proceedingJoinPoint, (AvoidANR) annotation));
            AppMethodBeat.exit(15701);
            return connected;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final boolean resolveWifiOr3GConnected(Context context, JoinPoint joinPoint) {
        AppMethodBeat.enter(15756);
        // This goes back through the public getNetworkType, so the AvoidANR advice runs a second
        // time, nested inside the outer call.
        String networkType = getNetworkType(context);
        // TextUtils.equals tolerates null and Unknown gives false, so only an active cellular or
        // Wi-Fi network counts.
        boolean connected = (TextUtils.equals(networkType, "WIFI") || TextUtils.equals(networkType, "MOBILE"));
        AppMethodBeat.exit(15756);
        return connected;
    }

    /**
     * The Annotation fields stay null until the matching public method first runs; the StaticPart
     * fields are filled once by initJoinPoints.
     */
    private static Annotation getNetworkInfoAnnotation;
    private static JoinPoint.StaticPart getNetworkInfoJoinPoint;
    private static Annotation isWifiOr3GConnectedAnnotation;
    private static JoinPoint.StaticPart isWifiOr3GConnectedJoinPoint;
    private static Annotation getNetworkClassAnnotation;
    private static JoinPoint.StaticPart getNetworkClassJoinPoint;
    private static Annotation getIPAddressAnnotation;
    private static JoinPoint.StaticPart getIPAddressJoinPoint;
    private static Annotation isWifiConnectedAnnotation;
    private static JoinPoint.StaticPart isWifiConnectedJoinPoint;
    private static JoinPoint.StaticPart logErrorJoinPoint;

    static {
        // Runs at class initialization, so every static part is set before any public method can
        // pass it to Factory.makeJP.
        AppMethodBeat.enter(15725);
        initJoinPoints();
        AppMethodBeat.exit(15725);
    }

    // Builds the static join point parts used by the woven methods above
    private static void initJoinPoints() {
        AppMethodBeat.enter(15827);
        // The Factory records this source file name and class, which is what getSourceLocation
        // later reports in adviseMifiLog.
        Factory factory = new Factory("NetworkUtils.java", NetworkUtils.class);
        getNetworkInfoJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getNetworkInfo", "com.xiaomi.jr.common.utils.NetworkUtils", "android.content.Context", "context", "", "android.net.NetworkInfo"), 25);
        getNetworkClassJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getNetworkClass", "com.xiaomi.jr.common.utils.NetworkUtils", "android.content.Context", "context", "", "java.lang.String"), 45);
        isWifiConnectedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "isWifiConnected", "com.xiaomi.jr.common.utils.NetworkUtils", "android.content.Context", "context", "", "boolean"), 72);
        isWifiOr3GConnectedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "isWifiOr3GConnected", "com.xiaomi.jr.common.utils.NetworkUtils", "android.content.Context", "context", "", "boolean"), 101);
        // This static part describes a call to MifiLog.e with a message and an options array;
        // adviseMifiLog reads that argument layout back.
        logErrorJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "e", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 135);
        getIPAddressJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getIPAddress", "com.xiaomi.jr.common.utils.NetworkUtils", "boolean", "useIPv4", "", "java.lang.String"), 114);
        AppMethodBeat.exit(15827);
    }

    private static void logMessage(String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.enter(15760);
        // Last step of the logging path: the message and the rewritten options go to MifiLog.e.
        MifiLog.e(message, options);
        AppMethodBeat.exit(15760);
    }

    private static void adviseMifiLog(String message, String[] options, JoinPoint joinPoint, MifiLogAspect mifiLogAspect, ProceedingJoinPoint proceedingJoinPoint) {
        AppMethodBeat.enter(15772);
        // args mirrors the message and options pair given to Factory.makeJP in resolveIPAddress.
        Object[] args = proceedingJoinPoint.getArgs();
        if (args != null && args.length > 0) {
            String fileName = proceedingJoinPoint.getSourceLocation().getFileName();
            // Strips the extension, so NetworkUtils.java becomes NetworkUtils.
            String baseName = fileName.substring(0, fileName.lastIndexOf('.'));
            // Overwrites the last argument, the options array, with a one-element array holding
            // that base name, so MifiLog.e receives the file tag in place of the caller's options.
            args[args.length - 1] = new String[]{baseName};
            // Message and options are read back from args, so args must hold at least two entries
            // in that order; the message and options parameters of this method are not consulted.
            logMessage((String) args[0], (String[]) args[1], proceedingJoinPoint);
        }
        AppMethodBeat.exit(15772);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure turns the cast into a no-op, so the original throwable is thrown as it is;
        // the RuntimeException return type only lets callers write throw sneakyThrow(t) to end a
        // branch.
        throw (T) thrown;
    }
}
