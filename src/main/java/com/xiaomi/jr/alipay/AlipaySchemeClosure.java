/*
 * Carries the getAlipayScheme arguments into AvoidANRAspect and, when run, performs the real
 * scheme lookup in Alipay.getAlipaySchemeBody.
 */
package com.xiaomi.jr.alipay;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.hybrid.HybridContext;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AlipaySchemeClosure extends AroundClosure {

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(24948);

        // Slot order matches the array built in Alipay.getAlipayScheme: feature, request, join
        // point; the args parameter is ignored.
        Object[] state = this.state;
        Object scheme = Alipay.getAlipaySchemeBody((Alipay) state[0], (HybridContext) state[1],
                (JoinPoint) state[2]);

        AppMethodBeat.B(24948);
        return scheme;
    }

    public AlipaySchemeClosure(Object[] args) {
        super(args);
    }

}
