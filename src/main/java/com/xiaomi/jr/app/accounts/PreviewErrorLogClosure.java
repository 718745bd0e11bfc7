/*
 * Closure that AccountPreview hands to MifiLogAspect when the environment is inconsistent. run
 * ignores its arguments, passes message, options and join point from state, in that order, to
 * AccountPreview.logError, and returns null.
 */
package com.xiaomi.jr.app.accounts;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PreviewErrorLogClosure extends AroundClosure {
  @Override
  public Object run(Object[] args) {
    AppMethodBeat.i(21);
    Object[] state = this.state;
    AccountPreview.logError((String)state[0],(String[])state[1],(JoinPoint)state[2]);
    AppMethodBeat.o(21);
    return null;
  }
  public PreviewErrorLogClosure(Object[] state) {
    super(state);
  }
}
