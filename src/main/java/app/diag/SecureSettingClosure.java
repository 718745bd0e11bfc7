/*
 * Around-closure whose run calls DeviceDiagnostics.readSecureSetting with the ContentResolver in
 * state slot 0, the String in slot 1 and the join point in slot 2, returning that string as the
 * proceed result.
 */
package app.diag;

import android.content.ContentResolver;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SecureSettingClosure extends AroundClosure {
    public SecureSettingClosure(java.lang.Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        AppMethodBeat.x(80339);
        Object[] state = this.state;
        String value = DeviceDiagnostics.readSecureSetting((ContentResolver) state[0], (String) state[1], (JoinPoint) state[2]);
        AppMethodBeat.B(80339);
        return value;
    }
}
