/*
 * Holds the message, the options and the join point in state slots 0 to 2. run passes all three to
 * GuardUtils.logMessage, which logs at debug level, and returns null.
 */
package com.xiaomi.jr.guard;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GuardUtilsLogClosure extends AroundClosure {
  public GuardUtilsLogClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    AppMethodBeat.enter(39486);
    Object[] state = this.state;
    GuardUtils.logMessage((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
    AppMethodBeat.exit(39486);
    return null;
  }
}
