package com.xiaomi.jr.guard;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * State holds fragment, message, options and join point, in that order; run hands message and
 * options to MifiLog.w.
 */
public class GuardLockPatternFragmentOClosure extends AroundClosure {
  public GuardLockPatternFragmentOClosure(Object[] objArr) {
    super(objArr);
  }

  @Override
  public Object run(Object[] objArr) {
    AppMethodBeat.enter(38523);
    Object[] objArr2 = this.state;
    MifiLog.w((String) objArr2[1], (String[]) objArr2[2]);
    AppMethodBeat.exit(38523);
    return null;
  }
}
