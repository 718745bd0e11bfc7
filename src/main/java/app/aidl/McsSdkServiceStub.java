/*
 * Turns an IBinder into an IMcsSdkService: a same-process object registered under the service
 * descriptor is returned directly, and any other binder is wrapped in a McsSdkServiceProxy.
 */
package app.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.mcs.aidl.IMcsSdkService;

/**
 * AIDL stub 代码
 */
public abstract class McsSdkServiceStub extends Binder implements IMcsSdkService {

    public static IMcsSdkService asInterface(IBinder binder) {
        if (binder == null)
            return null;
        IInterface iInterface = binder.queryLocalInterface( "com.mcs.aidl.IMcsSdkService" );
        if ((iInterface != null) && (iInterface instanceof IMcsSdkService)) {
            return (IMcsSdkService) iInterface;
        }
        // A new proxy is built on each call for remote binders.
        return new McsSdkServiceProxy( binder );
    }

}
