/*
 * Stores the intercepted call's LocationManager, provider String and JoinPoint in the closure
 * state; run ignores its own args and passes those three to Utils.getNetworkLastKnownLocationBody.
 */
package com.xiaomi.jr.common.utils;

import android.location.LocationManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure.
 * @see Utils#getNetworkLastKnownLocationBody(LocationManager, String, JoinPoint)
 */
public class NetworkLastKnownLocationClosure extends AroundClosure {
    public NetworkLastKnownLocationClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Utils.getNetworkLastKnownLocationBody((LocationManager) state[0], (String) state[1], (JoinPoint) state[2]);
    }
}
