/*
 * AspectJ around closure whose run ignores its arguments and passes the three state slots, a
 * String, a String[] and a JoinPoint, to UrlFeatureInterceptor.logResponse.
 */
package com.xiaomi.jr.hybrid;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UrlCFeatureCallable extends AroundClosure {
    public UrlCFeatureCallable(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state
        ;
        UrlFeatureInterceptor.logResponse((String) state[0], (String[]) state[1], (JoinPoint) state[2]);
        return null;
    }
}
