// Stand-in for the account SDK's AIDL callback IActivateServiceResponse: how the SIM activation
// service answers an asynchronous request (prompting the user to activate).
package com.xiaomi.accountsdk.activate;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IActivateServiceResponse extends IInterface {
    String DESCRIPTOR = "com.xiaomi.accountsdk.activate.IActivateServiceResponse";

    void onResult(Bundle result) throws RemoteException;

    void onError(int errorCode, String errorMessage) throws RemoteException;

    abstract class Stub extends Binder implements IActivateServiceResponse {
        static final int TRANSACTION_onResult = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IActivateServiceResponse asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IActivateServiceResponse) {
                return (IActivateServiceResponse) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_onResult || code == TRANSACTION_onError) {
                data.enforceInterface(DESCRIPTOR);
                if (code == TRANSACTION_onResult) {
                    onResult(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                } else {
                    onError(data.readInt(), data.readString());
                }
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IActivateServiceResponse {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            private void call(int code, Bundle result, int errorCode, String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (code == TRANSACTION_onResult) {
                        data.writeInt(result != null ? 1 : 0);
                        if (result != null) {
                            result.writeToParcel(data, 0);
                        }
                    } else {
                        data.writeInt(errorCode);
                        data.writeString(message);
                    }
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onResult(Bundle result) throws RemoteException {
                call(TRANSACTION_onResult, result, 0, null);
            }

            @Override
            public void onError(int errorCode, String errorMessage) throws RemoteException {
                call(TRANSACTION_onError, null, errorCode, errorMessage);
            }
        }
    }
}
