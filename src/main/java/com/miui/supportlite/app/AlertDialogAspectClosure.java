/*
 * Holds the values captured at an AspectJ around-advice join point. run casts the four entries
 * stored by the constructor (an AlertDialog, a string, a string array and the JoinPoint) and
 * passes them to AlertDialog.aroundBody. It ignores its own argument and returns null.
 */
package com.miui.supportlite.app;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AlertDialogAspectClosure extends AroundClosure {
    public AlertDialogAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(54045);
        Object[] state = this.state;
        AlertDialog.aroundBody((AlertDialog) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(54045);
        return null;
    }
}
