/*
 * Defines the pay call that other apps make on the payment service as a Binder interface. The
 * caller's Proxy packs a response callback, an account, an order string and an extra bundle into a
 * Parcel, and the service's Stub unpacks them in that order and calls pay. The callback travels as
 * a binder, so the service answers through INorlatixResponse and not through a return value.
 * Account and extra use the same int-flag encoding that INorlatixResponse.Stub.writeBundle uses.
 */
package com.norlatix.sdk;

import android.accounts.Account;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The payment service that other apps bind to pay an order (the Binder interface that aidl would
 * generate for it).
 */
public interface INorlatixService extends IInterface {
    /**
     * response receives the outcome later; account and extra may be null.
     */
    void pay(INorlatixResponse response, Account account, String order, Bundle extra) throws RemoteException;

    abstract class Stub extends Binder implements INorlatixService {
        private static final String DESCRIPTOR = "com.norlatix.sdk.INorlatixService";
        /**
         * pay is the only transaction, and it takes the first call code.
         */
        static final int TRANSACTION_PAY = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static INorlatixService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof INorlatixService) {
                return (INorlatixService) local;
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
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_PAY:
                    data.enforceInterface(DESCRIPTOR);
                    // Wraps the callback binder in the caller's proxy, or returns the local object
                    // when the caller is in this process; a null binder yields null.
                    INorlatixResponse response = INorlatixResponse.Stub.asInterface(data.readStrongBinder());
                    // A nonzero flag means an Account follows, matching the Proxy's writeInt(1)
                    // before writeToParcel.
                    Account account = data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null;
                    String order = data.readString();
                    Bundle extra = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    pay(response, account, order, extra);
                    // The reply only confirms that no exception occurred; the payment result comes
                    // later through response.
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements INorlatixService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void pay(INorlatixResponse response, Account account, String order, Bundle extra)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Only the callback's binder crosses processes, and a null callback is written
                    // as a null binder.
                    data.writeStrongBinder(response != null ? response.asBinder() : null);
                    if (account != null) {
                        data.writeInt(1);
                        account.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(order);
                    // Uses the response interface's bundle encoding so that the Stub's flag read
                    // lines up.
                    INorlatixResponse.Stub.writeBundle(data, extra);
                    mRemote.transact(TRANSACTION_PAY, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
