package com.xiaomi.jr.guard.lockpattern;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * State holds message, options and join point, in that order; run hands message and options to
 * MifiLog.d.
 */
public class LockPatternMClosure extends AroundClosure {
  public LockPatternMClosure(Object[] objArr) {
    super(objArr);
  }

  @Override
  public Object run(Object[] objArr) {
    AppMethodBeat.enter(40776);
    Object[] objArr2 = this.state;
    MifiLog.d((String) objArr2[0], (String[]) objArr2[1]);
    AppMethodBeat.exit(40776);
    return null;
  }
}
