/*
 * Adapts ConfigurationManager.ConfigUpdater's around call to AroundClosure. The state array given
 * at construction holds the updater, a String, a String array and a JoinPoint, in that order.
 */
package com.xiaomi.jr.scaffold.configuration;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Closure that runs the woven body of an advised call in ConfigurationManager.ConfigUpdater
public class ConfigurationManagerBridgeB extends AroundClosure {
    @Override
    public Object run(Object[] parameters) {
    	AppMethodBeat.x(4294);
    	Object[] state = this.state;
    	// The parameters argument is ignored, and null is always returned whatever the body does.
    	ConfigurationManager.ConfigUpdater.invokeAroundBody((ConfigurationManager.ConfigUpdater) state[0], (String) state[1],
    	        (String[]) state[2], (JoinPoint) state[3]);
    	AppMethodBeat.B(4294);
    	return null;
    }

    public ConfigurationManagerBridgeB(Object[] parameters) {
        super(parameters);
    }
}
