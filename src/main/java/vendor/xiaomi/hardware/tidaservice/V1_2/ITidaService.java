/*
 * Declares version 1.2 of a HIDL service interface and a client-side proxy that sends its calls to
 * a remote binder. Version 1.2 adds two PIN-related calls to the 1.1 interface it extends. Each
 * transacting proxy method does the same steps: write an interface token and the arguments into a
 * request parcel, send it with a fixed transaction code, check the reply status, then read the
 * results in the order the service wrote them. The only shared state is the remote binder held by
 * the proxy, and nothing here requires calls in any set order.
 */
package vendor.xiaomi.hardware.tidaservice.V1_2;

import android.os.HidlSupport;
import android.os.HwBlob;
import android.os.HwParcel;
import android.os.IHwBinder;
import android.os.NativeHandle;
import android.os.RemoteException;

import com.selrerio.apm.trace.core.AppMethodBeat;

import android.hidl.base.V1_0.DebugInfo;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Extends the 1.1 interface, so a 1.2 object also answers every 1.0 and 1.1 call; the proxy below
 * has to implement all of them.
 */
public interface ITidaService extends vendor.xiaomi.hardware.tidaservice.V1_1.ITidaService {
    /**
     * Fully qualified descriptor for this version, in the package@version::Name form that the
     * proxy's fallback toString text also uses.
     */
    public static final String kInterfaceName = "vendor.xiaomi.hardware.tidaservice@1.2::ITidaService";

    @Override
    IHwBinder asBinder();

    /**
     * Sends a byte vector and an int to the service and returns the service's int result; the
     * proxy writes the vector first, then the int.
     */
    int cdcvmPinCmd(ArrayList<Byte> arrayList, int i) throws RemoteException;

    /**
     * Results come back through the callback rather than a return value because the reply holds
     * two values, an int and a byte vector.
     */
    void cdcvmPinGetChallenge(cdcvmPinGetChallengeCallback cdcvmpingetchallengecallback) throws RemoteException;

    /**
     * Called once, synchronously, inside cdcvmPinGetChallenge and before that method returns; it
     * receives the int first, then the byte list.
     */
    @FunctionalInterface
    public interface cdcvmPinGetChallengeCallback {
        void onValues(int i, ArrayList<Byte> arrayList);
    }

    @Override
    void debug(NativeHandle nativeHandle, ArrayList<String> arrayList) throws RemoteException;

    @Override
    DebugInfo getDebugInfo() throws RemoteException;

    @Override
    ArrayList<byte[]> getHashChain() throws RemoteException;

    @Override
    ArrayList<String> interfaceChain() throws RemoteException;

    @Override
    String interfaceDescriptor() throws RemoteException;

    @Override
    boolean linkToDeath(IHwBinder.DeathRecipient deathRecipient, long j) throws RemoteException;

    @Override
    void notifySyspropsChanged() throws RemoteException;

    @Override
    void ping() throws RemoteException;

    @Override
    void setHALInstrumentation() throws RemoteException;

    @Override
    boolean unlinkToDeath(IHwBinder.DeathRecipient deathRecipient) throws RemoteException;

    /**
     * Client stub that turns each interface call into a binder transaction on mRemote; it does no
     * work locally except the object methods and the death-link calls, which go straight to the
     * binder.
     */
    public static final class Proxy2 implements ITidaService {
        /**
         * Set once in the constructor and never null after that; every call, equality check and
         * hash code depends on it.
         */
        private IHwBinder mRemote;

        /**
         * Fails at once with NullPointerException on a null binder, so later calls never have to
         * check mRemote.
         */
        public Proxy2(IHwBinder remote) {
            // Each AppMethodBeat.x(n) in this class is matched by AppMethodBeat.B(n) with the same
            // n on every exit path, including the catch and finally blocks.
            AppMethodBeat.x(3660);
            Objects.requireNonNull(remote);
            this.mRemote = remote;
            AppMethodBeat.B(3660);
        }

        @Override
        public IHwBinder asBinder() {
            return this.mRemote;
        }

