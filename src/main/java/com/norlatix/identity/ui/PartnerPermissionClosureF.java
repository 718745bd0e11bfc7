/*
 * Wraps PartnerCheckIdentityStatusFragment.dispatchStartVerifyFirst in an AspectJ around-closure.
 * The state array built in requestStartVerify is passed to the constructor, and run unpacks it
 * when the permission aspect proceeds.
 */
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
      Object[] state = this.state;
      // The state slots are cast as fragment, target, grant states, join point, the order
      // requestStartVerify uses. The args passed to run are ignored.
      PartnerCheckIdentityStatusFragment.dispatchStartVerifyFirst((PartnerCheckIdentityStatusFragment)state[0], (PartnerCheckIdentityStatusFragment)state[1], (GrantState[])state[2], (JoinPoint)state[3]);
      AppMethodBeat.B(39937);
      return null;
   }
}
