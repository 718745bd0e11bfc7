package com.xiaomi.jr.guard;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * State holds message, options and join point, in that order; run hands them to
 * GuardUtils.logMessage.
 */
public class GuardUtilsLogClosure extends AroundClosure {
  public GuardUtilsLogClosure(Object[] objArr) {
    super(objArr);
  }

  @Override
  public Object run(Object[] objArr) {
    AppMethodBeat.enter(39486);
    Object[] objArr2 = this.state;
    GuardUtils.logMessage((String) objArr2[0], (String[]) objArr2[1], (JoinPoint) objArr2[2]);
    AppMethodBeat.exit(39486);
    return null;
  }
}