        /**
         * Asks the remote side for its descriptor, so the text can name a newer subtype; if that
         * call throws RemoteException it returns a fixed label for this version instead.
         */
        public String toString() {
            AppMethodBeat.x(3668);
            try {
                String concat = interfaceDescriptor() + "@Proxy";
                AppMethodBeat.B(3668);
                return concat;
            } catch (RemoteException e) {
                AppMethodBeat.B(3668);
                return "[class or subclass of vendor.xiaomi.hardware.tidaservice@1.2::ITidaService]@Proxy";
            }
        }

        /**
         * Final so that subclasses cannot change it; equality is decided by
         * HidlSupport.interfacesEqual instead of by proxy identity.
         */
        public final boolean equals(Object other) {
            AppMethodBeat.x(3672);
            boolean interfacesEqual = HidlSupport.interfacesEqual(this, other);
            AppMethodBeat.B(3672);
            return interfacesEqual;
        }

        /**
         * Takes the hash from the binder rather than from this proxy, so that proxies wrapping the
         * same binder give the same hash, as equals needs.
         */
        public final int hashCode() {
            AppMethodBeat.x(3676);
            int hashCode = asBinder().hashCode();
            AppMethodBeat.B(3676);
            return hashCode;
        }

        /**
         * Transaction 1, which comes from the 1.0 interface; it returns the reply's boolean.
         */
        @Override
        public boolean contains(String keyId) throws RemoteException {
            AppMethodBeat.x(3688);
            HwParcel hidl_request = new HwParcel();
            // Each method writes the token of the interface version that first declared it (1.0
            // here), not the 1.2 name, so the token and the transaction code come from the same
            // version.
            hidl_request.writeInterfaceToken("vendor.xiaomi.hardware.tidaservice@1.0::ITidaService");
            hidl_request.writeString(keyId);
            HwParcel hidl_reply = new HwParcel();
            try {
                // Flag 0 makes this a two-way call: transact waits until the reply parcel is
                // filled.
                this.mRemote.transact(1, hidl_request, hidl_reply, 0);
                // Throws if the reply reports a failed status, so the read below runs only on a
                // good reply; releaseTemporaryStorage is then reached only on that path.
                hidl_reply.verifySuccess();
                hidl_request.releaseTemporaryStorage();
                return hidl_reply.readBool();
            } finally {
                // Runs on both return and throw, so the reply parcel is always released even when
                // verifySuccess or a read fails.
                hidl_reply.release();
                AppMethodBeat.B(3688);
            }
        }

        /**
         * Transaction 2: sends keyId and then challenge, and returns the service's int status.
         */
        @Override
        public int generateKeyPair(String keyId, String challenge) throws RemoteException {
            AppMethodBeat.x(3697);
            HwParcel hidl_request = new HwParcel();
            hidl_request.writeInterfaceToken("vendor.xiaomi.hardware.tidaservice@1.0::ITidaService");
            hidl_request.writeString(keyId);
            hidl_request.writeString(challenge);
            HwParcel hidl_reply = new HwParcel();
            try {
                this.mRemote.transact(2, hidl_request, hidl_reply, 0);
                hidl_reply.verifySuccess();
                hidl_request.releaseTemporaryStorage();
                return hidl_reply.readInt32();
            } finally {
                hidl_reply.release();
                AppMethodBeat.B(3697);
            }
        }

        /**
         * Transaction 3: same layout as generateKeyPair, two strings in, one int out.
         */
        @Override
        public int signInit(String keyId, String is_test_key) throws RemoteException {
            AppMethodBeat.x(3707);
            HwParcel hidl_request = new HwParcel();
            hidl_request.writeInterfaceToken("vendor.xiaomi.hardware.tidaservice@1.0::ITidaService");
            hidl_request.writeString(keyId);
            hidl_request.writeString(is_test_key);
            HwParcel hidl_reply = new HwParcel();
            try {
                this.mRemote.transact(3, hidl_request, hidl_reply, 0);
                hidl_reply.verifySuccess();
                hidl_request.releaseTemporaryStorage();
                return hidl_reply.readInt32();
            } finally {
                hidl_reply.release();
                AppMethodBeat.B(3707);
            }
        }

