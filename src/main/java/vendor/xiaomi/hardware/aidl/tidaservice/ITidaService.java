/*
 * A Binder interface plus a client proxy for a vendor service that manages key pairs by scope and
 * user and produces signatures. Stub.asInterface returns the in-process object when one is
 * registered under the descriptor; otherwise it wraps the binder in Proxy. For each call, Proxy
 * writes the descriptor token and the arguments into a pooled Parcel, transacts with a fixed code,
 * reads the reply's exception header and then the result. Proxy caches the interface version and
 * hash after their first successful fetch.
 */
package vendor.xiaomi.hardware.aidl.tidaservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITidaService extends IInterface {
    /**
     * Replacing '$' with '.' gives the dotted name
     * vendor.xiaomi.hardware.aidl.tidaservice.ITidaService, which every proxy call writes as its
     * interface token and asInterface uses for the local lookup.
     */
    public static final String DESCRIPTOR = "vendor$xiaomi$hardware$aidl$tidaservice$ITidaService".replace('$', '.');
    /**
     * The version this client declares; it is separate from the remote value that
     * getInterfaceVersion returns.
     */
    public static final int VERSION = 1;
    public static final String HASH = "notfrozen";

    boolean contains(int scopeId, String userId) throws RemoteException;
    int generateKeyPair(int scopeId, String userId, String algo) throws RemoteException;
    String getFpIds() throws RemoteException;
    String getInterfaceHash() throws RemoteException;
    int getInterfaceVersion() throws RemoteException;
    int removeAllKey(int scopeId) throws RemoteException;
    byte[] sign() throws RemoteException;
    int signInit(int scopeId, String userId, String data) throws RemoteException;
    int signUpdate(int signId, String data) throws RemoteException;

    public static abstract class Stub extends Binder implements ITidaService {

        /**
         * A null binder gives null. A same-process object registered under DESCRIPTOR is returned
         * directly, so calls skip parceling. Any other binder is wrapped in a new Proxy on each
         * call.
         */
        public static ITidaService asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface iface = obj.queryLocalInterface(DESCRIPTOR);
            if (iface != null && iface instanceof ITidaService)
                return (ITidaService) iface;
            return new Proxy(obj);
        }

        private static class Proxy implements ITidaService {
            private IBinder mRemote;
            /**
             * -1 means not yet fetched; getInterfaceVersion replaces it with the remote reply.
             */
            private int mCachedVersion = -1;
            /**
             * "-1" means not yet fetched for getInterfaceHash.
             */
            private String mCachedHash = "-1";

            Proxy(final IBinder remote) {
                mRemote = remote;
            }

            @Override
            public boolean contains(int scopeId, String userId) throws RemoteException {
                // Both parcels come from the pool and are recycled in finally on every path,
                // including the thrown RemoteException.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token is written first; the receiving side checks it against its
                    // descriptor before reading any arguments.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Arguments are written in declaration order, and the service must read them
                    // back in that same order.
                    _data.writeInt(scopeId);
                    _data.writeString(userId);
                    // Code 1 selects contains. transact returns false when the remote does not
                    // handle the code, and that is turned into a RemoteException.
                    boolean _status = mRemote.transact(1, _data, _reply, 0);
                    if (!_status) {
                        throw new RemoteException("Method contains is unimplemented.");
                    } else {
                        // readException reads the reply's status header and rethrows any exception
                        // the service reported, so it must come before the result is read.
                        _reply.readException();
                        boolean _result = _reply.readBoolean();
                        return _result;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int generateKeyPair(int scopeId, String userId, String algo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(scopeId);
                    _data.writeString(userId);
                    _data.writeString(algo);
                    // Code 2; the int the service returns is passed back with no interpretation
                    // here.
                    boolean _status = mRemote.transact(2, _data, _reply, 0);
                    if (!_status) {
                        throw new RemoteException("Method generateKeyPair is unimplemented.");
                    } else {
                        _reply.readException();
                        int _result = _reply.readInt();
                        return _result;
                    }

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getFpIds() throws RemoteException {
                String _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 3, which sends only the token.
                    boolean _status = mRemote.transact(3, _data, _reply, 0);
                    if (_status) {
                        _reply.readException();
                        // readString returns null if the service wrote a null string.
                        _result = _reply.readString();
                        return _result;
                    } else
                        throw new RemoteException("Method getFpIds is unimplemented.");
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public synchronized String getInterfaceHash() throws RemoteException {
                if ("-1".equals(mCachedHash)) {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(DESCRIPTOR);
                        // 0xFFFFFE is the code this method sends. Its transact status is not
                        // checked, unlike in the numbered methods, so only readException can
                        // surface an error.
                        mRemote.transact(0xFFFFFE, _data, _reply, 0);
                        _reply.readException();
                        // A reply of "-1" leaves the cache looking unset, so the next call fetches
                        // again; a null reply is cached as null.
                        mCachedHash = _reply.readString();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                }
                return mCachedHash;
            }

            @Override
            public int getInterfaceVersion() throws RemoteException {
                // As with the hash, a remote version of -1 is never cached and is fetched again on
                // each call.
                if (mCachedVersion == -1) {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(DESCRIPTOR);
                        // 0xFFFFFF is the code this method sends, again without checking the
                        // transact status.
                        mRemote.transact(0xFFFFFF, _data, _reply, 0);
                        _reply.readException();
                        mCachedVersion = _reply.readInt();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                }
                return mCachedVersion;
            }

            @Override
            public int removeAllKey(int scopeId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(scopeId);
                    // Code 4 carries only the scope id.
                    boolean _status = mRemote.transact(4, _data, _reply, 0);
                    if (!_status) {
                        throw new RemoteException("Method removeAllKey is unimplemented.");
                    } else {
                        _reply.readException();
                        int _result = _reply.readInt();
                        return _result;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public byte[] sign() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 5, which sends only the token.
                    boolean _status = mRemote.transact(5, _data, _reply, 0);
                    if (!_status) {
                        throw new RemoteException("Method sign is unimplemented.");
                    } else {
                        _reply.readException();
                        // createByteArray allocates a new array from the reply, and a null array
                        // written by the service comes back as null.
                        byte[] _result = _reply.createByteArray();
                        return _result;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int signInit(int scopeId, String userId, String data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(scopeId);
                    _data.writeString(userId);
                    _data.writeString(data);
                    // Code 6, with arguments in the order scopeId, userId, data.
                    boolean _status = mRemote.transact(6, _data, _reply, 0);
                    if (!_status) {
                        throw new RemoteException("Method signInit is unimplemented.");
                    } else {
                        _reply.readException();
                        int _result = _reply.readInt();
                        return _result;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int signUpdate(int signId, String data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(signId);
                    _data.writeString(data);
                    // Code 7 sends signId in the slot where the other methods send a scope id.
                    boolean _status = mRemote.transact(7, _data, _reply, 0);
                    if (!_status) {
                        throw new RemoteException("Method signUpdate is unimplemented.");
                    } else {
                        _reply.readException();
                        int _result = _reply.readInt();
                        return _result;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                // This returns the wrapped remote binder, so calling asInterface on it builds a
                // fresh Proxy rather than returning this one.
                return mRemote;
            }
        }
    }
}
