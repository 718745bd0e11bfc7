/*
 * Guards one-time setup and teardown of the AccountManagerImpl singleton with a static flag, so a
 * repeated init or uninit logs a warning instead of repeating work. Each warning goes through the
 * logging aspect: the branch builds a join point from a static part made in the class initializer,
 * packs the message, options and join point into a closure, and hands it to the around advice. The
 * advice can run the closure, which calls back into logInitWarning or logUninitWarning and so into
 * MifiLog.w.
 */
package account;

import android.content.Context;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLogAspect;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AccountManagerInitializer {
    /**
     * True from the start of an init until the next uninit; it starts false, so an uninit before
     * any init only warns.
     */
    private static boolean initialized;
    /**
     * Static descriptions of the two warning calls, built once in the static initializer before
     * init or uninit can run.
     */
    private static JoinPoint.StaticPart initPoint;
    private static JoinPoint.StaticPart uninitPoint;

    static {
        AppMethodBeat.x(2329);
        initJoinPoints();
        AppMethodBeat.B(2329);
    }

    private static void initJoinPoints() {
        AppMethodBeat.x(2345);
        Factory factory = new Factory("MiFiAccountManagerInitializer.java", AccountManagerInitializer.class);
        // Both parts describe the same MifiLog.w(String, String[]) signature and differ only in
        // the recorded source line, 17 against 27.
        initPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "w", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 17);
        uninitPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "w", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 27);
        AppMethodBeat.B(2345);
    }

    public static void init(Context applicationContext) {
        try {
            AppMethodBeat.x(2315);
            // A second init leaves the flag and the implementation untouched; it only logs the
            // warning and returns.
            if (initialized) {
                String[] options = new String[0];
                // This and target are null because the wrapped call is static; the arguments are
                // the message and an empty options array.
                JoinPoint joinPoint = Factory.makeJP(initPoint, null, null, "MiFiAccountManager has been initialized before.", options);
                MifiLogAspect aspect = MifiLogAspect.aspectOf();
                Object[] closureState = {"MiFiAccountManager has been initialized before.", options, joinPoint};
                // The advice gets the closure linked to its join point and may proceed into
                // InitWarnLogClosure.run, which ends in logInitWarning.
                aspect.aroundCallAutoTaggedMifiLog(new InitWarnLogClosure(closureState).linkClosureAndJoinPoint(0));
                AppMethodBeat.B(2315);
                return;
            }
            // The flag is set before the implementation's init runs, so if that call throws the
            // flag stays true and a retry only warns.
            initialized = true;
            AccountManagerImpl.getInstance().init(applicationContext);
            AppMethodBeat.B(2315);
        } catch (Throwable thrown) {
            // Passes the original throwable on unchanged, checked ones included, though init
            // declares none.
            throw rethrow(thrown);
        }
    }

    public static void uninit() throws Throwable {
        AppMethodBeat.x(2326);
        if (!initialized) {
            String[] options = new String[0];
            JoinPoint joinPoint = Factory.makeJP(uninitPoint, null, null, "MiFiAccountManager has been uninitialized before.", options);
            MifiLogAspect aspect = MifiLogAspect.aspectOf();
            Object[] closureState = {"MiFiAccountManager has been uninitialized before.", options, joinPoint};
            aspect.aroundCallAutoTaggedMifiLog(new UninitWarnLogClosure(closureState).linkClosureAndJoinPoint(0));
            AppMethodBeat.B(2326);
            return;
        }
        // Cleared before the implementation's uninit runs, so a throw there still leaves the
        // manager counted as uninitialized.
        initialized = false;
        AccountManagerImpl.getInstance().uninit();
        AppMethodBeat.B(2326);
    }

    /**
     * Reached from InitWarnLogClosure.run; the join point parameter is not read here and only
     * rides along in the closure state.
     */
    static final void logInitWarning(String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(2331);
        MifiLog.w(message, options);
        AppMethodBeat.B(2331);
    }

    /**
     * Reached from UninitWarnLogClosure.run; it behaves the same as logInitWarning.
     */
    static final void logUninitWarning(String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(2334);
        MifiLog.w(message, options);
        AppMethodBeat.B(2334);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable leaves as is; the RuntimeException
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
