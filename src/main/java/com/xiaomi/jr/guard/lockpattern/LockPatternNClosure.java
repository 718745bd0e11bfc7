package com.xiaomi.jr.guard.lockpattern;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * State holds message, options and join point, in that order; run hands message and options to
 * MifiLog.d.
 */
public class LockPatternNClosure extends AroundClosure {
  public LockPatternNClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    AppMethodBeat.enter(40787);
    Object[] state = this.state;
    MifiLog.d((String) state[0], (String[]) state[1]);
    AppMethodBeat.exit(40787);
    return null;
  }
}
