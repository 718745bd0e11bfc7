package app.http2;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * state must hold the HttpCallbackBase instance, message, options and join point, in that order,
 * for MifiLog.d.
 */
public class HeaderLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(42794);
        Object[] state = this.state;
        MifiLog.d((String) state[1], (String[]) state[2]);
        AppMethodBeat.B(42794);
        return null;
    }

    public HeaderLogClosure(Object[] state) {
        super(state);
    }
}
