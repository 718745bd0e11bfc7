/*
 * Adapts a HIDL tida service to ITida: create fetches the service through HidlServiceLoader and
 * records the caller uid, and each method forwards to the matching HAL call. All methods share one
 * recovery pattern: on a RemoteException, resetService refetches the service into the shared
 * field, and the call is retried once if that field is not null. When both attempts fail, a method
 * returns a fallback value (FALSE, null, an empty string or -1), or just logs for the void calls.
 * generateKeyPair turns a zero status into a KeyPair whose private key only holds the alias.
 */
package app.tida;

import android.os.Binder;
import android.os.RemoteException;
import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.fingerprint.keystore.TidaPrivateKey;
import com.norlatix.fingerprint.keystore.TidaPublicKey;
import com.norlatix.fingerprint.keystore.tida.ITida;

import java.security.KeyPair;
import java.util.ArrayList;

import hal.HidlServiceLoader;
import vendor.xiaomi.hardware.tidaservice.V1_2.ITidaService;

public class HidlTida implements ITida {
    /**
     * Overwritten by resetService on each reconnect; the retry branches read it again afterwards
     * and skip the call when it is null.
     */
    private ITidaService service;
    /**
     * Read once from Binder in the constructor, so later calls pass the uid of whichever binder
     * caller was being served when create ran, or the process's own uid outside a transaction;
     * getFpIds and sign send no uid.
     */
    private int callingUid;

    private HidlTida(ITidaService service) {
        AppMethodBeat.x(74123);
        this.service = service;
        this.callingUid = Binder.getCallingUid();
        AppMethodBeat.B(74123);
    }

    /**
     * Unboxes the HAL's Byte list element by element; a null list gives an empty array, and a list
     * holding 1 and -2 gives the array {1, -2}.
     */
    private byte[] toByteArray(ArrayList<Byte> bytes) {
        AppMethodBeat.x(74232);
        byte[] result = new byte[bytes == null ? 0 : bytes.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = bytes.get(i).byteValue();
        }
        AppMethodBeat.B(74232);
        return result;
    }

    /**
     * Unlike resetService, this catches any Exception from the loader, and it returns null on
     * failure or on a null service so TidaCreator can fall through to the next implementation.
     */
    public static ITida create() {
        AppMethodBeat.x(74134);
        ITidaService hal = null;
        try {
            hal = HidlServiceLoader.getService(true);
        } catch (Exception e) {
            Log.d("Norlatix_Fingerprint", "get HIDL Service failed", e);
        }
        HidlTida tida = hal != null ? new HidlTida(hal) : null;
        AppMethodBeat.B(74134);
        return tida;
    }

    /**
     * Only a RemoteException is caught; in that case the field keeps its old stub and the retry
     * reuses it.
     */
    private void resetService() {
        AppMethodBeat.x(74324);
        try {
            this.service = HidlServiceLoader.getService(true);
        } catch (RemoteException e) {
            Log.d("Norlatix_Fingerprint", "reset service failed", e);
        }
        AppMethodBeat.B(74324);
    }

    @Override
    public Boolean contains(String alias) {
        AppMethodBeat.x(74154);
        try {
            Boolean result = Boolean.valueOf(this.service.contains_1_1(this.callingUid, alias));
            AppMethodBeat.B(74154);
            return result;
        } catch (RemoteException e) {
            // Reconnect to the service and retry once
            resetService();
            // The flag in the log is true when reconnecting left no service, in which case the
            // retry is skipped.
            Log.e("Norlatix_Fingerprint", "method 1 retry once: " + (this.service == null), e);
            try {
                if (this.service != null) {
                    Boolean result2 = Boolean.valueOf(this.service.contains_1_1(this.callingUid, alias));
                    AppMethodBeat.B(74154);
                    return result2;
                }
            } catch (RemoteException e2) {
                Log.e("Norlatix_Fingerprint", "method 1 call failed", e2);
            }
            AppMethodBeat.B(74154);
            // Reached when the retry threw or there was no service, so absence is reported instead
            // of an error.
            return Boolean.FALSE;
        }
    }

    @Override
    public KeyPair generateKeyPair(String alias, String p) {
        KeyPair keyPair;
        // Stays -1 when neither attempt returns, which routes to the null branch below.
        int result = -1;
        AppMethodBeat.x(74188);
        Log.i("Norlatix_Fingerprint", "HidlTida generateKeyPair");
        try {
            result = this.service.generateKeyPair_1_1(this.callingUid, alias, p);
        } catch (RemoteException e) {
            resetService();
            Log.e("Norlatix_Fingerprint", "method 2 retry once: " + (this.service == null), e);
            try {
                if (this.service != null) {
                    result = this.service.generateKeyPair_1_1(this.callingUid, alias, p);
                }
            } catch (RemoteException e2) {
                Log.e("Norlatix_Fingerprint", "method 2 call failed", e2);
            }
        }
        // Status 0 is success; the key objects carry no key material, and the private key only
        // records the alias.
        if (result == 0) {
            keyPair = new KeyPair(new TidaPublicKey(), new TidaPrivateKey(alias));
        } else {
            Log.d("Norlatix_Fingerprint", "HidlTida generateKeyPair result: " + result);
            keyPair = null;
        }
        AppMethodBeat.B(74188);
        return keyPair;
    }

