/*
 * An AspectJ around-closure that forwards an intercepted last-known-location call to
 * Utils.getLastKnownLocationBody. It reads its arguments from the state array captured at
 * construction.
 */
package com.xiaomi.jr.common.utils;

import android.location.Location;
import android.location.LocationManager;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure.
 * @see Utils#getLastKnownLocationBody(LocationManager, String, JoinPoint)
 */
public class LastKnownLocationClosure extends AroundClosure {
    public LastKnownLocationClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(16929);
        Object[] state = this.state;
        // The argument passed to run is ignored. The state is positional: slot 0 is the
        // LocationManager, slot 1 the provider name and slot 2 the join point.
        Location location = Utils.getLastKnownLocationBody((LocationManager) state[0],
                (String) state[1], (JoinPoint) state[2]);
        AppMethodBeat.B(16929);
        return location;
    }
}
