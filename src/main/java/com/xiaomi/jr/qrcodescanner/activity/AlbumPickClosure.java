/*
 * AspectJ around closure passed to UncheckedExceptionAspect's advice for onAlbumClick; run unpacks
 * the activity and join point, calls CaptureActivity.startAlbumPick and returns null because the
 * wrapped method is void.
 */
package com.xiaomi.jr.qrcodescanner.activity;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AlbumPickClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(73636);
        Object[] state = this.state;
        CaptureActivity.startAlbumPick((CaptureActivity) state[0], (JoinPoint) state[1]);
        AppMethodBeat.B(73636);
        return null;
    }

    public AlbumPickClosure(Object[] args) {
        super(args);
    }
}
