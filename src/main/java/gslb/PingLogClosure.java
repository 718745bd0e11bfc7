/*
 * Carries a ping log call through an AspectJ around advice: the constructor stores the message,
 * options and join point as state, and run unpacks them in that order into PingExecutor.logPing
 * and returns null.
 */
package gslb;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;

public class PingLogClosure extends org.aspectj.runtime.internal.AroundClosure {
  @Override
  public Object run(final Object[] argumentsArray){
    AppMethodBeat.enter(48735);
    final Object[] state = this.state;
    PingExecutor.logPing((java.lang.String) state[0], (java.lang.String[]) state[1], (JoinPoint)state[2]);
    AppMethodBeat.exit(48735);
    return null;
  }

  public PingLogClosure(final Object[] arguments) {
    super(arguments);
  }
}
