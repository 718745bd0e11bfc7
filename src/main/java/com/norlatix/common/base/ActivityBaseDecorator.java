/*
 * Base decorator for activities that keeps a reference to the Activity it decorates and offers
 * onPreCreate as an empty hook for subclasses.
 */
package com.norlatix.common.base;

import android.app.Activity;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class ActivityBaseDecorator extends BaseDecorator implements ActivityDecorator {
    protected Activity activity;

    /**
     * Only an Activity is accepted and stored in activity. Any other decoratable throws
     * IllegalArgumentException.
     */
    public void onDecorated(LifecycleDecoratable decoratee) {
        AppMethodBeat.x(7600);
        if (decoratee instanceof Activity) {
            this.activity = (Activity) decoratee;
            AppMethodBeat.B(7600);
            return;
        }
        IllegalArgumentException illegalArgumentException = new IllegalArgumentException("decoratable must be activity");
        AppMethodBeat.B(7600);
        throw illegalArgumentException;
    }

    public void onPreCreate(Bundle savedInstanceState) {
    }
}
