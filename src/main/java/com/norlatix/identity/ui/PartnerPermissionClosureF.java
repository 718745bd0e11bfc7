package com.norlatix.identity.ui;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.permission.GrantState;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PartnerPermissionClosureF extends AroundClosure {
   public PartnerPermissionClosureF(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      AppMethodBeat.x(39937);
      // this.state holds, in order, the fragment, the target, the GrantState array and the
      // JoinPoint. The casts depend on that order.
      Object state = this.state;
      PartnerCheckIdentityStatusFragment.dispatchStartVerifyFirst((PartnerCheckIdentityStatusFragment)((Object[])state)[0], (PartnerCheckIdentityStatusFragment)((Object[])state)[1], (GrantState[])((Object[])state)[2], (JoinPoint)((Object[])state)[3]);
      AppMethodBeat.B(39937);
      return null;
   }
}