        /**
         * Transaction 4: one string in, int out.
         */
        @Override
        public int signUpdate(String input) throws RemoteException {
            AppMethodBeat.x(3725);
            HwParcel hidl_request = new HwParcel();
            hidl_request.writeInterfaceToken("vendor.xiaomi.hardware.tidaservice@1.0::ITidaService");
            hidl_request.writeString(input);
            HwParcel hidl_reply = new HwParcel();
            try {
                this.mRemote.transact(4, hidl_request, hidl_reply, 0);
                hidl_reply.verifySuccess();
                hidl_request.releaseTemporaryStorage();
                return hidl_reply.readInt32();
            } finally {
                hidl_reply.release();
                AppMethodBeat.B(3725);
            }
        }

        /**
         * Transaction 5 takes no arguments beyond the token; the reply is a vector of signed
         * bytes, returned as boxed Byte values.
         */
        @Override
        public ArrayList<Byte> sign() throws RemoteException {
            AppMethodBeat.x(3745);
            HwParcel hidl_request = new HwParcel();
            hidl_request.writeInterfaceToken("vendor.xiaomi.hardware.tidaservice@1.0::ITidaService");
            HwParcel hidl_reply = new HwParcel();
            try {
                this.mRemote.transact(5, hidl_request, hidl_reply, 0);
                hidl_reply.verifySuccess();
                hidl_request.releaseTemporaryStorage();
                return hidl_reply.readInt8Vector();
            } finally {
                hidl_reply.release();
                AppMethodBeat.B(3745);
            }
        }

        /**
         * Transaction 6: no arguments; returns the service's int.
         */
        @Override
        public int removeAllKey() throws RemoteException {
            AppMethodBeat.x(3758);
            HwParcel hidl_request = new HwParcel();
            hidl_request.writeInterfaceToken("vendor.xiaomi.hardware.tidaservice@1.0::ITidaService");
            HwParcel hidl_reply = new HwParcel();
            try {
                this.mRemote.transact(6, hidl_request, hidl_reply, 0);
                hidl_reply.verifySuccess();
                hidl_request.releaseTemporaryStorage();
                return hidl_reply.readInt32();
            } finally {
                hidl_reply.release();
                AppMethodBeat.B(3758);
            }
        }

        /**
         * Transaction 7: returns one string read from the reply.
         */
        @Override
        public String getFpIds() throws RemoteException {
            AppMethodBeat.x(3772);
            HwParcel hidl_request = new HwParcel();
            hidl_request.writeInterfaceToken("vendor.xiaomi.hardware.tidaservice@1.0::ITidaService");
            HwParcel hidl_reply = new HwParcel();
            try {
                this.mRemote.transact(7, hidl_request, hidl_reply, 0);
                hidl_reply.verifySuccess();
                hidl_request.releaseTemporaryStorage();
                return hidl_reply.readString();
            } finally {
                hidl_reply.release();
                AppMethodBeat.B(3772);
            }
        }

        /**
         * Transactions 8 to 12 are the 1.1 variants; each one writes an int keyType ahead of the
         * arguments of the matching 1.0 call, and uses the 1.1 token.
         */
        @Override
        public boolean contains_1_1(int keyType, String keyId) throws RemoteException {
            AppMethodBeat.x(3790);
            HwParcel hidl_request = new HwParcel();
            hidl_request.writeInterfaceToken("vendor.xiaomi.hardware.tidaservice@1.1::ITidaService");
            hidl_request.writeInt32(keyType);
            hidl_request.writeString(keyId);
            HwParcel hidl_reply = new HwParcel();
            try {
                this.mRemote.transact(8, hidl_request, hidl_reply, 0);
                hidl_reply.verifySuccess();
                hidl_request.releaseTemporaryStorage();
                return hidl_reply.readBool();
            } finally {
                hidl_reply.release();
                AppMethodBeat.B(3790);
            }
        }

        /**
         * Transaction 9: writes keyType, keyId and challenge in that order, which must match the
         * order the service reads them.
         */
        @Override
        public int generateKeyPair_1_1(int keyType, String keyId, String challenge) throws RemoteException {
            AppMethodBeat.x(3800);
            HwParcel hidl_request = new HwParcel();
            hidl_request.writeInterfaceToken("vendor.xiaomi.hardware.tidaservice@1.1::ITidaService");
            hidl_request.writeInt32(keyType);
            hidl_request.writeString(keyId);
            hidl_request.writeString(challenge);
            HwParcel hidl_reply = new HwParcel();
            try {
                this.mRemote.transact(9, hidl_request, hidl_reply, 0);
                hidl_reply.verifySuccess();
                hidl_request.releaseTemporaryStorage();
                return hidl_reply.readInt32();
            } finally {
                hidl_reply.release();
                AppMethodBeat.B(3800);
            }
        }

