package com.xiaomi.jr.app.accounts;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs MiFiAccountProviderImpl.e_aroundBody14 for the aspect. The state holds message, options and
 * join point in that order.
 */
public class ProviderCallClosure14 extends AroundClosure {
  @Override
  public Object run(Object[] args) {
    AppMethodBeat.i(51);
    Object[] state = this.state;
    MiFiAccountProviderImpl.e_aroundBody14((String)state[0],(String[])state[1],(JoinPoint)state[2]);
    AppMethodBeat.o(51);
    return null;
  }
  public ProviderCallClosure14(Object[] state) {
    super(state);
  }
}
