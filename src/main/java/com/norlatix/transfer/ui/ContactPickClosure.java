package com.norlatix.transfer.ui;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContactPickClosure extends AroundClosure   {

    public ContactPickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(51779);
        // Slot 0 is the fragment and slot 1 the join point. Returns null because
        // selectUserFromContacts() is void.
        Object[] state = this.state;
        TransferUserVerifyFragment.pickContactBody((TransferUserVerifyFragment) state[0],
                (JoinPoint)state[1]
       );
        AppMethodBeat.B(51779);
        return null;
    }
}
