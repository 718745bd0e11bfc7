/*
 * Passed to the permission aspect around startPreview. run unpacks the stored arguments in order
 * (fragment, target, grant states, join point), forwards them to dispatchStartPreview and returns
 * null.
 */
package com.norlatix.ocr;

import com.xiaomi.jr.permission.GrantState;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StartPreviewClosure extends AroundClosure {
    public StartPreviewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        final Object[] state = this.state;
        OCRFragment.dispatchStartPreview((OCRFragment) state[0],(OCRFragment) state[1],(GrantState[]) state[2],(JoinPoint) state[3]);
        return null;
    }
}
