package com.xiaomi.jr.guard.lockpattern;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * State holds message, options and join point, in that order; run hands them to
 * logReadStreamCloseFinally.
 */
public class LockPatternOClosure extends AroundClosure {
  public LockPatternOClosure(Object[] objArr) {
    super(objArr);
  }

  @Override
  public Object run(Object[] objArr) {
    AppMethodBeat.enter(40797);
    Object[] objArr2 = this.state;
    LockPatternUtils2.logReadStreamCloseFinally((String) objArr2[0], (String[]) objArr2[1], (JoinPoint) objArr2[2]);
    AppMethodBeat.exit(40797);
    return null;
  }
}
