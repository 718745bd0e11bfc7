package gslb;

import android.content.Context;

import app.support.TimeoutConfig;

/**
 * Network timing for loading screens: a loading indicator gives up after the time a request is
 * allowed to take.
 */
public class GslbReporter {

    /** Milliseconds a loading indicator waits before it reports a timeout. */
    public static long getTimeout(Context context) {
        return TimeoutConfig.requestTimeout * 1000L;
    }

    private GslbReporter() {
    }
}
