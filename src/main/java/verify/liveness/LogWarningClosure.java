/*
 * Lets LivenessManager route a warning through MifiLogAspect: run unpacks the state array built in
 * startVerification (message, options, join point), calls logWarning and returns null.
 */
package verify.liveness;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;

public class LogWarningClosure extends org.aspectj.runtime.internal.AroundClosure {
  @Override
  public Object run(final Object[] argumentsArray){
    AppMethodBeat.enter(8234);
    final Object[] state = this.state;
    LivenessManager.logWarning((java.lang.String) state[0], (java.lang.String[]) state[1], (JoinPoint)state[2]);
    AppMethodBeat.exit(8234);
    return null;
  }

  public LogWarningClosure(final Object[] arguments) {
    super(arguments);
  }
}
