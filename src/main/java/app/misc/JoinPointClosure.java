/*
 * Wraps the arguments of an AspectJ around-advice call so that run can replay them into
 * UrlAccountParser.invokeAroundBody.
 */
package app.misc;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class JoinPointClosure extends AroundClosure {

    public JoinPointClosure(Object[] passedArgs) {
        super(passedArgs);
    }

    @Override
    public Object run(Object[] passedArgs) {
        AppMethodBeat.x(5945);
        Object[] state = this.state;
        // The slot order is fixed: the URL string, then the string array, then the join point. run
        // always returns null.
        JoinPoint joinPoint = (JoinPoint) state[2];
        UrlAccountParser.invokeAroundBody((String) state[0], (String[]) state[1], joinPoint);
        AppMethodBeat.B(5945);
        return null;
    }
}
