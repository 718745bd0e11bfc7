package com.xiaomi.jr.app.accounts;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs MifiLog.w for the aspect. The state holds message, options and
 * join point in that order.
 */
public class ProviderCallClosure12 extends AroundClosure {
  @Override
  public Object run(Object[] args) {
    AppMethodBeat.i(58);
    Object[] state = this.state;
    MifiLog.w((String) state[0], (String[]) state[1]);
    AppMethodBeat.o(58);
    return null;
  }
  public ProviderCallClosure12(Object[] state) {
    super(state);
  }
}
