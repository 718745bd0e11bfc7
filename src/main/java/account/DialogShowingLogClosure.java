/*
 * Around closure used when the dialog is already showing. It unpacks {message, options, join
 * point} from the state array built in ChildAccountDialog and forwards it to logDialogShowing,
 * returning null.
 */
package account;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for the "dialog is showing" log call.
 */
public class DialogShowingLogClosure extends AroundClosure {

    public DialogShowingLogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.enter(2907);
        Object[] state = this.state;
        ChildAccountDialog.logDialogShowing((String)state[0], (String[]) state[1], (JoinPoint) state[2]);
        AppMethodBeat.exit(2907);
        return null;
    }
}
