/*
 * AspectJ around-closure whose run passes two CardAdditionActivity references and a JoinPoint from
 * state slots 0 to 2 to cardActivityCallV0Body, then returns null.
 */
package com.xiaomi.jr.card.add;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 切面闭包：执行被拦截的 CardAdditionActivity 方法体
 */
public class CardActivityCallV0 extends AroundClosure {

    public CardActivityCallV0(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CardAdditionActivity.cardActivityCallV0Body((CardAdditionActivity) state[0], (CardAdditionActivity) state[1], (JoinPoint) state[2]);
        return null;
    }
}
