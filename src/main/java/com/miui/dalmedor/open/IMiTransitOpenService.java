/*
 * Defines a Binder IPC contract of seven operations, each taking a Map of parameters and returning
 * a String. A caller turns an IBinder into this interface through Stub.asInterface, which gives
 * back the local object when the binder lives in the same process, and a Proxy otherwise. Each
 * Proxy method writes the interface token and the map into a Parcel and calls transact with its
 * own code. On the service side, Stub.onTransact checks the token, reads the map back, calls the
 * matching method, and writes a no-exception header followed by the String result. Default answers
 * every call with null.
 */
package com.miui.dalmedor.open;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

/**
 * Every Map goes through Parcel.writeMap, so its keys and values must be types a Parcel can write,
 * or the write fails on the calling side.
 */
public interface IMiTransitOpenService extends IInterface{
    /**
     * The same string is repeated as a literal in Stub and Proxy, so a rename must change every
     * copy or onTransact will reject the calls.
     */
    String DESCRIPTOR = "com.miui.dalmedor.open.IMiTransitOpenService";

    String getServiceStatus(Map param) throws RemoteException;

    String getSeid(Map param) throws RemoteException;

    String preIssueCard(Map param) throws RemoteException;

    String issueCard(Map param) throws RemoteException;

    String recharge(Map param) throws RemoteException;

    String deleteCard(Map param) throws RemoteException;

    String queryCardInfo(Map param) throws RemoteException;

    abstract class Stub extends Binder implements IMiTransitOpenService {
        /**
         * Proxy and onTransact must agree on each number; renumbering on one side alone routes a
         * call to the wrong method.
         */
        static final int TRANSACTION_getServiceStatus = 1;
        static final int TRANSACTION_getSeid = 2;
        static final int TRANSACTION_preIssueCard = 3;
        static final int TRANSACTION_issueCard = 4;
        static final int TRANSACTION_recharge = 5;
        static final int TRANSACTION_deleteCard = 6;
        static final int TRANSACTION_queryCardInfo = 7;

        public Stub() {
            // Registers this object under the descriptor, so queryLocalInterface in asInterface
            // returns it to callers in the same process.
            this.attachInterface(this, "com.miui.dalmedor.open.IMiTransitOpenService");
        }

        /**
         * A null binder gives null, a local binder gives the service object itself with no
         * parceling, and anything else is wrapped in a new Proxy.
         */
        public static IMiTransitOpenService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iIn = obj.queryLocalInterface("com.miui.dalmedor.open.IMiTransitOpenService");
                // The instanceof test also sends a local object that does not implement this
                // interface down the Proxy path, the same as a remote binder.
                return (IMiTransitOpenService)(iIn != null && iIn instanceof IMiTransitOpenService ? (IMiTransitOpenService)iIn : new Proxy(obj));
            }
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = "com.miui.dalmedor.open.IMiTransitOpenService";
            // Only codes from 1 through 16777215 must carry the interface token; 1598968902 lies
            // outside that range, so that request is answered without the check.
            if (code >= 1 && code <= 16777215) {
                // If the token the Proxy wrote differs from the descriptor, enforceInterface
                // throws instead of dispatching.
                data.enforceInterface(descriptor);
            }

