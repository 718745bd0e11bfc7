/*
 * AspectJ around-closure whose run passes the CardAdditionActivity in state slot 0 and the
 * JoinPoint in slot 1 to cardActivityCallW0Body, then returns null.
 */
package com.xiaomi.jr.card.add;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 切面闭包：执行被拦截的 CardAdditionActivity 方法体
 */
public class CardActivityCallW0 extends AroundClosure {

    public CardActivityCallW0(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CardAdditionActivity.cardActivityCallW0Body((CardAdditionActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
