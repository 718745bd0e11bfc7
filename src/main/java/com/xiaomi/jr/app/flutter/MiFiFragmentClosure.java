package com.xiaomi.jr.app.flutter;

import com.xiaomi.jr.common.utils.MifiLog;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure that proceeds with the advised call in {@link FlutterEventHandler}.
 */
public class MiFiFragmentClosure extends AroundClosure {

    public MiFiFragmentClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // The argument is ignored and the state given to the constructor is used instead. It must
        // hold, in order, the handler, a String, a String[] and the JoinPoint.
        Object[] state1 = (Object[]) this.state;
        MifiLog.d((String) state1[1], (String[]) state1[2]);
        return null;
    }
}
