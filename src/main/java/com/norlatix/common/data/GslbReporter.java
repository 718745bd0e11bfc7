/*
 * Lets woven advice resume an intercepted settings read: the constructor stores the captured call
 * values and run forwards them to SettingsReader.readSettingString, returning its result.
 */
package com.norlatix.common.data;

import android.content.ContentResolver;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Woven around-advice closure that performs the original settings string lookup.
 */
public class GslbReporter extends AroundClosure {
    /**
     * args is ignored; the values come from the state array in the fixed order resolver, string,
     * join point, and any other order fails the casts with ClassCastException.
     */
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.i(14731);
        Object[] state = this.state;
        String value = SettingsReader.readSettingString((ContentResolver) state[0], (String) state[1], (JoinPoint) state[2]);
        AppMethodBeat.o(14731);
        return value;
    }

    public GslbReporter(Object[] state) {
        super(state);
    }
}
