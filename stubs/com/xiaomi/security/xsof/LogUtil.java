// Stand-in for the Mi SafetyDetect SDK's callback binder (kept under the SDK's name LogUtil): the
// detection service answers a request through it with a result string and a code.
package com.xiaomi.security.xsof;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

public class LogUtil {
    public static final String CALLBACK_DESCRIPTOR = "com.xiaomi.security.xsof.IDetectCallback";

    public abstract static class CallbackStub extends Binder {
        public CallbackStub() {
            attachInterface(null, CALLBACK_DESCRIPTOR);
        }

        public abstract void onResult(String result, int code);

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == FIRST_CALL_TRANSACTION) {
                data.enforceInterface(CALLBACK_DESCRIPTOR);
                onResult(data.readString(), data.readInt());
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
