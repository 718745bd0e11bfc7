/*
 * Carries the pull-to-refresh debug log through MifiLogAspect's around advice. run reads the
 * message from state slot 1 and the options from slot 2, because onPullToRefresh stores the
 * handler itself in slot 0.
 */
package app.elvavex;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

public class PullRefreshLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(83855);
        Object[] state = this.state;
        MifiLog.d((String) state[1], (String[]) state[2]);
        AppMethodBeat.B(83855);
        return null;
    }

    public PullRefreshLogClosure(Object[] state) {
        super(state);
    }
}
