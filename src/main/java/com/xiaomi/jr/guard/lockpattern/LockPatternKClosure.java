package com.xiaomi.jr.guard.lockpattern;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * State holds message, options and join point, in that order; run hands them to
 * logReadBufferClose.
 */
public class LockPatternKClosure extends AroundClosure {
  public LockPatternKClosure(Object[] objArr) {
    super(objArr);
  }

  @Override
  public Object run(Object[] objArr) {
    AppMethodBeat.enter(40818);
    Object[] objArr2 = this.state;
    LockPatternUtils2.logReadBufferClose((String) objArr2[0], (String[]) objArr2[1], (JoinPoint) objArr2[2]);
    AppMethodBeat.exit(40818);
    return null;
  }
}