        /**
         * Transaction 10: keyType followed by the two strings of signInit.
         */
        @Override
        public int signInit_1_1(int keyType, String keyId, String is_test_key) throws RemoteException {
            AppMethodBeat.x(3815);
            HwParcel hidl_request = new HwParcel();
            hidl_request.writeInterfaceToken("vendor.xiaomi.hardware.tidaservice@1.1::ITidaService");
            hidl_request.writeInt32(keyType);
            hidl_request.writeString(keyId);
            hidl_request.writeString(is_test_key);
            HwParcel hidl_reply = new HwParcel();
            try {
                this.mRemote.transact(10, hidl_request, hidl_reply, 0);
                hidl_reply.verifySuccess();
                hidl_request.releaseTemporaryStorage();
                return hidl_reply.readInt32();
            } finally {
                hidl_reply.release();
                AppMethodBeat.B(3815);
            }
        }

        /**
         * Transaction 11: keyType, then the input string.
         */
        @Override
        public int signUpdate_1_1(int keyType, String input) throws RemoteException {
            AppMethodBeat.x(3824);
            HwParcel hidl_request = new HwParcel();
            hidl_request.writeInterfaceToken("vendor.xiaomi.hardware.tidaservice@1.1::ITidaService");
            hidl_request.writeInt32(keyType);
            hidl_request.writeString(input);
            HwParcel hidl_reply = new HwParcel();
            try {
                this.mRemote.transact(11, hidl_request, hidl_reply, 0);
                hidl_reply.verifySuccess();
                hidl_request.releaseTemporaryStorage();
                return hidl_reply.readInt32();
            } finally {
                hidl_reply.release();
                AppMethodBeat.B(3824);
            }
        }

        /**
         * Transaction 12: keyType only.
         */
        @Override
        public int removeAllKey_1_1(int keyType) throws RemoteException {
            AppMethodBeat.x(3837);
            HwParcel hidl_request = new HwParcel();
            hidl_request.writeInterfaceToken("vendor.xiaomi.hardware.tidaservice@1.1::ITidaService");
            hidl_request.writeInt32(keyType);
            HwParcel hidl_reply = new HwParcel();
            try {
                this.mRemote.transact(12, hidl_request, hidl_reply, 0);
                hidl_reply.verifySuccess();
                hidl_request.releaseTemporaryStorage();
                return hidl_reply.readInt32();
            } finally {
                hidl_reply.release();
                AppMethodBeat.B(3837);
            }
        }

        /**
         * Transaction 13, first of the 1.2 additions; it writes nothing but the token.
         */
        @Override
        public void cdcvmPinGetChallenge(cdcvmPinGetChallengeCallback _hidl_cb) throws RemoteException {
            AppMethodBeat.x(3857);
            HwParcel hidl_request = new HwParcel();
            hidl_request.writeInterfaceToken("vendor.xiaomi.hardware.tidaservice@1.2::ITidaService");
            HwParcel hidl_reply = new HwParcel();
            try {
                this.mRemote.transact(13, hidl_request, hidl_reply, 0);
                hidl_reply.verifySuccess();
                hidl_request.releaseTemporaryStorage();
                // Java evaluates arguments left to right, so the int32 is read before the byte
                // vector, in the same order the reply holds them. The callback runs before the
                // finally block releases the reply.
                _hidl_cb.onValues(hidl_reply.readInt32(), hidl_reply.readInt8Vector());
            } finally {
                hidl_reply.release();
                AppMethodBeat.B(3857);
            }
        }

        /**
         * Transaction 14: the byte vector is written before the int, and the int status from the
         * reply is returned.
         */
        @Override
        public int cdcvmPinCmd(ArrayList<Byte> response_data, int response_length) throws RemoteException {
            AppMethodBeat.x(3879);
            HwParcel hidl_request = new HwParcel();
            hidl_request.writeInterfaceToken("vendor.xiaomi.hardware.tidaservice@1.2::ITidaService");
            hidl_request.writeInt8Vector(response_data);
            hidl_request.writeInt32(response_length);
            HwParcel hidl_reply = new HwParcel();
            try {
                this.mRemote.transact(14, hidl_request, hidl_reply, 0);
                hidl_reply.verifySuccess();
                hidl_request.releaseTemporaryStorage();
                return hidl_reply.readInt32();
            } finally {
                hidl_reply.release();
                AppMethodBeat.B(3879);
            }
        }

