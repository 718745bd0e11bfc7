/*
 * Runs a woven MifiLog.e call: run takes the message from state slot 1 and the options from slot
 * 2, ignores slot 0 and its args, and returns null.
 */
package com.xiaomi.jr.guard;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

public class GuardActivitySClosure extends AroundClosure {
  public GuardActivitySClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    AppMethodBeat.enter(37526);
    Object[] state = this.state;
    MifiLog.e((String) state[1], (String[]) state[2]);
    AppMethodBeat.exit(37526);
    return null;
  }
}
