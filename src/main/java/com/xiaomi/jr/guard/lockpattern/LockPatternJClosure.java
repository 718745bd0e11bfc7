package com.xiaomi.jr.guard.lockpattern;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * State holds message, options and join point, in that order; run hands them to
 * logWriteStreamCloseFail.
 */
public class LockPatternJClosure extends AroundClosure {
  public LockPatternJClosure(Object[] objArr) {
    super(objArr);
  }

  @Override
  public Object run(Object[] objArr) {
    AppMethodBeat.enter(40760);
    Object[] objArr2 = this.state;
    LockPatternUtils2.logWriteStreamCloseFail((String) objArr2[0], (String[]) objArr2[1], (JoinPoint) objArr2[2]);
    AppMethodBeat.exit(40760);
    return null;
  }
}
