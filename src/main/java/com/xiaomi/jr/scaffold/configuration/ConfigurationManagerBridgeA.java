/*
 * Adapts ConfigurationManager.ConfigLoader's around call to AroundClosure. The state array given
 * at construction holds the loader, a String, a String array and a JoinPoint, in that order.
 */
package com.xiaomi.jr.scaffold.configuration;

import com.selrerio.apm.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Closure that runs the woven body of an advised call in ConfigurationManager.ConfigLoader
public class ConfigurationManagerBridgeA extends AroundClosure {
    @Override
    public Object run(Object[] parameters) {
    	AppMethodBeat.x(4246);
    	Object[] state = this.state;
    	// The parameters argument is ignored, and null is always returned whatever the body does.
    	ConfigurationManager.ConfigLoader.invokeAroundBody((ConfigurationManager.ConfigLoader) state[0], (String) state[1],
    	        (String[]) state[2], (JoinPoint) state[3]);
    	AppMethodBeat.B(4246);
    	return null;
    }

    public ConfigurationManagerBridgeA(Object[] parameters) {
        super(parameters);
    }
}
