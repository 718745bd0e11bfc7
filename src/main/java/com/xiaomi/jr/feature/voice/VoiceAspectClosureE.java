/*
 * Runs the deferred body of the E voice logging advice: run ignores its argument and passes the
 * four captured state slots, in order, to logVoiceE, then returns null.
 */
package com.xiaomi.jr.feature.voice;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VoiceAspectClosureE extends AroundClosure {
    public VoiceAspectClosureE(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(38017);
        Object[] state = this.state;
        VoiceAspects.VoiceAspectsImpl.logVoiceE((VoiceAspects.VoiceAspectsImpl) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
        AppMethodBeat.B(38017);
        return null;
    }
}
