/*
 * Closure that the logging aspect calls to make the real log call. run ignores its arguments,
 * passes the four state entries to AccountLogHelper.logMessage and returns null.
 */
package com.xiaomi.jr.app.accounts;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountLogClosure extends AroundClosure {
  @Override
  public Object run(Object[] args) {
    AppMethodBeat.i(36);
    Object[] state = this.state;
    // state must hold helper, message, options and join point in this order, or a cast fails with
    // ClassCastException.
    AccountLogHelper.logMessage((AccountLogHelper)state[0],(String)state[1],(String[])state[2],(JoinPoint)state[3]);
    AppMethodBeat.o(36);
    return null;
  }
  public AccountLogClosure(Object[] state) {
    super(state);
  }
}
