package com.xiaomi.jr.app.settings.function;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BuildPreferencesClosure extends AroundClosure {
    public BuildPreferencesClosure(Object[] state) {
        super(state);
    }

    /**
     * State order must match: fragment, then the FunctionConfigInfo, then the join point; always
     * returns null.
     */
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(12001);
        Object[] state = this.state;
        FunctionSettingsFragment.buildPreferences_aroundBody2((FunctionSettingsFragment)state[0], (FunctionConfigInfo)state[1], (JoinPoint)state[2]);
        AppMethodBeat.B(12001);
        return null;
    }
}
