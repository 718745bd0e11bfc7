/*
 * Defines the binder contract for the detection service and the proxy that carries calls to a
 * service in another process. Each proxy method writes the interface token, the package JSON, its
 * own arguments and the callback binder into a Parcel. It then makes a blocking transaction with
 * code 1, 2 or 3 and rethrows any exception returned in the reply. The reply to the request itself
 * comes later through the callback's onResult, not through the transaction reply.
 */
package com.xiaomi.security.xsof;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.selrerio.apm.trace.core.AppMethodBeat;

public interface MiSafetyDetectServer extends IInterface {
    /**
     * The proxy writes arguments in this order: package JSON, challenge, dataType, callback. The
     * receiving side must read them in the same order.
     */
    void startChallengeRequest(String packageJson, String challenge, int dataType, ChallengeCallback callback) throws RemoteException;

    void startAppListRequest(String packageJson, AppListCallback callback) throws RemoteException;

    /**
     * updateIntervalInMillis travels as a long between the package JSON and the callback.
     */
    void startIntervalRequest(String packageJson, long updateIntervalInMillis, IntervalCallback callback) throws RemoteException;

    abstract class MiSafetyDetectServerStub extends Binder implements MiSafetyDetectServer {
        public static final int fallbackCode;

        static {
            fallbackCode = 0;
        }

        /**
         * Used when queryLocalInterface finds no local object, meaning the service lives in
         * another process.
         */
        public static final class MiSafetyDetectServerProxy implements MiSafetyDetectServer {
            public IBinder remote;

            public MiSafetyDetectServerProxy(IBinder binder) {
                AppMethodBeat.x(14116);
                remote = binder;
                AppMethodBeat.B(14116);
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }

            @Override
            public final void startChallengeRequest(String packageJson, String challenge, int dataType, ChallengeCallback callback) throws RemoteException {
                Parcel data;
                AppMethodBeat.x(14128);
                data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    // Writes the descriptor that standard AIDL stubs check before reading any
                    // arguments.
                    data.writeInterfaceToken("com.xiaomi.security.xsof.IMiSafetyDetectServer");
                    data.writeString(packageJson);
                    data.writeString(challenge);
                    data.writeInt(dataType);
                    // Sends the callback as a binder so the service can call onResult back in this
                    // process.
                    data.writeStrongBinder(callback);
                    // Flag 0 makes this a blocking call that waits for the reply Parcel.
                    if (!remote.transact(1, data, reply, 0)) {
                        int ignoredFallback = MiSafetyDetectServerStub.fallbackCode;
                    }

                    // Rethrows an exception the service wrote into the reply, which reaches the
                    // handler's catch as a RemoteException or a runtime exception.
                    reply.readException();
                } finally {
                    // Both Parcels return to the pool even when the transaction or readException
                    // throws.
                    reply.recycle();
                    data.recycle();
                    AppMethodBeat.B(14128);
                }

            }

            @Override
            public final void startAppListRequest(String packageJson, AppListCallback callback) throws RemoteException {
                AppMethodBeat.x(14138);
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.xiaomi.security.xsof.IMiSafetyDetectServer");
                    data.writeString(packageJson);
                    data.writeStrongBinder(callback);
                    // Code 2 selects the app-list request; only the package JSON and callback are
                    // sent.
                    if (!remote.transact(2, data, reply, 0)) {
                        int ignoredFallback = MiSafetyDetectServerStub.fallbackCode;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                    AppMethodBeat.B(14138);
                }

            }

            @Override
            public final void startIntervalRequest(String packageJson, long updateIntervalInMillis, IntervalCallback callback) throws RemoteException {
                AppMethodBeat.x(14148);
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.xiaomi.security.xsof.IMiSafetyDetectServer");
                    data.writeString(packageJson);
                    data.writeLong(updateIntervalInMillis);
                    data.writeStrongBinder(callback);
                    // Code 3 selects the interval request.
                    if (!this.remote.transact(3, data, reply, 0)) {
                        int ignoredFallback = MiSafetyDetectServerStub.fallbackCode;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                    AppMethodBeat.B(14148);
                }

            }
        }
    }
}
