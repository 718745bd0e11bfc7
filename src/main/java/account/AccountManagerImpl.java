/*
 * Registers one system accounts listener on init and removes it on uninit. On each accounts update
 * the listener asks AccountProviderManager whether the system account changed; if so, it logs that
 * and dispatches a logout through the app's notifier. Every log line goes through log(), which
 * hands MifiLogAspect's around advice a closure holding the instance, the message, the options and
 * the join point, in the same order as the parameters of logFirstMessage.
 */
package account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.OnAccountsUpdateListener;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

import app.support.AccountNotifierHolder;

/**
 * Follows the system's accounts while initialized: when the system account differs from the one
 * the app saved, the app's account is logged out.
 */
public class AccountManagerImpl {
    /**
     * Created eagerly, so getInstance never returns null, and all callers share its context and
     * listener.
     */
    private static final AccountManagerImpl instance = new AccountManagerImpl();
    private static final JoinPoint.StaticPart initLogPoint;
    private static final JoinPoint.StaticPart uninitLogPoint;
    private static final JoinPoint.StaticPart changedLogPoint;

    static {
        // Built once when the class loads; all three static parts describe the same
        // MifiLog.d(String, String[]) call signature.
        Factory factory = new Factory("AccountManagerImpl.java", AccountManagerImpl.class);
        initLogPoint = makeLogPoint(factory);
        uninitLogPoint = makeLogPoint(factory);
        changedLogPoint = makeLogPoint(factory);
    }

    private static JoinPoint.StaticPart makeLogPoint(Factory factory) {
        return factory.makeSJP("method-call", factory.makeMethodSig("89", "d",
                "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;",
                "message:options", "", "void"), 0);
    }

    private Context context;
    private Listener listener;

    public static AccountManagerImpl getInstance() {
        return instance;
    }

    /**
     * Pass the application context, since it is kept for the life of the singleton and used again
     * by uninit and the listener. Logging runs before registration, so an exception from it leaves
     * no listener registered.
     */
    public void init(Context applicationContext) {
        context = applicationContext;
        listener = new Listener();
        String message = "init: following system accounts";
        String[] options = new String[0];
        log(new ImplFirstLogClosure(new Object[]{this, message, options,
                Factory.makeJP(initLogPoint, this, null, message, options)}));
        // Callbacks run on the main thread. Passing false means the listener is not called at once
        // with the current accounts, only on later changes.
        AccountManager.get(context).addOnAccountsUpdatedListener(listener,
                new Handler(Looper.getMainLooper()), false);
    }

    public void uninit() {
        String message = "uninit: no longer following system accounts";
        String[] options = new String[0];
        log(new ImplSecondLogClosure(new Object[]{this, message, options,
                Factory.makeJP(uninitLogPoint, this, null, message, options)}));
        AccountManager.get(context).removeOnAccountsUpdatedListener(listener);
        // Clearing the field lets a later init register a fresh Listener.
        listener = null;
    }

    /**
     * Any Throwable from the advice is rethrown as a RuntimeException, so a logging failure
     * reaches the caller as an unchecked error.
     */
    private static void log(AroundClosure closure) {
        try {
            MifiLogAspect.aspectOf().aroundCallAutoTaggedMifiLog(closure.linkClosureAndJoinPoint(4096));
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    static final void logFirstMessage(AccountManagerImpl impl, String message, String[] options, JoinPoint joinPoint) {
        MifiLog.d(message, options);
    }

    static final void logSecondMessage(AccountManagerImpl impl, String message, String[] options, JoinPoint joinPoint) {
        MifiLog.d(message, options);
    }

    public class Listener implements OnAccountsUpdateListener {
        @Override
        public void onAccountsUpdated(Account[] accounts) {
            // When this returns false the update is ignored.
            if (AccountProviderManager.clearIfSystemAccountChanged(context)) {
                String message = "system account changed, logging out";
                String[] options = new String[0];
                log(new ListenerCallClosure(new Object[]{this, message, options,
                        Factory.makeJP(changedLogPoint, this, null, message, options)}));
                AccountNotifierHolder.getNotifier().dispatchLogout(context);
            }
        }

        static final void logCall(Listener listener, String message, String[] options, JoinPoint joinPoint) {
            MifiLog.d(message, options);
        }
    }
}
