/*
 * Closure built by IDCardDetectManager.checkLicenseAndStart after network license activation; when
 * PermissionAspect runs it, it calls IDCardDetectManager.dispatchStartDetectRetry with the seven
 * captured values, which starts the detect activity.
 */
package com.xiaomi.jr.card.detect;

import android.app.Activity;
import android.content.Intent;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.permission.GrantState;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RetryStartDetectClosure extends AroundClosure {
    public RetryStartDetectClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(34749);

        Object[] state = this.state;
        // args is ignored; state captured at construction is read by position in the order set
        // by checkLicenseAndStart.
        IDCardDetectManager.dispatchStartDetectRetry((IDCardDetectManager) state[0], (IDCardDetectManager) state[1], (Activity) state[2], (Intent) state[3], (IDCardDetectManager.OnDetectCompleteListener) state[4], (GrantState[]) state[5], (JoinPoint) state[6]);
        AppMethodBeat.B(34749);
        // Returns null because the dispatched launch method is void; the slot order above must
        // stay in step with closureState in checkLicenseAndStart or the casts throw
        // ClassCastException.
        return null;
    }
}
