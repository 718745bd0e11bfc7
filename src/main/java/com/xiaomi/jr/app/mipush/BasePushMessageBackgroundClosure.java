/*
 * AspectJ around closure whose run unpacks its state array, the activity at index 0 and the join
 * point at index 1, and passes both to BasePushMessageActivity.applyBackground.
 */
package com.xiaomi.jr.app.mipush;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BasePushMessageBackgroundClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        BasePushMessageActivity.applyBackground((BasePushMessageActivity) state[0], (JoinPoint) state[1]);
        return null;
    }

    public BasePushMessageBackgroundClosure(Object[] args) {
        super(args);
    }
}
