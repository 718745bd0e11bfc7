/*
 * Wraps a call to CheckIdentityStatusFragment.invokeStartVerify in an AspectJ around-closure. When
 * the closure runs, it unpacks the four-slot state array it was built with and forwards it.
 */
package com.norlatix.identity.ui;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.permission.GrantState;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CheckIdentityPermissionClosureF extends AroundClosure {
   public CheckIdentityPermissionClosureF(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      AppMethodBeat.x(39520);
      Object[] state = this.state;
      // The slots must hold, in order: the fragment, the target fragment, the grant states and the
      // join point. Any other layout fails here with a ClassCastException. The args parameter of
      // run is ignored, and run always returns null.
      CheckIdentityStatusFragment.invokeStartVerify((CheckIdentityStatusFragment)state[0], (CheckIdentityStatusFragment)state[1], (GrantState[])state[2], (JoinPoint)state[3]);
      AppMethodBeat.B(39520);
      return null;
   }
}
