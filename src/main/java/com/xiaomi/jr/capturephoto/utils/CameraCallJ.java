/*
 * AspectJ around-closure whose run logs an error via MifiLog and returns null.
 */
package com.xiaomi.jr.capturephoto.utils;

import com.xiaomi.jr.common.utils.MifiLog;
import org.aspectj.runtime.internal.AroundClosure;

/**
 *  切面闭包：执行被拦截的 ICamera 方法体
 */
public class CameraCallJ extends AroundClosure {

    public CameraCallJ(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // State slot 1 must be a String and slot 2 a String array.
        MifiLog.e((String) state[1], (String[]) state[2]);
        return null;
    }
}
