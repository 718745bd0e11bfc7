package com.xiaomi.jr.app.accounts;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs MifiLog.i for the aspect. The state holds provider, message,
 * options and join point in that order.
 */
public class ProviderCallClosure16 extends AroundClosure {
  @Override
  public Object run(Object[] args) {
    AppMethodBeat.i(70);
    Object[] state = this.state;
    MifiLog.i((String) state[1], (String[]) state[2]);
    AppMethodBeat.o(70);
    return null;
  }
  public ProviderCallClosure16(Object[] state) {
    super(state);
  }
}
