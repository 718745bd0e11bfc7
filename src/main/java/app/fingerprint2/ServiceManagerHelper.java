/*
 * Looks up a system service binder by name through the hidden android.os.ServiceManager class,
 * reached by reflection.
 */
package app.fingerprint2;

import android.os.IBinder;
import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.lang.reflect.Method;

public class ServiceManagerHelper {

    private static String TAG = "Norlatix_Fingerprint";

    public static IBinder getService(String serviceName) {
        AppMethodBeat.x(73535);
        try {
            Class<?> serviceManagerClass = Class
                    .forName("android.os.ServiceManager");
            Method method = serviceManagerClass.getMethod("getService", String.class);
            // The method is static, so invoke gets a null receiver; any failure, from a missing
            // class to an exception thrown by the call, is logged and gives null.
            IBinder binder = (IBinder) method.invoke(null, serviceName);
            AppMethodBeat.B(73535);
            return binder;
        } catch (Exception e) {
            Log.e(TAG, "getService", e);
            AppMethodBeat.B(73535);
            return null;
        }
    }

}
