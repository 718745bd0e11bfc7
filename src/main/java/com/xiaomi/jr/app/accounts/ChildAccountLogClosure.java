/*
 * Closure that ChildAccountInterceptor.process hands to MifiLogAspect. run ignores its arguments,
 * calls ChildAccountInterceptor.logDebug with the interceptor, message, options and join point
 * held in state, and returns null.
 */
package com.xiaomi.jr.app.accounts;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChildAccountLogClosure extends AroundClosure {
  @Override
  public Object run(Object[] args) {
    AppMethodBeat.i(5835);
    Object[] state = this.state;
    ChildAccountInterceptor.logDebug((ChildAccountInterceptor)state[0],(String)state[1],(String[])state[2],(JoinPoint)state[3]);
    AppMethodBeat.o(5835);
    return null;
  }
  public ChildAccountLogClosure(Object[] state) {
    super(state);
  }
}
