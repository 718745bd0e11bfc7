/*
 * Around-closure for the retry advice. The constructor's array becomes the closure's state, and
 * run ignores its arguments and calls IDCardVerifier.retryStartActivityAdvice with the starter,
 * context and join point held at indices 0, 1 and 2.
 */
package com.xiaomi.jr.idcardverifier;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure.
 * @see IDCardVerifier#retryStartActivityAdvice(IDCardVerifier.Starter, Context, JoinPoint)
 */
public class RetryStartActivityClosure extends AroundClosure {
    public RetryStartActivityClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        IDCardVerifier.retryStartActivityAdvice((IDCardVerifier.Starter) state[0], (Context) state[1], (JoinPoint) state[2]);
        return null;
    }
}
