/*
 * Defines a binder interface of six calls that each return a RespParams, and a Stub base class
 * that serves them. The Stub maps transaction codes 1 to 6 onto the six methods in declaration
 * order and reads one string argument for eIDAvailable and sign. It then calls the subclass
 * implementation and writes a success marker followed by the result. Callers must write the
 * interface descriptor before their arguments, because the Stub checks it first.
 */
package cn.telvotec.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.selrerio.apm.trace.core.AppMethodBeat;

public interface IeIDSignEngine extends IInterface {
    /**
     * Token a caller must write at the start of each call parcel; the Stub also returns it when
     * asked for its descriptor.
     */
    public static final String DESCRIPTOR = "cn.telvotec.service.IeIDSignEngine";

    static class ParcelHelper {
        /**
         * Writes 1 and then the object's fields, or just 0 for null, so the reading side checks
         * that int before it builds a RespParams.
         */
        private static <T extends Parcelable> void writeParcelable(Parcel parcel, T value, int flags)
        {
            AppMethodBeat.x(8753);
            if (value != null)
            {
                parcel.writeInt(1);
                value.writeToParcel(parcel, flags);
            }
            else
            {
                parcel.writeInt(0);
            }
            AppMethodBeat.B(8753);
        }
    }

    RespParams eIDAvailable(String userId) throws RemoteException;
    RespParams createeID() throws RemoteException;
    RespParams geteIDDigitalId() throws RemoteException;
    RespParams geteIDInfo() throws RemoteException;
    RespParams sign(String requestParam) throws RemoteException;
    RespParams getVerison() throws RemoteException;


    abstract class Stub extends Binder implements IeIDSignEngine
    {

        public Stub()
        {
            // Registering under the descriptor lets an in-process queryLocalInterface return this
            // object directly instead of going through parcels.
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            // Only user call codes carry the descriptor token; system codes such as
            // INTERFACE_TRANSACTION skip the check.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }

            switch (code) {

                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case 1: {
                    RespParams result = this.eIDAvailable(data.readString());
                    // The no-exception header must come before the result, so the caller's
                    // readException succeeds before it reads the RespParams.
                    reply.writeNoException();
                    ParcelHelper.writeParcelable(reply,result,Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case 2: {
                    RespParams result = this.createeID();
                    reply.writeNoException();
                    ParcelHelper.writeParcelable(reply,result,Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case 3: {
                    RespParams result = this.geteIDDigitalId();
                    reply.writeNoException();
                    ParcelHelper.writeParcelable(reply,result,Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case 4: {
                    RespParams result = this.geteIDInfo();
                    reply.writeNoException();
                    ParcelHelper.writeParcelable(reply,result,Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case 5: {
                    RespParams result = this.sign(data.readString());
                    reply.writeNoException();
                    ParcelHelper.writeParcelable(reply,result,Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case 6: {
                    RespParams result = this.getVerison();
                    reply.writeNoException();
                    ParcelHelper.writeParcelable(reply,result,Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
            }
            // Codes outside 1 to 6 fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }
    }

}
