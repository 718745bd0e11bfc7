package com.xiaomi.jr.guard.lockpattern;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * State holds message, options and join point, in that order; run hands them to
 * logWriteBufferCloseFinally.
 */
public class LockPatternGClosure extends AroundClosure {
  public LockPatternGClosure(Object[] objArr) {
    super(objArr);
  }

  @Override
  public Object run(Object[] objArr) {
    AppMethodBeat.enter(40723);
    Object[] objArr2 = this.state;
    LockPatternUtils2.logWriteBufferCloseFinally((String) objArr2[0], (String[]) objArr2[1], (JoinPoint) objArr2[2]);
    AppMethodBeat.exit(40723);
    return null;
  }
}