        /**
         * From here on the methods belong to the IBase base interface: they write the IBase token
         * and use large fixed transaction codes, separate from the 1 to 14 range above.
         */
        @Override
        public ArrayList<String> interfaceChain() throws RemoteException {
            AppMethodBeat.x(3896);
            HwParcel hidl_request = new HwParcel();
            hidl_request.writeInterfaceToken("android.hidl.base@1.0::IBase");
            HwParcel hidl_reply = new HwParcel();
            try {
                // Returns the descriptor names as a string vector, read from the reply.
                this.mRemote.transact(256067662, hidl_request, hidl_reply, 0);
                hidl_reply.verifySuccess();
                hidl_request.releaseTemporaryStorage();
                return hidl_reply.readStringVector();
            } finally {
                hidl_reply.release();
                AppMethodBeat.B(3896);
            }
        }

        /**
         * Sends a native handle and a string list; there is no result, but verifySuccess still
         * reports a failed call.
         */
        @Override
        public void debug(NativeHandle fd, ArrayList<String> options) throws RemoteException {
            AppMethodBeat.x(3912);
            HwParcel hidl_request = new HwParcel();
            hidl_request.writeInterfaceToken("android.hidl.base@1.0::IBase");
            // The handle is written before the option list; the service reads the two in that
            // order.
            hidl_request.writeNativeHandle(fd);
            hidl_request.writeStringVector(options);
            HwParcel hidl_reply = new HwParcel();
            try {
                this.mRemote.transact(256131655, hidl_request, hidl_reply, 0);
                hidl_reply.verifySuccess();
                hidl_request.releaseTemporaryStorage();
            } finally {
                hidl_reply.release();
                AppMethodBeat.B(3912);
            }
        }

        /**
         * toString uses this result; when this call fails, toString falls back to its fixed label.
         */
        @Override
        public String interfaceDescriptor() throws RemoteException {
            AppMethodBeat.x(3925);
            HwParcel hidl_request = new HwParcel();
            hidl_request.writeInterfaceToken("android.hidl.base@1.0::IBase");
            HwParcel hidl_reply = new HwParcel();
            try {
                this.mRemote.transact(256136003, hidl_request, hidl_reply, 0);
                hidl_reply.verifySuccess();
                hidl_request.releaseTemporaryStorage();
                return hidl_reply.readString();
            } finally {
                hidl_reply.release();
                AppMethodBeat.B(3925);
            }
        }

        /**
         * Reads a vector of fixed 32-byte arrays, which needs manual blob decoding because there
         * is no single reader call for it.
         */
        @Override
        public ArrayList<byte[]> getHashChain() throws RemoteException {
            AppMethodBeat.x(3959);
            HwParcel hidl_request = new HwParcel();
            hidl_request.writeInterfaceToken("android.hidl.base@1.0::IBase");
            HwParcel hidl_reply = new HwParcel();
            try {
                this.mRemote.transact(256398152, hidl_request, hidl_reply, 0);
                hidl_reply.verifySuccess();
                hidl_request.releaseTemporaryStorage();
                ArrayList<byte[]> _hidl_out_hashchain = new ArrayList<>();
                // Reads the 16-byte vector header; the element count sits at byte offset 8 of it.
                HwBlob _hidl_blob = hidl_reply.readBuffer(16);
                int _hidl_vec_size = _hidl_blob.getInt32(8);
                // The element data is a child buffer of the header blob, sized count times 32. For
                // example, a count of 3 gives a 96-byte buffer, and the loop copies bytes at
                // offsets 0, 32 and 64 into three new arrays.
                HwBlob childBlob = hidl_reply.readEmbeddedBuffer((long) (_hidl_vec_size * 32), _hidl_blob.handle(), 0, true);
                // The list is new and already empty, so clear leaves it as it is.
                _hidl_out_hashchain.clear();
                // Each element gets a fresh array, so the returned arrays do not share storage
                // with the reply, which the finally block releases.
                for (int _hidl_index_0 = 0; _hidl_index_0 < _hidl_vec_size; _hidl_index_0++) {
                    byte[] _hidl_vec_element = new byte[32];
                    childBlob.copyToInt8Array((long) (_hidl_index_0 * 32), _hidl_vec_element, 32);
                    _hidl_out_hashchain.add(_hidl_vec_element);
                }
                return _hidl_out_hashchain;
            } finally {
                hidl_reply.release();
                AppMethodBeat.B(3959);
            }
        }

