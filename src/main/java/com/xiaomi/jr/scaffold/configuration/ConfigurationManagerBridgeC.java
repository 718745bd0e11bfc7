package com.xiaomi.jr.scaffold.configuration;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import org.aspectj.runtime.internal.AroundClosure;

// Closure that runs the woven body of an advised call in ConfigurationManager
public class ConfigurationManagerBridgeC extends AroundClosure {
    @Override
    public Object run(Object[] parameters) {
    	AppMethodBeat.x(4385);
    	// state must hold, in order, the ConfigurationManager, a String, a String[] and the
    	// JoinPoint, or casts throw.
    	Object[] state = this.state;
    	MifiLog.d((String) state[1], (String[]) state[2]);
    	AppMethodBeat.B(4385);
    	return null;
    }

    public ConfigurationManagerBridgeC(Object[] parameters) {
        super(parameters);
    }
}
