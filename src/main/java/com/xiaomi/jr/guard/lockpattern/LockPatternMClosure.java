package com.xiaomi.jr.guard.lockpattern;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * State holds message, options and join point, in that order; run hands message and options to
 * MifiLog.d.
 */
public class LockPatternMClosure extends AroundClosure {
  public LockPatternMClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    AppMethodBeat.enter(40776);
    Object[] state = this.state;
    MifiLog.d((String) state[0], (String[]) state[1]);
    AppMethodBeat.exit(40776);
    return null;
  }
}
