package com.norlatix.identity.ui;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.permission.GrantState;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PartnerPermissionClosureG extends AroundClosure {
   public PartnerPermissionClosureG(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      AppMethodBeat.x(39954);
      // Same state layout as PartnerPermissionClosureF. This closure dispatches through
      // dispatchStartVerifySecond instead.
      Object state = this.state;
      PartnerCheckIdentityStatusFragment.dispatchStartVerifySecond((PartnerCheckIdentityStatusFragment)((Object[])state)[0], (PartnerCheckIdentityStatusFragment)((Object[])state)[1], (GrantState[])((Object[])state)[2], (JoinPoint)((Object[])state)[3]);
      AppMethodBeat.B(39954);
      return null;
   }
}
