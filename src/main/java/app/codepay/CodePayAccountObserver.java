/*
 * Clears the stored code-pay identifier whenever an account event arrives on the event bus. One
 * instance is built when the class loads and is shared through getInstance. register must be
 * called before it receives events, and unregister stops delivery.
 */
package app.codepay;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.account.AccountEvent;
import com.xiaomi.jr.common.utils.SharedPrefsUtils;

import org.greenrobot.eventbus.Subscribe;

import app.eventbus.EventBusUtils;
import plugin.base.BundleApplication;

public class CodePayAccountObserver {
    private static final CodePayAccountObserver instance;

    static {
        AppMethodBeat.x(1029);
        instance = new CodePayAccountObserver();
        AppMethodBeat.B(1029);
    }

    private CodePayAccountObserver() {
    }

    public static CodePayAccountObserver getInstance() {
        return instance;
    }

    public void register() {
        AppMethodBeat.x(1015);
        EventBusUtils.register(this);
        AppMethodBeat.B(1015);
    }

    public void unregister() {
        AppMethodBeat.x(1018);
        EventBusUtils.unregister(this);
        AppMethodBeat.B(1018);
    }

    /**
     * Any AccountEvent, whatever it carries, removes the cached key, so the next reader finds no
     * entry.
     */
    @Subscribe
    public void onAccountChange(AccountEvent event) {
        AppMethodBeat.x(1025);
        SharedPrefsUtils.removeKey(BundleApplication.getAppContext(), "codepay", "codePayUuid");
        AppMethodBeat.B(1025);
    }
}
