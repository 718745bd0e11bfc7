package app.elvavex;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs ElvaVexManager.logFindError. The state array must hold the message, options and join
 * point in the order isWebFragmentVisible packs them.
 */
public class WebFragmentFindLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] objArr) {
        AppMethodBeat.x(83733);
        Object[] objArr2 = this.state;
        ElvaVexManager.logFindError((String) objArr2[0], (String[]) objArr2[1], (JoinPoint) objArr2[2]);
        AppMethodBeat.B(83733);
        return null;
    }

    public WebFragmentFindLogClosure(Object[] objArr) {
        super(objArr);
    }
}
