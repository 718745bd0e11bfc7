package com.xiaomi.jr.scaffold.configuration;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Closure that runs the woven body of an advised call in ConfigurationManager
public class ConfigurationManagerBridgeC extends AroundClosure {
    @Override
    public Object run(Object[] parameters) {
    	AppMethodBeat.x(4385);
    	// state must hold, in order, the ConfigurationManager, a String, a String[] and the
    	// JoinPoint, or casts throw.
    	Object[] state = this.state;
    	ConfigurationManager.invokeAroundBody((ConfigurationManager) state[0], (String) state[1], (String[]) state[2],
    	        (JoinPoint) state[3]);
    	AppMethodBeat.B(4385);
    	return null;
    }

    public ConfigurationManagerBridgeC(Object[] parameters) {
        super(parameters);
    }
}
