package com.xiaomi.jr.guard;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * State holds fragment, message, options and join point, in that order; run hands message and
 * options to MifiLog.i.
 */
public class GuardFingerPrintFragmentClosure extends AroundClosure {
  public GuardFingerPrintFragmentClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    AppMethodBeat.enter(38256);
    Object[] state = this.state;
    MifiLog.i((String) state[1], (String[]) state[2]);
    AppMethodBeat.exit(38256);
    return null;
  }
}
