// Stand-in for the MiStat SDK's AIDL IStatEventProvider: how the SDK reads the events the
// statistics service holds.
package com.xiaomi.mistatistic.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.xiaomi.mistatistic.sdk.data.StatEventPojo;

import java.util.List;

public interface IStatEventProvider extends IInterface {
    String DESCRIPTOR = "com.xiaomi.mistatistic.sdk.IStatEventProvider";

    StatEventPojo getEvent(String key, String category) throws RemoteException;

    List<StatEventPojo> getEvents(long timeStamp) throws RemoteException;

    int getCount() throws RemoteException;

    abstract class Stub extends Binder implements IStatEventProvider {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IStatEventProvider asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            // A binder from another process gives null in this stub, unlike an AIDL-generated
            // Stub, which wraps such a binder in a Proxy that sends each call as a transaction;
            // here only a Stub in the same process comes back.
            return local instanceof IStatEventProvider ? (IStatEventProvider) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case FIRST_CALL_TRANSACTION: {
                    data.enforceInterface(DESCRIPTOR);
                    StatEventPojo event = getEvent(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(event == null ? 0 : 1);
                    if (event != null) {
                        event.writeToParcel(reply, 0);
                    }
                    return true;
                }
                case FIRST_CALL_TRANSACTION + 1:
                    data.enforceInterface(DESCRIPTOR);
                    List<StatEventPojo> events = getEvents(data.readLong());
                    reply.writeNoException();
                    reply.writeTypedList(events);
                    return true;
                case FIRST_CALL_TRANSACTION + 2:
                    data.enforceInterface(DESCRIPTOR);
                    int count = getCount();
                    reply.writeNoException();
                    reply.writeInt(count);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
