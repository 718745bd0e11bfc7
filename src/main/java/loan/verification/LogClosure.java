/*
 * Around-closure whose run unpacks the state array built in getNextProviderConfig (adapter,
 * message, options, join point) and passes it to LoanVerificationAdapter.logMessage when the
 * MifiLogAspect advice proceeds.
 */
package loan.verification;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LogClosure extends AroundClosure {
    public LogClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(58220);
        Object[] state = this.state;
        LoanVerificationAdapter.logMessage((LoanVerificationAdapter)state[0], (String)state[1], (String[])state[2], (JoinPoint)state[3]);
        AppMethodBeat.B(58220);
        return null;
    }
}
