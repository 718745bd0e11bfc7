/*
 * Wraps PartnerCheckIdentityStatusFragment.dispatchStartVerifySecond in an AspectJ around-closure.
 * requestStartVerify uses this closure when first is false, that is when the introduction page is
 * skipped.
 */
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
      Object[] state = this.state;
      // The state slots are cast in the fixed order requestStartVerify builds; a different layout
      // throws a ClassCastException.
      PartnerCheckIdentityStatusFragment.dispatchStartVerifySecond((PartnerCheckIdentityStatusFragment)state[0], (PartnerCheckIdentityStatusFragment)state[1], (GrantState[])state[2], (JoinPoint)state[3]);
      AppMethodBeat.B(39954);
      return null;
   }
}
