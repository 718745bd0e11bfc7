/*
 * AspectJ around-closure that, when run, calls the fragment's woven addNoNetworkPreference body
 * with the fragment and join point from state slots 0 and 1, ignoring args and returning null.
 */
package com.xiaomi.jr.app.settings.function;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddNoNetworkPreferenceClosure extends AroundClosure {
    public AddNoNetworkPreferenceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(11994);
        Object[] state = this.state;
        FunctionSettingsFragment.addNoNetworkPreference_aroundBody0((FunctionSettingsFragment)state[0], (JoinPoint)state[1]);
        AppMethodBeat.B(11994);
        return null;
    }
}
