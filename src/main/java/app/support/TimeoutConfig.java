/*
 * requestTimeout is read once at class initialization from CloudValues key reqSTTimeout, with 30
 * as the second argument, and never changes afterwards.
 */
package app.support;

import com.selrerio.apm.trace.core.AppMethodBeat;

import app.cloudconfig.CloudValues;

public class TimeoutConfig {

    public static final int requestTimeout;

    static {
        AppMethodBeat.x(37156);
        requestTimeout = CloudValues.getInt("reqSTTimeout", 30);
        AppMethodBeat.B(37156);
    }

}
