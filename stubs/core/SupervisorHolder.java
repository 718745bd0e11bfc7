// Stand-in for the Mi SafetyDetect SDK's SupervisorHolder: the one worker thread that all safety
// clients share.
package core;

import android.os.HandlerThread;

public class SupervisorHolder {
    public static final SupervisorHolder instance = new SupervisorHolder();

    public HandlerThread handlerThread;
}
