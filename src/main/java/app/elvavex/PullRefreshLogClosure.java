package app.elvavex;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * The state array must hold the handler, message, options and join point in the order
 * onPullToRefresh packs them.
 */
public class PullRefreshLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] objArr) {
        AppMethodBeat.x(83855);
        Object[] objArr2 = this.state;
        MifiLog.d((String) objArr2[1], (String[]) objArr2[2]);
        AppMethodBeat.B(83855);
        return null;
    }

    public PullRefreshLogClosure(Object[] objArr) {
        super(objArr);
    }
}