    @Override
    public String getFpIds() throws NoSuchMethodException {
        AppMethodBeat.x(74295);
        Log.d("Norlatix_Fingerprint", "HidlTida getFpIds");
        try {
            String result = this.service.getFpIds();
            AppMethodBeat.B(74295);
            return result;
        } catch (RemoteException e) {
            resetService();
            Log.e("Norlatix_Fingerprint", "method 6 retry once: " + (this.service == null), e);
            try {
                if (this.service != null) {
                    String result2 = this.service.getFpIds();
                    AppMethodBeat.B(74295);
                    return result2;
                }
            } catch (RemoteException e2) {
                Log.e("Norlatix_Fingerprint", "method 6 call failed", e2);
            }
            AppMethodBeat.B(74295);
            // Because failure yields an empty string here, this implementation never throws the
            // declared NoSuchMethodException.
            return "";
        }
    }

    @Override
    public int removeAllKey() {
        AppMethodBeat.x(74321);
        Log.d("Norlatix_Fingerprint", "HidlTida remove all key");
        int result = -1;
        try {
            result = this.service.removeAllKey_1_1(this.callingUid);
        } catch (RemoteException e) {
            resetService();
            Log.e("Norlatix_Fingerprint", "method 7 retry once: " + (this.service == null), e);
            try {
                if (this.service != null) {
                    result = this.service.removeAllKey_1_1(this.callingUid);
                }
            } catch (RemoteException e2) {
                Log.e("Norlatix_Fingerprint", "method 6 call failed", e2);
            }
        }
        // -1 is logged and returned when no attempt produced a status; otherwise the HAL's code
        // passes through unchanged.
        Log.d("Norlatix_Fingerprint", "remove key result: " + result);
        AppMethodBeat.B(74321);
        return result;
    }

    @Override
    public byte[] sign() {
        AppMethodBeat.x(74212);
        Log.d("Norlatix_Fingerprint", "HidlTida sign");
        try {
            // The list result goes through toByteArray, so a null list becomes an empty array
            // rather than null.
            byte[] result = toByteArray(this.service.sign());
            AppMethodBeat.B(74212);
            return result;
        } catch (RemoteException e) {
            resetService();
            Log.e("Norlatix_Fingerprint", "method 3 retry once: " + (this.service == null), e);
            try {
                if (this.service != null) {
                    byte[] result2 = toByteArray(this.service.sign());
                    AppMethodBeat.B(74212);
                    return result2;
                }
            } catch (RemoteException e2) {
                Log.e("Norlatix_Fingerprint", "method 3 call failed", e2);
            }
            AppMethodBeat.B(74212);
            // A null return, as opposed to the empty array toByteArray gives for a null list,
            // marks that no call succeeded.
            return null;
        }
    }

    @Override
    public void signInit(String alias, String p) {
        AppMethodBeat.x(74284);
        Log.d("Norlatix_Fingerprint", "HidlTida signInit");
        try {
            // A failure after the retry is only logged, so the caller gets no indication that the
            // call did not reach the HAL.
            this.service.signInit_1_1(this.callingUid, alias, p);
        } catch (RemoteException e) {
            resetService();
            Log.e("Norlatix_Fingerprint", "method 5 retry once: " + (this.service == null), e);
            try {
                if (this.service != null) {
                    this.service.signInit_1_1(this.callingUid, alias, p);
                }
            } catch (RemoteException e2) {
                Log.e("Norlatix_Fingerprint", "method 5 call failed", e2);
            }
        }
        AppMethodBeat.B(74284);
    }

    @Override
    public void signUpdate(byte[] bytes, int start, int length) {
        AppMethodBeat.x(74263);
        Log.d("Norlatix_Fingerprint", "HidlTida signUpdate");
        // The bytes are decoded with the platform default charset before the try, so both attempts
        // send the same string. For example, start 2 and length 3 over the bytes of "abcdef" send
        // "cde", and bad bounds throw before any HAL call.
        String extraData = new String(bytes, start, length);
        try {
            this.service.signUpdate_1_1(this.callingUid, extraData);
        } catch (RemoteException e) {
            resetService();
            Log.e("Norlatix_Fingerprint", "method 4 retry once: " + (this.service == null), e);
            try {
                if (this.service != null) {
                    this.service.signUpdate_1_1(this.callingUid, extraData);
                }
            } catch (RemoteException e2) {
                Log.e("Norlatix_Fingerprint", "method 4 call failed", e2);
            }
        }
        AppMethodBeat.B(74263);
    }
}
