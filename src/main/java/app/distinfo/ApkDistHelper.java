/*
 * Reads distribution key/value data embedded in the installed APK and serves it by key. Every
 * public getter first calls loadDistInfo. That method fills the static distInfo map from the APK
 * at ApplicationInfo.sourceDir through ApkExtraInfoReader and keeps it for later calls. When there
 * is no path or no data, it stores an empty map instead and logs a warning through MifiLogAspect,
 * using the join point built in the static initializer. getChannel substitutes
 * AopSupportConfig.defaultTag for a missing or empty "c" entry, while the other getters return
 * null for a missing key.
 */
package app.distinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.app.AopSupportConfig;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import apk.signing.ApkExtraInfoReader;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ApkDistHelper {
    /**
     * Null means not loaded yet. After a loadDistInfo call completes it is never null again, at
     * worst an empty map, so the APK file is not read again.
     */
    private static Map<String, String> distInfo = null;
    /**
     * Describes the MifiLog.w call site for the advice. It is set in the static initializer, so it
     * exists before any getter can log.
     */
    private static JoinPoint.StaticPart warnPoint;

    static {
        AppMethodBeat.x(13223);
        initLogPoints();
        AppMethodBeat.B(13223);
    }

    private static void initLogPoints() {
        AppMethodBeat.x(13237);
        Factory factory = new Factory("ApkDistHelper.java", ApkDistHelper.class);
        warnPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "w", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 50);
        AppMethodBeat.B(13237);
    }

    /**
     * Returns null when the context has no ApplicationInfo; loadDistInfo then skips reading the
     * file.
     */
    private static String getApkPath(Context context) {
        String apkPath;
        AppMethodBeat.x(13220);
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        if (applicationInfo != null) {
            apkPath = applicationInfo.sourceDir;
        } else {
            apkPath = null;
        }
        AppMethodBeat.B(13220);
        return apkPath;
    }

    public static String getChannel(Context context) {
        AppMethodBeat.x(13183);
        loadDistInfo(context);
        String channel = distInfo.get("c");
        // Covers both an absent "c" key and an empty value. For example, a map without "c" yields
        // AopSupportConfig.defaultTag rather than null.
        if (TextUtils.isEmpty(channel)) {
            AppMethodBeat.B(13183);
            return AopSupportConfig.defaultTag;
        }
        AppMethodBeat.B(13183);
        return channel;
    }

    public static String getDistValue(Context context, String key) {
        AppMethodBeat.x(13177);
        loadDistInfo(context);
        // Returns null for any key the APK data does not contain.
        String value = distInfo.get(key);
        AppMethodBeat.B(13177);
        return value;
    }

    public static String getTab(Context context) {
        AppMethodBeat.x(13188);
        loadDistInfo(context);
        String tab = distInfo.get("tab");
        AppMethodBeat.B(13188);
        return tab;
    }

    public static String getUrl(Context context) {
        AppMethodBeat.x(13194);
        loadDistInfo(context);
        String url = distInfo.get("url");
        AppMethodBeat.B(13194);
        return url;
    }

    private static void loadDistInfo(Context context) {
        try {
            AppMethodBeat.x(13215);
            if (distInfo == null) {
                String apkPath = getApkPath(context);
                if (!TextUtils.isEmpty(apkPath)) {
                    distInfo = ApkExtraInfoReader.readExtraInfo(new File(apkPath));
                }
                // Reached both when the path was empty and when the reader returned null. Caching
                // an empty map keeps the warning and the file access from repeating on every
                // getter call.
                if (distInfo == null) {
                    distInfo = new HashMap();
                    String[] options = new String[0];
                    JoinPoint joinPoint = Factory.makeJP(warnPoint, null, null, "No dist info in apk", options);
                    MifiLogAspect aspect = MifiLogAspect.aspectOf();
                    // The closure expects the message, options and join point in state slots 0, 1
                    // and 2; the advice runs it, which ends in logWarning.
                    aspect.aroundCallAutoTaggedMifiLog(new ApkDistLogClosure(new Object[]{"No dist info in apk", options, joinPoint}).linkClosureAndJoinPoint(0));
                }
            }
            AppMethodBeat.B(13215);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void logWarning(String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(13226);
        MifiLog.w(message, options);
        AppMethodBeat.B(13226);
    }

    /* Rethrows the Throwable declared by the woven advice without wrapping it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
