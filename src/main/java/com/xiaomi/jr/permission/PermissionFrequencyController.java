/*
 * Tracks, for each feature and permission pair, a remaining count and a wait interval, kept in the
 * "permission" store of SharedPrefsUtils. The config key
 * "permission_config_<feature>-<permission>" holds "interval,count", and the time key
 * "permission_time_<feature>-<permission>" holds the last consume moment in milliseconds.
 * ensureConfig seeds a config once, getPresentFeatures lists the pairs that are due, and
 * consumeFeatures spends one count and stamps the time. getPresentFeatures also routes a summary
 * log through MifiLogAspect, using a join point built at class load.
 */
package com.xiaomi.jr.permission;

import android.content.Context;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;
import com.xiaomi.jr.common.utils.SharedPrefsUtils;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PermissionFrequencyController {
    private static JoinPoint.StaticPart frequencyLogPart;

    static {
        // Runs once at class load, so frequencyLogPart is set before getPresentFeatures builds a
        // join point from it.
        AppMethodBeat.x(84766);
        initJoinPoints();
        AppMethodBeat.B(84766);
    }

    private static void initJoinPoints() {
        AppMethodBeat.x(84780);
        Factory factory = new Factory("PermissionFrequencyController.java", PermissionFrequencyController.class);
        // Describes the logged call as MifiLog.d(String message, String[] options) returning void;
        // this static part goes with every log that getPresentFeatures makes.
        frequencyLogPart = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 64);
        AppMethodBeat.B(84780);
    }

    static final void logMessage(String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(84771);
        MifiLog.d(message, options);
        AppMethodBeat.B(84771);
    }

    /** Returns {interval (Long), remaining count (Integer)} stored as "interval,count", or null if absent. */
    private static Object[] readConfig(Context context, String feature, String permission) {
        AppMethodBeat.x(84731);
        // An absent or empty entry returns null, and every caller here then skips that permission.
        String config = SharedPrefsUtils.getString(context, "permission", "permission_config_" + feature + "-" + permission);
        if (TextUtils.isEmpty(config)) {
            AppMethodBeat.B(84731);
            return null;
        }
        String[] split = config.split(",");
        // Example: "60000,3" gives {60000L, 3}. A value without a comma throws
        // ArrayIndexOutOfBoundsException, non-numeric parts throw NumberFormatException, and any
        // parts after the second are ignored.
        Object[] values = {Long.parseLong(split[0]), Integer.parseInt(split[1])};
        AppMethodBeat.B(84731);
        return values;
    }

    private static List<String> listFeatures(Context context, String feature) {
        AppMethodBeat.x(84707);
        ArrayList permissions = new ArrayList();
        String prefix = "permission_config_" + feature + "-";
        int length = prefix.length();
        for (String key : SharedPrefsUtils.getKeysWithPrefix(context, "permission", prefix)) {
            // Keeps only the text after the prefix, so the key "permission_config_pay-CAMERA"
            // yields "CAMERA"; the whole list then goes through
            // PermissionUtil.normalizePermissions.
            permissions.add(key.substring(length));
        }
        PermissionUtil.normalizePermissions(permissions);
        AppMethodBeat.B(84707);
        return permissions;
    }

    private static long readTime(Context context, String feature, String permission) {
        AppMethodBeat.x(84751);
        // Returns Long.MIN_VALUE when no time was ever written, so a pair that was never consumed
        // is due on its first check.
        long time = SharedPrefsUtils.getLong(context, "permission", "permission_time_" + feature + "-" + permission, Long.MIN_VALUE);
        AppMethodBeat.B(84751);
        return time;
    }

    public static String[] getPresentFeatures(Context context, String feature) {
        AppMethodBeat.x(84689);
        ArrayList permissions = new ArrayList();
        for (String permission : listFeatures(context, feature)) {
            Object[] config = readConfig(context, feature, permission);
            if (config != null && ((Integer) config[1]).intValue() > 0) {
                long interval = ((Long) config[0]).longValue();
                long lastTime = readTime(context, feature, permission);
                // Due only when now is strictly later than the last time plus the interval. With
                // interval 60000 and last time 1000000, the pair is due once now passes 1060000;
                // with no stored time, MIN_VALUE plus 60000 is far below now.
                if (System.currentTimeMillis() > lastTime + interval) {
                    permissions.add(permission);
                }
            }
        }
        String message = "feature: " + feature + ", should present: " + permissions;
        String[] options = new String[0];
        JoinPoint joinPoint = Factory.makeJP(frequencyLogPart, null, null, message, options);
        MifiLogAspect aspect = MifiLogAspect.aspectOf();
        // The order {message, options, joinPoint} must match the indices that
        // PermissionFrequencyControllerLogInvoker casts.
        Object[] state = {message, options, joinPoint};
        try {
            // Hands the log call to MifiLogAspect rather than calling MifiLog.d directly; any
            // Throwable is rethrown as IllegalStateException, and then no result is returned.
            aspect.aroundCallAutoTaggedMifiLog(new PermissionFrequencyControllerLogInvoker(state).linkClosureAndJoinPoint(0));
        } catch (Throwable throwable) {
            throw new IllegalStateException(throwable);
        }
        String[] result = (String[]) permissions.toArray(new String[permissions.size()]);
        AppMethodBeat.B(84689);
        return result;
    }

    /**
     * Spends one use of each configured permission of the feature whose count is above zero,
     * keeping its interval and stamping the current time; pairs already at zero keep their old
     * time.
     */
    public static void consumeFeatures(Context context, String feature) {
        AppMethodBeat.x(84653);
        for (String permission : listFeatures(context, feature)) {
            Object[] config = readConfig(context, feature, permission);
            if (config != null) {
                int count = ((Integer) config[1]).intValue();
                if (count > 0) {
                    writeConfig(context, feature, permission, ((Long) config[0]).longValue(), count - 1);
                    writeTime(context, feature, permission);
                }
            }
        }
        AppMethodBeat.B(84653);
    }

    private static void writeConfig(Context context, String feature, String permission, long interval, int count) {
        AppMethodBeat.x(84745);
        SharedPrefsUtils.putString(context, "permission", "permission_config_" + feature + "-" + permission, interval + "," + count);
        AppMethodBeat.B(84745);
    }

    /**
     * Seeds a config only when none exists, so repeated calls never reset spent counts. It stores
     * count + 1: a count of 2 with interval 60000 writes "60000,3", which allows three consumes
     * before getPresentFeatures stops listing the pair.
     */
    public static void ensureConfig(Context context, String feature, String permission, long interval, int count) {
        AppMethodBeat.x(84635);
        if (!SharedPrefsUtils.containsKey(context, "permission", "permission_config_" + feature + "-" + permission)) {
            writeConfig(context, feature, permission, interval, count + 1);
        }
        AppMethodBeat.B(84635);
    }

    private static void writeTime(Context context, String feature, String permission) {
        AppMethodBeat.x(84764);
        SharedPrefsUtils.putLong(context, "permission", "permission_time_" + feature + "-" + permission, System.currentTimeMillis());
        AppMethodBeat.B(84764);
    }
}
