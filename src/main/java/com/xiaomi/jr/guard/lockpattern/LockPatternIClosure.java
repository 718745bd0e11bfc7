package com.xiaomi.jr.guard.lockpattern;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * State holds message, options and join point, in that order; run hands them to
 * logWriteBufferCloseFail.
 */
public class LockPatternIClosure extends AroundClosure {
  public LockPatternIClosure(Object[] objArr) {
    super(objArr);
  }

  @Override
  public Object run(Object[] objArr) {
    AppMethodBeat.enter(40746);
    Object[] objArr2 = this.state;
    LockPatternUtils2.logWriteBufferCloseFail((String) objArr2[0], (String[]) objArr2[1], (JoinPoint) objArr2[2]);
    AppMethodBeat.exit(40746);
    return null;
  }
}
