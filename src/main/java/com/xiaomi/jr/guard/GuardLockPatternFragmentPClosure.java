package com.xiaomi.jr.guard;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * State holds fragment, message, options and join point, in that order; run hands message and
 * options to MifiLog.e.
 */
public class GuardLockPatternFragmentPClosure extends AroundClosure {
  public GuardLockPatternFragmentPClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    AppMethodBeat.enter(38532);
    Object[] state = this.state;
    MifiLog.e((String) state[1], (String[]) state[2]);
    AppMethodBeat.exit(38532);
    return null;
  }
}
