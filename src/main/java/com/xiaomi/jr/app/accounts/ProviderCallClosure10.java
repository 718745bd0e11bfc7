package com.xiaomi.jr.app.accounts;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs MifiLog.i for the aspect. The state holds message, options and
 * join point in that order.
 */
public class ProviderCallClosure10 extends AroundClosure {
  @Override
  public Object run(Object[] args) {
    AppMethodBeat.i(34);
    Object[] state = this.state;
    MifiLog.i((String) state[0], (String[]) state[1]);
    AppMethodBeat.o(34);
    return null;
  }
  public ProviderCallClosure10(Object[] state) {
    super(state);
  }
}
