package com.xiaomi.jr.card.detect;

import android.app.Activity;
import android.content.Intent;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.permission.GrantState;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure for the call to i made when a cached licence is already present.
 */
public class StartDetectClosure extends AroundClosure {
    public StartDetectClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        AppMethodBeat.x(34737);

        Object[] obj = this.state;
        // objArr is ignored; state captured at construction is read by position in the order set
        // by startIDCardDetectWithListener.
        IDCardDetectManager.dispatchStartDetect((IDCardDetectManager) obj[0], (IDCardDetectManager) obj[1], (Activity) obj[2], (Intent) obj[3], (IDCardDetectManager.OnDetectCompleteListener) obj[4], (GrantState[]) obj[5], (JoinPoint) obj[6]);
        AppMethodBeat.B(34737);
        return null;
    }
}
