package com.xiaomi.jr.guard;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for the alternate warn advice: state holds activity, message, options and join
 * point, in that order.
 */
public class GuardActivityRClosure extends AroundClosure {
  public GuardActivityRClosure(Object[] objArr) {
    super(objArr);
  }

  @Override
  public Object run(Object[] objArr) {
    AppMethodBeat.enter(37515);
    Object[] objArr2 = this.state;
    MifiLog.w((String) objArr2[1], (String[]) objArr2[2]);
    AppMethodBeat.exit(37515);
    return null;
  }
}
