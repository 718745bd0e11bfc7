/*
 * AspectJ around closure for the album-button permission check: when PermissionAspect proceeds,
 * run unpacks the state from onAlbumButtonClick and calls CaptureActivity.invokeAlbumClick,
 * returning null for the void call.
 */
package com.xiaomi.jr.qrcodescanner.activity;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AlbumClickClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(73657);
        Object[] state = this.state;
        CaptureActivity.invokeAlbumClick((CaptureActivity) state[0], (CaptureActivity) state[1], (JoinPoint) state[2]);
        AppMethodBeat.B(73657);
        return null;
    }

    public AlbumClickClosure(Object[] args) {
        super(args);
    }
}
