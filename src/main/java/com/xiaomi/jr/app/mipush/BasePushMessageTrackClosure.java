package com.xiaomi.jr.app.mipush;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure. Its state holds the activity at index 0 and the join point at index 1,
 * whose action() (track the click, open the deeplink) run calls.
 */
public class BasePushMessageTrackClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        ((BasePushMessageActivity) state[0]).action();
        return null;
    }

    public BasePushMessageTrackClosure(Object[] args) {
        super(args);
    }
}
