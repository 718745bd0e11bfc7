package app.elvavex;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs ElvaVexManager.logAddError. The state array must hold the message, options and join
 * point in the order attachWebFragment packs them.
 */
public class WebFragmentAddLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] objArr) {
        AppMethodBeat.x(83718);
        Object[] objArr2 = this.state;
        ElvaVexManager.logAddError((String) objArr2[0], (String[]) objArr2[1], (JoinPoint) objArr2[2]);
        AppMethodBeat.B(83718);
        return null;
    }

    public WebFragmentAddLogClosure(Object[] objArr) {
        super(objArr);
    }
}
