/*
 * Runs a woven MifiLog.w call: run takes the message from state slot 1 and the options from slot
 * 2, ignores slot 0 and its args, and returns null.
 */
package com.xiaomi.jr.guard;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

public class GuardActivityQClosure extends AroundClosure {
  public GuardActivityQClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    AppMethodBeat.enter(37500);
    Object[] state = this.state;
    MifiLog.w((String) state[1], (String[]) state[2]);
    AppMethodBeat.exit(37500);
    return null;
  }
}
