/*
 * Closure that AccountPreview hands to MifiLogAspect for its preview status line. run ignores its
 * arguments, passes message, options and join point from state, in that order, to
 * AccountPreview.logInfo, and returns null.
 */
package com.xiaomi.jr.app.accounts;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PreviewInfoLogClosure extends AroundClosure {
  @Override
  public Object run(Object[] args) {
    AppMethodBeat.i(85);
    Object[] state = this.state;
    AccountPreview.logInfo((String)state[0],(String[])state[1],(JoinPoint)state[2]);
    AppMethodBeat.o(85);
    return null;
  }
  public PreviewInfoLogClosure(Object[] state) {
    super(state);
  }
}
