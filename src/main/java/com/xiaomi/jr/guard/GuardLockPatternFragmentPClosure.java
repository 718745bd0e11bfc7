package com.xiaomi.jr.guard;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * State holds fragment, message, options and join point, in that order; run hands them to
 * logErrorAdvice.
 */
public class GuardLockPatternFragmentPClosure extends AroundClosure {
  public GuardLockPatternFragmentPClosure(Object[] objArr) {
    super(objArr);
  }

  @Override
  public Object run(Object[] objArr) {
    AppMethodBeat.enter(38532);
    Object[] objArr2 = this.state;
    GuardLockPatternFragment.logErrorAdvice((GuardLockPatternFragment) objArr2[0], (String) objArr2[1], (String[]) objArr2[2], (JoinPoint) objArr2[3]);
    AppMethodBeat.exit(38532);
    return null;
  }
}
