package com.xiaomi.jr.app.accounts;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs MiFiAccountProviderImpl.i_aroundBody16 for the aspect. The state holds provider, message,
 * options and join point in that order.
 */
public class ProviderCallClosure16 extends AroundClosure {
  @Override
  public Object run(Object[] args) {
    AppMethodBeat.i(70);
    Object[] state = this.state;
    MiFiAccountProviderImpl.i_aroundBody16((MiFiAccountProviderImpl)state[0],(String)state[1],(String[])state[2],(JoinPoint)state[3]);
    AppMethodBeat.o(70);
    return null;
  }
  public ProviderCallClosure16(Object[] state) {
    super(state);
  }
}
