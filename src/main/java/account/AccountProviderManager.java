/*
 * Holds the process-wide account provider and detects when the system account no longer matches
 * the one saved in shared preferences. setProvider stores the provider here and also passes it to
 * XiaomiAccountManager, and getProvider returns null until setProvider has run.
 * clearIfSystemAccountChanged compares the saved name with the current system account. On a
 * mismatch it logs a warning by passing a prepared join point and a closure through
 * MifiLogAspect's around advice. The static initializer must build that join point before any
 * warning can be logged.
 */
package account;

import android.accounts.Account;
import android.content.Context;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.account.IAccountProvider;
import com.xiaomi.jr.account.XiaomiAccountManager;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;
import com.xiaomi.jr.common.utils.SharedPrefsUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 账号接口的实现管理器
 * 包含了对账号实例的存储和维护功能
 */
public class AccountProviderManager {

    /**
     * Last provider passed to setProvider, null before that; a single static slot shared by every
     * caller, with no synchronization.
     */
    private static IAccountProvider provider;
    /**
     * Static part describing the MifiLog.w call site; it is built once in the static block and
     * reused for every warning join point.
     */
    private static JoinPoint.StaticPart warnLogStaticPart;

    static {
        AppMethodBeat.enter(2873);
        initJoinPoints();
        AppMethodBeat.exit(2873);
    }

    private static void initJoinPoints() {
        AppMethodBeat.enter(2885);
        Factory factory = new Factory("MiFiAccountProvider.java", AccountProviderManager.class);
        warnLogStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "w", "com.xiaomi.jr.common.utils.MifiLog",
                        "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 37);
        AppMethodBeat.exit(2885);
    }

    /**
     * 比较系统账号是否变化了
     * @param context 上下文
     * @return 系统账号变化时返回 true
     */
    public static boolean clearIfSystemAccountChanged(Context context) {
        AppMethodBeat.enter(2869);
        String preAccountName = SharedPrefsUtils.getString(context,
                "xiaomi_account_manager", "system_user_id");

        if(!TextUtils.isEmpty(preAccountName)) {
            Account account = XiaomiAccountManager.getXiaomiAccount(context);
            String curAccountName = null;
            if(account != null) {
                curAccountName = account.name;
            }
            if(!TextUtils.equals(preAccountName, curAccountName)) {
                String message = "The previous account info will be cleared, since the"
                        + " system account state has been changed.";
                String[] options = new String[0];
                JoinPoint joinPoint = Factory.makeJP(warnLogStaticPart, null, null, message, options);
                MifiLogAspect aspect = MifiLogAspect.aspectOf();
                Object[] state = {message, options, joinPoint};
                try {
                    // The aspect receives the closure linked to the join point and the state array
                    // {message, options, joinPoint}; any Throwable coming out of the advice is
                    // rethrown unchanged.
                    aspect.aroundCallAutoTaggedMifiLog(new AccountLogCallClosure(state).linkClosureAndJoinPoint(0));
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
                AppMethodBeat.exit(2869);
                return true;
            }
        }
        AppMethodBeat.exit(2869);
        return false;
    }

    public static void setProvider(IAccountProvider provider) {
        AppMethodBeat.enter(2835);
        AccountProviderManager.provider = provider;
        XiaomiAccountManager.setAccountProvider(provider);
        AppMethodBeat.exit(2835);
    }

    /**
     * Performs the real MifiLog.w call; the join point argument is not used here, and options is
     * always the empty array built by the caller.
     */
    static final void logWarning(String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.enter(2879);
        MifiLog.w(message, options);
        AppMethodBeat.exit(2879);
    }

    /**
     * 获取账号提供者实例。
     */
    public static IAccountProvider getProvider() {
        return provider;
    }

    private AccountProviderManager() {
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
