package app.ad;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the query-failure log call. The state array holds, in order, the helper, message,
 * throwable, options and join point.
 */
public class AvailableAdQueryLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] argObjectArray) {
        AppMethodBeat.x(53012);
        Object[] argList = state;
        AdDatabaseHelper.logQueryError((AdDatabaseHelper) argList[0], (String) argList[1], (Throwable) argList[2], (String[]) argList[3], (JoinPoint) argList[4]);
        AppMethodBeat.B(53012);
        return null;
    }

    public AvailableAdQueryLogClosure(Object[] argObjectArray) {
        super(argObjectArray);
    }
}