        /**
         * Sent one-way with flag 1: transact returns without a reply, so the reply is not checked
         * and nothing is read.
         */
        @Override
        public void setHALInstrumentation() throws RemoteException {
            AppMethodBeat.x(3970);
            HwParcel hidl_request = new HwParcel();
            hidl_request.writeInterfaceToken("android.hidl.base@1.0::IBase");
            HwParcel hidl_reply = new HwParcel();
            try {
                this.mRemote.transact(256462420, hidl_request, hidl_reply, 1);
                hidl_request.releaseTemporaryStorage();
            } finally {
                hidl_reply.release();
                AppMethodBeat.B(3970);
            }
        }

        /**
         * Does not transact; it registers the recipient and cookie directly on the held binder and
         * returns that call's result.
         */
        @Override
        public boolean linkToDeath(IHwBinder.DeathRecipient recipient, long cookie) throws RemoteException {
            AppMethodBeat.x(3974);
            boolean linkToDeath = this.mRemote.linkToDeath(recipient, cookie);
            AppMethodBeat.B(3974);
            return linkToDeath;
        }

        /**
         * A two-way call with no data; it returns normally only when verifySuccess passes, which
         * shows the remote side answered.
         */
        @Override
        public void ping() throws RemoteException {
            AppMethodBeat.x(3990);
            HwParcel hidl_request = new HwParcel();
            hidl_request.writeInterfaceToken("android.hidl.base@1.0::IBase");
            HwParcel hidl_reply = new HwParcel();
            try {
                this.mRemote.transact(256921159, hidl_request, hidl_reply, 0);
                hidl_reply.verifySuccess();
                hidl_request.releaseTemporaryStorage();
            } finally {
                hidl_reply.release();
                AppMethodBeat.B(3990);
            }
        }

        /**
         * The reply is decoded by DebugInfo itself, so the field layout is defined by that class
         * and not here.
         */
        @Override
        public DebugInfo getDebugInfo() throws RemoteException {
            AppMethodBeat.x(3997);
            HwParcel hidl_request = new HwParcel();
            hidl_request.writeInterfaceToken("android.hidl.base@1.0::IBase");
            HwParcel hidl_reply = new HwParcel();
            try {
                this.mRemote.transact(257049926, hidl_request, hidl_reply, 0);
                hidl_reply.verifySuccess();
                hidl_request.releaseTemporaryStorage();
                DebugInfo _hidl_out_info = new DebugInfo();
                _hidl_out_info.readFromParcel(hidl_reply);
                return _hidl_out_info;
            } finally {
                hidl_reply.release();
                AppMethodBeat.B(3997);
            }
        }

        /**
         * One-way like setHALInstrumentation, so it gives no sign that the service received or
         * handled the notice.
         */
        @Override
        public void notifySyspropsChanged() throws RemoteException {
            AppMethodBeat.x(4007);
            HwParcel hidl_request = new HwParcel();
            hidl_request.writeInterfaceToken("android.hidl.base@1.0::IBase");
            HwParcel hidl_reply = new HwParcel();
            try {
                this.mRemote.transact(257120595, hidl_request, hidl_reply, 1);
                hidl_request.releaseTemporaryStorage();
            } finally {
                hidl_reply.release();
                AppMethodBeat.B(4007);
            }
        }

        /**
         * Removes a recipient registered through linkToDeath, working directly on the binder like
         * linkToDeath does.
         */
        @Override
        public boolean unlinkToDeath(IHwBinder.DeathRecipient recipient) throws RemoteException {
            AppMethodBeat.x(4014);
            boolean unlinkToDeath = this.mRemote.unlinkToDeath(recipient);
            AppMethodBeat.B(4014);
            return unlinkToDeath;
        }
    }
}
