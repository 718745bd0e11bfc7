package app.http2;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * state must hold the HttpCallbackBase instance, message, options and join point, in that order,
 * for MifiLog.d.
 */
public class FormLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(42771);
        Object[] state = this.state;
        MifiLog.d((String) state[1], (String[]) state[2]);
        AppMethodBeat.B(42771);
        return null;
    }

    public FormLogClosure(Object[] state) {
        super(state);
    }
}
