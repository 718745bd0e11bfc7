package com.xiaomi.jr.app.accounts;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs MifiLog.e for the aspect. The state holds message, options and
 * join point in that order.
 */
public class ProviderCallClosure14 extends AroundClosure {
  @Override
  public Object run(Object[] args) {
    AppMethodBeat.i(51);
    Object[] state = this.state;
    MifiLog.e((String) state[0], (String[]) state[1]);
    AppMethodBeat.o(51);
    return null;
  }
  public ProviderCallClosure14(Object[] state) {
    super(state);
  }
}
