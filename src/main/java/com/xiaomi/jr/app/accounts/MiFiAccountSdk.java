/*
 * Wraps the account SDK's XiaomiAccountManager. Loading the class routes every AccountLogger call
 * into MifiLog at debug level with an "[AccountSdk]" prefix. getAccountManager and
 * setupAccountManager give access to the manager, and isAdapterCustomized inspects it by
 * reflection. A failing setup is logged at error level through MifiLogAspect, with
 * MiFiAccountSdkLogClosure calling logMessage and a join point built from logStaticPart.
 */
package com.xiaomi.jr.app.accounts;

import android.content.Context;
import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.accountsdk.utils.AccountLogger;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;
import com.xiaomi.jr.common.utils.ReflectUtils2;
import com.xiaomi.passport.accountmanager.XiaomiAccountManager;

import java.lang.reflect.Field;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MiFiAccountSdk {
    private static JoinPoint.StaticPart logStaticPart;

    static {
        AppMethodBeat.x(5602);
        initLogStaticParts();
        // Installed once, when this class is first initialized. Each overload keeps the caller's
        // tag, adds the same prefix, and appends stack traces via Log.getStackTraceString.
        AccountLogger.setInstance(new AccountLogger.Logger() {
            @Override
            public void log(String tag, String message) {
                AppMethodBeat.x(5525);
                MifiLog.d(tag, "[AccountSdk] " + message);
                AppMethodBeat.B(5525);
            }

            @Override
            public void log(String tag, String message, Throwable e) {
                AppMethodBeat.x(5534);
                MifiLog.d(tag, "[AccountSdk] " + message + "\n" + Log.getStackTraceString(e));
                AppMethodBeat.B(5534);
            }

            @Override
            public void log(String tag, Throwable e) {
                AppMethodBeat.x(5540);
                MifiLog.d(tag, "[AccountSdk] " + Log.getStackTraceString(e));
                AppMethodBeat.B(5540);
            }

            @Override
            public void log(AccountLogger.HttpRequestLog httpRequestLog) {
                AppMethodBeat.x(5547);
                // Request logs carry no tag of their own, so they use the fixed tag
                // "AccountRequest".
                MifiLog.d("AccountRequest", "[AccountSdk] " + httpRequestLog.toString());
                AppMethodBeat.B(5547);
            }
        });
        AppMethodBeat.B(5602);
    }

    public static XiaomiAccountManager getAccountManager(Context context) {
        AppMethodBeat.x(5574);
        XiaomiAccountManager instance = XiaomiAccountManager.get(context);
        AppMethodBeat.B(5574);
        return instance;
    }

    /**
     * Reads the private mXiaomiAccountAdapter field by reflection and returns true only when its
     * value's class is not OwnAppXiaomiAccountManager. A missing field gives false. Any exception,
     * including a NullPointerException from a null field value, is printed and also gives false.
     */
    public static boolean isAdapterCustomized(Context context) {
        AppMethodBeat.x(5601);
        Boolean bool = false;
        try {
            Field declaredField = ReflectUtils2.findField(XiaomiAccountManager.class, "mXiaomiAccountAdapter");
            if (declaredField != null) {
                declaredField.setAccessible(true);
                bool = !"com.xiaomi.passport.accountmanager.OwnAppXiaomiAccountManager".equals(declaredField.get(getAccountManager(context)).getClass().getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean booleanValue = bool.booleanValue();
        AppMethodBeat.B(5601);
        return booleanValue;
    }

    /**
     * Returns null when XiaomiAccountManager.setup throws an Exception, after logging it, so
     * callers must allow for null. Other throwables pass through sneakyThrow unchanged.
     */
    public static XiaomiAccountManager setupAccountManager(Context context, boolean useSystemAccount) {
        try {
            AppMethodBeat.x(5588);
            XiaomiAccountManager xiaomiAccountManager = null;
            try {
                xiaomiAccountManager = XiaomiAccountManager.setup(context, useSystemAccount);
            } catch (Exception e) {
                String message = "XiaomiAccountSdk throws exception - " + e;
                String[] options = new String[0];
                JoinPoint joinPoint = Factory.makeJP(logStaticPart, null, null, message, options);
                MifiLogAspect aspect = MifiLogAspect.aspectOf();
                Object[] closureState = {message, options, joinPoint};
                aspect.aroundCallAutoTaggedMifiLog(new MiFiAccountSdkLogClosure(closureState).linkClosureAndJoinPoint(0));
            }
            AppMethodBeat.B(5588);
            return xiaomiAccountManager;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static void initLogStaticParts() {
        AppMethodBeat.x(5605);
        Factory factory = new Factory("MiFiAccountSdk.java", MiFiAccountSdk.class);
        // Describes the MifiLog.e(String, String[]) signature used for the setup-failure log.
        logStaticPart = factory.makeSJP("method-call", factory.makeMethodSig("89", "e", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 57);
        AppMethodBeat.B(5605);
    }

    /**
     * Called from MiFiAccountSdkLogClosure.run; logs the message at error level.
     */
    static final void logMessage(String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(5603);
        MifiLog.e(message, options);
        AppMethodBeat.B(5603);
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
