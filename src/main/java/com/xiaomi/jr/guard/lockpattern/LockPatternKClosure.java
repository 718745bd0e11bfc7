package com.xiaomi.jr.guard.lockpattern;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * State holds message, options and join point, in that order; run hands message and options to
 * MifiLog.d.
 */
public class LockPatternKClosure extends AroundClosure {
  public LockPatternKClosure(Object[] objArr) {
    super(objArr);
  }

  @Override
  public Object run(Object[] objArr) {
    AppMethodBeat.enter(40818);
    Object[] objArr2 = this.state;
    MifiLog.d((String) objArr2[0], (String[]) objArr2[1]);
    AppMethodBeat.exit(40818);
    return null;
  }
}
