package com.xiaomi.jr.guard;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * State holds fragment, message, options and join point, in that order; run hands them to
 * logWarnAdvice.
 */
public class GuardLockPatternFragmentOClosure extends AroundClosure {
  public GuardLockPatternFragmentOClosure(Object[] objArr) {
    super(objArr);
  }

  @Override
  public Object run(Object[] objArr) {
    AppMethodBeat.enter(38523);
    Object[] objArr2 = this.state;
    GuardLockPatternFragment.logWarnAdvice((GuardLockPatternFragment) objArr2[0], (String) objArr2[1], (String[]) objArr2[2], (JoinPoint) objArr2[3]);
    AppMethodBeat.exit(38523);
    return null;
  }
}
