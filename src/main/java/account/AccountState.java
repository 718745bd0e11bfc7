/*
 * Routes the notifier's two dispatch entry points through overridable hooks: dispatchLoginResult
 * calls onLoginResult, and dispatchLogout calls onLogout. Each hook logs its event through
 * MifiLogAspect before calling the superclass dispatch, which reaches the callbacks. A login
 * result other than RESULT_OK also logs a warning but is still passed on.
 */
package account;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.jr.account.common.AccountNotifier;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * The app's account notifier: login results and logouts pass through onLoginResult and onLogout,
 * which subclasses extend, before the registered callbacks hear of them.
 */
public class AccountState extends AccountNotifier {
    private static final JoinPoint.StaticPart loginLogPoint;
    private static final JoinPoint.StaticPart loginFailedLogPoint;
    private static final JoinPoint.StaticPart logoutLogPoint;

    static {
        Factory factory = new Factory("AccountState.java", AccountState.class);
        // Login and logout log at debug level; only the failed-login note uses warn.
        loginLogPoint = makeLogPoint(factory, "d");
        loginFailedLogPoint = makeLogPoint(factory, "w");
        logoutLogPoint = makeLogPoint(factory, "d");
    }

    private static JoinPoint.StaticPart makeLogPoint(Factory factory, String level) {
        return factory.makeSJP("method-call", factory.makeMethodSig("89", level,
                "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;",
                "message:options", "", "void"), 0);
    }

    @Override
    public void dispatchLoginResult(Context context, int resultCode) {
        onLoginResult(context, resultCode);
    }

    @Override
    public void dispatchLogout(Context context) {
        onLogout(context);
    }

    /**
     * Subclasses that override this must call super, or the registered callbacks never get the
     * result.
     */
    public void onLoginResult(Context context, int resultCode) {
        String message = "onLoginResult: " + resultCode;
        String[] options = new String[0];
        log(new StateFirstLogClosure(new Object[]{this, message, options,
                Factory.makeJP(loginLogPoint, this, null, message, options)}));
        // Example: a cancelled login gives resultCode 0, which logs "onLoginResult: 0" and then
        // the warning; RESULT_OK is -1.
        if (resultCode != Activity.RESULT_OK) {
            String failed = "login not completed";
            log(new StateSecondLogClosure(new Object[]{this, failed, options,
                    Factory.makeJP(loginFailedLogPoint, this, null, failed, options)}));
        }
        // Calls the superclass directly, because calling this.dispatchLoginResult here would loop
        // back into onLoginResult.
        super.dispatchLoginResult(context, resultCode);
    }

    public void onLogout(Context context) {
        String message = "onLogout";
        String[] options = new String[0];
        log(new StateThirdLogClosure(new Object[]{this, message, options,
                Factory.makeJP(logoutLogPoint, this, null, message, options)}));
        // As in onLoginResult, calling super reaches the callbacks without recursing.
        super.dispatchLogout(context);
    }

    /**
     * Wraps any Throwable from the advice in a RuntimeException, so a logging failure ends the
     * dispatch before the callbacks run.
     */
    private static void log(org.aspectj.runtime.internal.AroundClosure closure) {
        try {
            MifiLogAspect.aspectOf().aroundCallAutoTaggedMifiLog(closure.linkClosureAndJoinPoint(4096));
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    static final void logFirstMessage(AccountState state, String message, String[] options, JoinPoint joinPoint) {
        MifiLog.d(message, options);
    }

    static final void logSecondMessage(AccountState state, String message, String[] options, JoinPoint joinPoint) {
        MifiLog.w(message, options);
    }

    static final void logThirdMessage(AccountState state, String message, String[] options, JoinPoint joinPoint) {
        MifiLog.d(message, options);
    }
}
