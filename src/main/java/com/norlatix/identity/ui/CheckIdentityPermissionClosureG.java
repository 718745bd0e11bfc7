/*
 * Wraps a call to CheckIdentityStatusFragment.invokeStartVerifyRetry in an AspectJ around-closure.
 * When the closure runs, it unpacks the four-slot state array it was built with and forwards it.
 */
package com.norlatix.identity.ui;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.permission.GrantState;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CheckIdentityPermissionClosureG extends AroundClosure {
   public CheckIdentityPermissionClosureG(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      AppMethodBeat.x(39531);
      Object[] state = this.state;
      // The state slots are cast in a fixed order: fragment, target fragment, grant states, join
      // point. The args passed to run are ignored, and the result is always null.
      CheckIdentityStatusFragment.invokeStartVerifyRetry((CheckIdentityStatusFragment)state[0], (CheckIdentityStatusFragment)state[1], (GrantState[])state[2], (JoinPoint)state[3]);
      AppMethodBeat.B(39531);
      return null;
   }
}
