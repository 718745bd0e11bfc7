package com.xiaomi.jr.guard;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for the alternate error advice: state holds activity, message, options and join
 * point, in that order.
 */
public class GuardActivityTClosure extends AroundClosure {
  public GuardActivityTClosure(Object[] objArr) {
    super(objArr);
  }

  @Override
  public Object run(Object[] objArr) {
    AppMethodBeat.enter(37538);
    Object[] objArr2 = this.state;
    MifiLog.e((String) objArr2[1], (String[]) objArr2[2]);
    AppMethodBeat.exit(37538);
    return null;
  }
}
