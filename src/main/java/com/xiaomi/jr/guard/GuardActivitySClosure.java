package com.xiaomi.jr.guard;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for the error log advice: state holds activity, message, options and join point,
 * in that order.
 */
public class GuardActivitySClosure extends AroundClosure {
  public GuardActivitySClosure(Object[] objArr) {
    super(objArr);
  }

  @Override
  public Object run(Object[] objArr) {
    AppMethodBeat.enter(37526);
    Object[] objArr2 = this.state;
    MifiLog.e((String) objArr2[1], (String[]) objArr2[2]);
    AppMethodBeat.exit(37526);
    return null;
  }
}
