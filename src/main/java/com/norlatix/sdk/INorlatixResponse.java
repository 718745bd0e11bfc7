/*
 * Defines the callback a payment service uses to report back to its caller as a Binder interface.
 * Stub is the receiving side: it unpacks each incoming transaction and calls onResult or onError
 * on its subclass. Proxy is the sending side: it packs the same arguments into a Parcel and
 * transacts them on the remote binder. Both sides must use the same descriptor, transaction codes
 * and field order, or the reader misparses the parcel. A nullable Bundle travels as an int flag (1
 * present, 0 null), followed by the bundle only when the flag is 1.
 */
package com.norlatix.sdk;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback through which the payment service answers the app that called it, possibly in another
 * process (the Binder interface that aidl would generate for it).
 */
public interface INorlatixResponse extends IInterface {
    /**
     * Reports success; a null result is sent as the 0 flag alone.
     */
    void onResult(Bundle result) throws RemoteException;

    /**
     * Reports failure; errorCode and errorMessage are sent as given, and data may be null.
     */
    void onError(int errorCode, String errorMessage, Bundle data) throws RemoteException;

    abstract class Stub extends Binder implements INorlatixResponse {
        /**
         * Proxy writes this token first and onTransact checks it with enforceInterface, so both
         * ends must hold the same string.
         */
        private static final String DESCRIPTOR = "com.norlatix.sdk.INorlatixResponse";
        /**
         * onResult takes the first call code and onError the next; a caller and a receiver that
         * numbered them differently would run the wrong method.
         */
        static final int TRANSACTION_ON_RESULT = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_ON_ERROR = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            // Registering this object under the descriptor lets asInterface, called in the same
            // process, return it directly instead of wrapping it in a Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        public static INorlatixResponse asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Gives null for a null binder and the local object when the binder lives in this
            // process; otherwise it gives a Proxy that marshals each call.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof INorlatixResponse) {
                return (INorlatixResponse) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // INTERFACE_TRANSACTION is the framework's request for the descriptor.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_ON_RESULT:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the presence flag and reads a bundle only when the flag is nonzero,
                    // mirroring writeBundle.
                    onResult(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_ON_ERROR:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads in the Proxy's write order: code, then message, then the flagged
                    // bundle.
                    int errorCode = data.readInt();
                    String errorMessage = data.readString();
                    onError(errorCode, errorMessage, data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                default:
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements INorlatixResponse {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onResult(Bundle result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    writeBundle(data, result);
                    mRemote.transact(TRANSACTION_ON_RESULT, data, reply, 0);
                    // Rethrows here any exception the remote side reported in the reply.
                    reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage, Bundle extra) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(errorCode);
                    data.writeString(errorMessage);
                    writeBundle(data, extra);
                    mRemote.transact(TRANSACTION_ON_ERROR, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Writes 1 followed by the bundle, or only 0 for null; for example, a null extra costs one
         * int. INorlatixService reuses this encoding.
         */
        static void writeBundle(Parcel data, Bundle bundle) {
            if (bundle != null) {
                data.writeInt(1);
                bundle.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
        }
    }
}
