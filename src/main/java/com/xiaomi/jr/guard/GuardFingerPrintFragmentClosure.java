package com.xiaomi.jr.guard;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * State holds fragment, message, options and join point, in that order; run hands them to
 * GuardFingerPrintFragment.logMessage.
 */
public class GuardFingerPrintFragmentClosure extends AroundClosure {
  public GuardFingerPrintFragmentClosure(Object[] objArr) {
    super(objArr);
  }

  @Override
  public Object run(Object[] objArr) {
    AppMethodBeat.enter(38256);
    Object[] objArr2 = this.state;
    GuardFingerPrintFragment.logMessage((GuardFingerPrintFragment) objArr2[0], (String) objArr2[1], (String[]) objArr2[2], (JoinPoint) objArr2[3]);
    AppMethodBeat.exit(38256);
    return null;
  }
}