            String res;
            switch(code) {
                // Replies with the bare descriptor string and no exception header, and reports the
                // code as handled.
                case 1598968902:
                    reply.writeString(descriptor);
                    return true;
                case TRANSACTION_getServiceStatus:
                    // The map is read with this class's loader so parcelable values inside it can
                    // be rebuilt; the cases below repeat the same read, call and reply steps.
                    Map param = data.readHashMap(this.getClass().getClassLoader());
                    res = this.getServiceStatus(param);
                    // The Proxy calls readException before readString, so the header must be
                    // written first or the client misreads the reply.
                    reply.writeNoException();
                    reply.writeString(res);
                    return true;
                case TRANSACTION_getSeid:
                    param = data.readHashMap(this.getClass().getClassLoader());
                    res = this.getSeid(param);
                    reply.writeNoException();
                    reply.writeString(res);
                    return true;
                case TRANSACTION_preIssueCard:
                    param = data.readHashMap(this.getClass().getClassLoader());
                    res = this.preIssueCard(param);
                    reply.writeNoException();
                    reply.writeString(res);
                    return true;
                case TRANSACTION_issueCard:
                    param = data.readHashMap(this.getClass().getClassLoader());
                    res = this.issueCard(param);
                    reply.writeNoException();
                    reply.writeString(res);
                    return true;
                case TRANSACTION_recharge:
                    param = data.readHashMap(this.getClass().getClassLoader());
                    res = this.recharge(param);
                    reply.writeNoException();
                    reply.writeString(res);
                    return true;
                case TRANSACTION_deleteCard:
                    param = data.readHashMap(this.getClass().getClassLoader());
                    res = this.deleteCard(param);
                    reply.writeNoException();
                    reply.writeString(res);
                    return true;
                case TRANSACTION_queryCardInfo:
                    param = data.readHashMap(this.getClass().getClassLoader());
                    res = this.queryCardInfo(param);
                    reply.writeNoException();
                    reply.writeString(res);
                    return true;
                default:
                    // Codes not listed here go to Binder, which returns false for codes it does
                    // not recognise.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side used when the service is in another process; each call turns into one
         * synchronous transact on mRemote.
         */
        private static class Proxy implements IMiTransitOpenService {

            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public String getServiceStatus(Map param) throws RemoteException {
                // Both parcels come from Android's pool and go back in finally, whether transact
                // returns or throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // data 用于传递参数给服务器端进程。
                    data.writeInterfaceToken("com.miui.dalmedor.open.IMiTransitOpenService");
                    // A null map is written as a null marker and read back as null by readHashMap
                    // on the service side.
                    data.writeMap(param);
                    //向指定的服务器端进程发送数据
                    this.mRemote.transact(TRANSACTION_getServiceStatus,
                            data, reply,
                            0);
                    // Rethrows an exception reported in the reply header; otherwise the String
                    // that follows is the result.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // reply 用于读取服务端的处理结果。
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getSeid(Map param) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.miui.dalmedor.open.IMiTransitOpenService");
                    data.writeMap(param);
                    // Only the transaction code sets this apart from the other proxy methods, and
                    // it must match the case that calls getSeid.
                    this.mRemote.transact(TRANSACTION_getSeid,
                            data, reply,
                            0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String preIssueCard(Map param) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.miui.dalmedor.open.IMiTransitOpenService");
                    data.writeMap(param);
                    this.mRemote.transact(TRANSACTION_preIssueCard,
                            data, reply,
                            0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String issueCard(Map param) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.miui.dalmedor.open.IMiTransitOpenService");
                    data.writeMap(param);
                    this.mRemote.transact(TRANSACTION_issueCard,
                            data, reply,
                            0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String recharge(Map param) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.miui.dalmedor.open.IMiTransitOpenService");
                    data.writeMap(param);
                    this.mRemote.transact(TRANSACTION_recharge,
                            data, reply,
                            0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String deleteCard(Map param) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.miui.dalmedor.open.IMiTransitOpenService");
                    data.writeMap(param);
                    this.mRemote.transact(TRANSACTION_deleteCard,
                            data, reply,
                            0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String queryCardInfo(Map param) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.miui.dalmedor.open.IMiTransitOpenService");
                    data.writeMap(param);
                    this.mRemote.transact(TRANSACTION_queryCardInfo,
                            data, reply,
                            0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder, not this Proxy.
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.miui.dalmedor.open.IMiTransitOpenService";
            }
        }
    }

    /**
     * Every method returns null, including asBinder, so this object has no binder to hand to
     * another process.
     */
    class Default implements IMiTransitOpenService {
        @Override
        public String getServiceStatus(Map param) throws RemoteException {
            return null;
        }

        @Override
        public String getSeid(Map param) throws RemoteException {
            return null;
        }

        @Override
        public String preIssueCard(Map param) throws RemoteException {
            return null;
        }

        @Override
        public String issueCard(Map param) throws RemoteException {
            return null;
        }

        @Override
        public String recharge(Map param) throws RemoteException {
            return null;
        }

        @Override
        public String deleteCard(Map param) throws RemoteException {
            return null;
        }

        @Override
        public String queryCardInfo(Map param) throws RemoteException {
            return null;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
