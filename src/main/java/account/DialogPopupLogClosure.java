/*
 * Around closure for the pop-up log. It unpacks the state array {message, options, join point}
 * built in ChildAccountDialog and forwards it to logDialogPopup, so the element order must match
 * the casts in run.
 */
package account;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for the "dialog pop up" log call.
 */
public class DialogPopupLogClosure extends AroundClosure {

    public DialogPopupLogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.enter(2932);
        Object[] state = this.state;
        ChildAccountDialog.logDialogPopup((String)state[0], (String[]) state[1], (JoinPoint) state[2]);
        AppMethodBeat.exit(2932);
        return null;
    }
}
