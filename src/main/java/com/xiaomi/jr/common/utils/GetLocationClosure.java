/*
 * Stores the intercepted call's Context and JoinPoint in the closure state; run ignores its own
 * args and passes that stored pair to Utils.getLocationBody.
 */
package com.xiaomi.jr.common.utils;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure.
 * @see Utils#getLocationBody(Context, JoinPoint)
 */
public class GetLocationClosure extends AroundClosure {
    public GetLocationClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Utils.getLocationBody((Context) state[0], (JoinPoint) state[1]);
    }
}
