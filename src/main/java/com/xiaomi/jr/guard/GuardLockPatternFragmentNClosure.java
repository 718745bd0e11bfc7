package com.xiaomi.jr.guard;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * State holds fragment, message, options and join point, in that order; run hands message and
 * options to MifiLog.i.
 */
public class GuardLockPatternFragmentNClosure extends AroundClosure {
  public GuardLockPatternFragmentNClosure(Object[] objArr) {
    super(objArr);
  }

  @Override
  public Object run(Object[] objArr) {
    AppMethodBeat.enter(38510);
    Object[] objArr2 = this.state;
    MifiLog.i((String) objArr2[1], (String[]) objArr2[2]);
    AppMethodBeat.exit(38510);
    return null;
  }
}
