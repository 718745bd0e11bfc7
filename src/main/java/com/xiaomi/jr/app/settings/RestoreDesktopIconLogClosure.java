package com.xiaomi.jr.app.settings;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around closure that forwards the captured join point state to the woven call
public class RestoreDesktopIconLogClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        // State layout must match where the closure is built: [0] listener, [1] String, [2]
        // String[], [3] JoinPoint. A mismatch fails the casts.
        Object[] state = this.state;
        SettingsFragment.RestoreDesktopIconListener.logRestoreMessage((SettingsFragment.RestoreDesktopIconListener)state[0], (String)state[1], (String[])state[2], (JoinPoint)state[3]);
        return null;
    }

    public RestoreDesktopIconLogClosure(Object[] state) {
        super(state);
    }
}
