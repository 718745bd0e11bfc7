package com.xiaomi.jr.common.utils;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure that runs the original advised call.
public class WifiInfoMethodRunner extends AroundClosure {
    /**
     * Reads this.state, not the argument: index 0 is the WifiManager, index 1 the join point of
     * WifiManager.getConnectionInfo.
     */
    @Override
    public Object run(Object[] args) {
        AppMethodBeat.x(12236);
        Object[] state = this.state;
        WifiInfo result = ((WifiManager) state[0]).getConnectionInfo();
        AppMethodBeat.B(12236);
        return result;
    }

    public WifiInfoMethodRunner(Object[] state) {
        super(state);
    }
}
