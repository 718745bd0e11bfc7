package app.flutter;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FlutterCallClosure extends AroundClosure {
    // Runs the advised call with the arguments captured in the closure state.
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.i(7480);
        // state must hold, in order, the String, String[] and JoinPoint passed to invokeBody; args
        // is ignored and null is always returned.
        Object[] state = this.state;
        FlutterUtils.logWarning((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        AppMethodBeat.o(7480);
        return null;
    }

    public FlutterCallClosure(Object[] state) {
        super(state);
    }
}
